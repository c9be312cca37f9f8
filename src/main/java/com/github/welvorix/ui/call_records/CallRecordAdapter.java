package com.github.welvorix.ui.call_records;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.MyApp;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.entitiy.PhoneEntity;
import com.github.welvorix.utils.MyCommonUtils;
import com.dalnovel.phone.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Rows of the locally stored call records (PhoneEntity): number, contact, last call time and
 * duration, intention and remark, and how many calls to the number call_detail holds. The
 * caller's list is kept by reference, so notify the adapter after changing it.
 */
public class CallRecordAdapter extends RecyclerView.Adapter<CallRecordAdapter.Holder> {

    @Inject
    CallDetailDAO detailDAO;

    List<PhoneEntity> list;
    Context context;

    public CallRecordAdapter(List<PhoneEntity> list, Context context) {
        this.list = list;
        this.context = context;
        MyApp.getInstance().getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_phone, parent, false);
        return new Holder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PhoneEntity entity = list.get(position);
        String number = entity.getPhoneNumber();
        holder.phone.setText(MyCommonUtils.getSecretePhoneNumber(number));
        holder.name.setText(entity.getContactName() == null ? "" : entity.getContactName());
        // callDate is epoch milliseconds as text; a value that is not a number leaves the time
        // empty.
        holder.time.setText("");
        if (entity.getCallDate() != null) {
            try {
                holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(entity.getCallDate())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // callDuration is in seconds; 75 shows "01:15".
        holder.duration.setText(entity.getCallDuration() == null ? ""
                : String.format(Locale.US, "%02d:%02d", entity.getCallDuration() / 60, entity.getCallDuration() % 60));
        if (entity.getIntention() == null) {
            holder.intention.setVisibility(View.GONE);
        } else {
            holder.intention.setVisibility(View.VISIBLE);
            holder.intention.setText("  " + entity.getIntention() + "  ");
        }
        if (entity.getRemark() != null && !entity.getRemark().isEmpty()) {
            holder.strremark.setVisibility(View.VISIBLE);
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(entity.getRemark());
        } else {
            holder.strremark.setVisibility(View.GONE);
            holder.remark.setVisibility(View.GONE);
        }
        // The count is read once, off the main thread. The tag keeps a recycled row from showing
        // the count of the number it held before.
        holder.dial_size.setText("");
        holder.dial_size.setTag(number);
        if (detailDAO != null && number != null) {
            detailDAO.searchCountByTel(number)
                    .firstElement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> {
                        if (number.equals(holder.dial_size.getTag())) {
                            holder.dial_size.setText("  已拨打" + count + "次  ");
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView phone, name, time, duration, intention, remark, strremark, dial_size;

        public Holder(@NonNull View itemView) {
            super(itemView);
            phone = itemView.findViewById(R.id.phone);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            duration = itemView.findViewById(R.id.duration);
            intention = itemView.findViewById(R.id.intention);
            remark = itemView.findViewById(R.id.remark);
            strremark = itemView.findViewById(R.id.strremark);
            dial_size = itemView.findViewById(R.id.dial_size);
        }
    }
}

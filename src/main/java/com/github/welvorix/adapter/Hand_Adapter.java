/*
 * Binds a list of dial records (HandNumberBean.DataDTO) into RecyclerView rows inflated from
 * item_phone, filling each row in onBindViewHolder with the masked phone number, call time, status
 * badge, intention badge, duration, CRM marker and remark. Taps and long taps on a row go with the
 * row position to the PhoneCallBack set through setPhoneCallBack. That callback must be set before
 * any row is touched, because the listeners call it directly. Each row also hosts a nested
 * RecyclerView whose inner HolderLabel adapter lists the record's external labels in a Flexbox
 * layout, using this adapter's Context to inflate item_call_label. The list is kept by reference,
 * so the caller must notify the adapter after changing it.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.HandNumberBean;
import com.github.welvorix.utils.MyCommonUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class Hand_Adapter extends RecyclerView.Adapter<Hand_Adapter.Holder> {

    /**
     * Backing records; getItemCount returns its size and every bind reads the entry at the bound
     * position, so it must be non-null.
     */
    List<HandNumberBean.DataDTO> list;
    Context context;
    /**
     * Receives row taps and long taps. It is public and also settable through setPhoneCallBack,
     * and it is null until assigned, in which case a click throws NullPointerException.
     */
    public PhoneCallBack phoneCallBack;

    /**
     * Looks up every view of an item_phone row once per inflated row, so binding does not search
     * the view tree again; each id used here must exist in that layout or the field stays null.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView phone, name, location, time, status, intention, duration, remark, dial_size, crm_type;
        TextView strtime, strremark;
        LinearLayout ll_abnormal, ll_remark;
        ImageView call_record_type;
        RecyclerView recyclerview_label;

        public Holder(View itemView) {
            super(itemView);
            phone = itemView.findViewById(R.id.phone);
            strtime = itemView.findViewById(R.id.strtime);
            name = itemView.findViewById(R.id.name);
            location = itemView.findViewById(R.id.location);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
            intention = itemView.findViewById(R.id.intention);
            duration = itemView.findViewById(R.id.duration);
            strremark = itemView.findViewById(R.id.strremark);
            remark = itemView.findViewById(R.id.remark);
            ll_remark = itemView.findViewById(R.id.ll_remark);
            dial_size = itemView.findViewById(R.id.dial_size);
            crm_type = itemView.findViewById(R.id.crm_type);
            ll_abnormal = itemView.findViewById(R.id.ll_abnormal);
            recyclerview_label = itemView.findViewById(R.id.recyclerview_label);
            call_record_type = itemView.findViewById(R.id.call_record_type);
        }
    }

    public Hand_Adapter(List<HandNumberBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets the right layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_phone, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Hand_Adapter.Holder holder, int position) {
        // The number shown is whatever MyCommonUtils.getSecretePhoneNumber returns for the raw
        // value, not the raw value itself.
        String phone = MyCommonUtils.getSecretePhoneNumber(list.get(position).getPhoneNumber());
        holder.phone.setText(phone);
        // Only a non-null name is written; concatenating with "" turns the value into a String for
        // setText.
        if (list.get(position).getCustomerName() != null) {
            holder.name.setText("" + list.get(position).getCustomerName());
        }
        // The getFrequency count is placed inside a fixed label padded with spaces, so a frequency
        // of 3 shows that label with 3 in the middle.
        holder.dial_size.setText("  已拨打" + list.get(position).getFrequency() + "次  ");
        holder.location.setText(list.get(position).getPhoneModel());
        // The time is cleared first so a recycled row does not keep an earlier record's time when
        // this record's date is null or cannot be parsed.
        holder.time.setText("");
        if (list.get(position).getCallDate() != null) {
            try {
                // getCallDate holds epoch milliseconds as a string, which is parsed to a long and
                // shown in the device's default time zone. A non-numeric value is caught and
                // leaves the time text empty.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // An empty date, which the status block below treats as a call in progress, also
                // fails Long.valueOf here, so in-progress rows show no time.
                holder.time.setText(sdf.format(Long.valueOf(list.get(position).getCallDate())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Incoming calls show the record-type icon and the incoming time caption.
        if (list.get(position).isIncoming()) {
            holder.call_record_type.setVisibility(View.VISIBLE);
            holder.strtime.setText("来电时间:");
        } else {
            holder.call_record_type.setVisibility(View.GONE);
            // Outgoing calls take their caption from a string resource instead of a literal.
            holder.strtime.setText(R.string.adapters_call_time);
        }
        // Status, intention and duration are filled in only when a call date exists, and cleared
        // otherwise. An empty date means a call in progress. A non-empty date reads
        // getCallStatus, which must then be non-null.
        if (list.get(position).getCallDate() != null) {
            if (list.get(position).getCallDate().isEmpty()) {
                if (list.get(position).getCallDate().isEmpty()) {
                    holder.status.setText("拨打中");
                    holder.status.setTextColor(Color.BLACK);
                    holder.status.setBackgroundResource(R.drawable.bg_picker_bdz);
                }
            } else {
                // The not-dialed string is checked first, and the two other known statuses are
                // tested only when it does not match; each case sets its own text, opaque ARGB
                // text color and background drawable.
                if (!list.get(position).getCallStatus().equals("未拨打")) {
                    if (list.get(position).getCallStatus().equals("未接通")) {
                        holder.status.setText("未接通");
                        holder.status.setTextColor(0xffcb444b);
                        holder.status.setBackgroundResource(R.drawable.bg_picker_wjt);
                    } else if (list.get(position).getCallStatus().equals("已接通")) {
                        holder.status.setText("已接通");
                        holder.status.setTextColor(0xff18aa79);
                        holder.status.setBackgroundResource(R.drawable.bg_picker_yjt);
                    }
                } else {
                    holder.status.setText("未拨打");
                    holder.status.setTextColor(0xff795dd8);
                    holder.status.setBackgroundResource(R.drawable.bg_picker_wbd);
                }

                // A null intention hides the badge. A non-null one makes it visible and, if it
                // equals one of the seven known labels, sets padded text, a color and a drawable.
                // The last two labels share one drawable and the opaque red color 0xffff0000.
                if (list.get(position).getIntention() == null) {
                    holder.intention.setVisibility(View.GONE);
                } else {
                    holder.intention.setVisibility(View.VISIBLE);
                    if (list.get(position).getIntention().equals("A: 意向强")) {
                        holder.intention.setText("  A: 意向强  ");
                        holder.intention.setTextColor(Color.rgb(255, 255, 255));
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_yxq);
                    } else if (list.get(position).getIntention().equals("B: 意向一般")) {
                        holder.intention.setText("  B: 意向一般  ");
                        holder.intention.setTextColor(Color.rgb(255, 255, 255));
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_yxyb);
                    } else if (list.get(position).getIntention().equals("C: 无意向")) {
                        holder.intention.setText("  C: 无意向  ");
                        holder.intention.setTextColor(Color.rgb(255, 255, 255));
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_wyx);
                    } else if (list.get(position).getIntention().equals("D: 需再跟进")) {
                        holder.intention.setText("  D: 需再跟进  ");
                        holder.intention.setTextColor(Color.rgb(255, 255, 255));
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_xzgj);
                    } else if (list.get(position).getIntention().equals("E: 无需跟进")) {
                        holder.intention.setText("  E: 无需跟进  ");
                        holder.intention.setTextColor(Color.rgb(255, 255, 255));
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_wxgj);
                    } else if (list.get(position).getIntention().equals("风险号码")) {
                        holder.intention.setText("  风险号码  ");
                        holder.intention.setTextColor(0xffff0000);
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_fxhm);
                    } else if (list.get(position).getIntention().equals("命中黑名单")) {
                        holder.intention.setText("  命中黑名单  ");
                        holder.intention.setTextColor(0xffff0000);
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_fxhm);
                    }
                }
                // The duration is in seconds and is shown as minutes and seconds; for example, 75
                // becomes 01:15.
                if (list.get(position).getCallDuration() != null) {
                    // The duration is unboxed to long only after the null check. Minutes are not
                    // capped, so 3725 seconds gives 62 minutes and 5 seconds and shows as 62:05.
                    long seconds = list.get(position).getCallDuration();
                    holder.duration.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                }
            }
        } else {
            // With no date at all, everything tied to a call is reset: background resource 0
            // removes the badge background, the intention badge is hidden and the duration
            // emptied. This keeps a recycled row from showing the previous call's state.
            holder.status.setText("");
            holder.status.setBackgroundResource(0);
            holder.intention.setVisibility(View.GONE);
            holder.duration.setText("");
        }

        // The CRM marker is set in both branches so a recycled row always matches its current
        // record.
        if (list.get(position).isCrm()) {
            holder.crm_type.setVisibility(View.VISIBLE);
        } else {
            holder.crm_type.setVisibility(View.GONE);
        }
        // The remark and its caption are shown together only for a non-null, non-empty remark, and
        // are hidden together otherwise.
        if (list.get(position).getRemark() != null && list.get(position).getRemark().length() > 0) {
            holder.remark.setText("" + list.get(position).getRemark());
            holder.strremark.setVisibility(View.VISIBLE);
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.strremark.setVisibility(View.GONE);
            holder.remark.setVisibility(View.GONE);
        }


        // Listeners are attached again on every bind and capture the position passed to that bind;
        // the callback receives that index into list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneCallBack.onclick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                phoneCallBack.onLongClick(position);
                // Returning true consumes the long press, so Android does not also deliver a
                // normal click for it.
                return true;
            }
        });

        // A new FlexboxLayoutManager and HolderLabel are created on every bind, so the labels wrap
        // across lines and each row's label list is rebuilt from getExternalLabel. That list must
        // be non-null because HolderLabel reads its size.
        holder.recyclerview_label.setLayoutManager(new FlexboxLayoutManager(context));
        HolderLabel holderLabel = new HolderLabel(list.get(position).getExternalLabel(), position);
        holder.recyclerview_label.setAdapter(holderLabel);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setPhoneCallBack(PhoneCallBack phoneCallBack) {
        this.phoneCallBack = phoneCallBack;
    }

    /**
     * Implemented by the host screen; both methods receive the index in list of the touched row.
     */
    public interface PhoneCallBack {

        void onclick(int position);

        void onLongClick(int position);
    }

    /**
     * An inner, non-static class, so it can inflate item_call_label with the enclosing adapter's
     * context; it shows one text view per label.
     */
    public class HolderLabel extends RecyclerView.Adapter<HolderLabel.Holder> {

        List<HandNumberBean.DataDTO.ExternalLabelDTO> list;
        /**
         * Starts at -1 and is overwritten by the constructor with the outer row's index; the
         * onBindViewHolder parameter of the same name hides it inside that method.
         */
        int position = -1;

        public HolderLabel(List<HandNumberBean.DataDTO.ExternalLabelDTO> list, int position) {
            this.list = list;
            this.position = position;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_call_label, parent, false);
            Holder holder = new Holder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Here position is the label's index within this row's label list, not the outer row
            // index.
            holder.text.setText(list.get(position).getStr());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView text;

            public Holder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.text);

            }
        }
    }
}

/*
 * Lists calendar entries, each showing its date, a masked phone number followed by the name, and a
 * remark. Taps and long presses are forwarded to CalenCallBack with the row index. Neither
 * listener checks for null, so setCalenCallBack must be called before the list can be touched.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CalenDateListBean;
import com.github.welvorix.utils.MyCommonUtils;
import com.dalnovel.phone.R;

import java.util.List;

public class Calen_Adapter extends RecyclerView.Adapter<Calen_Adapter.Holder> {
    List<CalenDateListBean.DataDTO> list;
    Context context;
    public CalenCallBack calenCallBack;

    public Calen_Adapter(List<CalenDateListBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_calen,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item_time.setText(list.get(position).getDate());
        // The number goes through MyCommonUtils.getSecretePhoneNumber before display. The
        // displayed text joins the result and the name with three spaces.
        String secretePhoneNumber = MyCommonUtils.getSecretePhoneNumber(list.get(position).getPhone());
        holder.item_phone_name.setText(secretePhoneNumber+"   "+list.get(position).getName());
        holder.item_remark.setText(list.get(position).getRemark());
        // A plain tap reports the bound position to the owning screen.
        holder.itemView.setOnClickListener(v -> {
            calenCallBack.onClick(position);
        });

        // Returning true consumes the long press, so on release the click listener above
        // does not fire. One long press therefore calls only onLongClick.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                calenCallBack.onLongClick(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView item_time;
        TextView item_phone_name;
        TextView item_remark;
        public Holder(View itemView) {
            super(itemView);
            item_time=itemView.findViewById(R.id.item_time);
            item_phone_name=itemView.findViewById(R.id.item_phone_name);
            item_remark=itemView.findViewById(R.id.item_remark);
        }
    }

    public void setCalenCallBack(CalenCallBack calenCallBack) {
        this.calenCallBack = calenCallBack;
    }

    /**
     * onClick handles a short tap and onLongClick a long press. Given the long-press handler
     * below, one gesture never triggers both.
     */
    public interface CalenCallBack{
        void onClick(int position);
        void onLongClick(int position);
    }
}

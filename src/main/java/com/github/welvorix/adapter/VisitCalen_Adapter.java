/*
 * Binds a list of follow-up entries into RecyclerView rows and hands taps back to the screen that
 * owns the list. Each row shows the time, a masked phone number with the name, the remark, and a
 * coloured state marker chosen from the entry's timeState. Taps on the call and delete icons go to
 * a CalenCallBack with the row's position, so setCalenCallBack must be called before the user can
 * tap.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CalenDateListBean;
import com.github.welvorix.utils.MyCommonUtils;
import com.dalnovel.phone.R;

import java.util.List;

public class VisitCalen_Adapter extends RecyclerView.Adapter<VisitCalen_Adapter.Holder> {

    /**
     * Kept by reference, so getItemCount reads the caller's current list size; the RecyclerView
     * still has to be told when that list changes.
     */
    List<CalenDateListBean.DataDTO> list;
    Context context;
    public CalenCallBack calenCallBack;

    public VisitCalen_Adapter(List<CalenDateListBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public VisitCalen_Adapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed but attachToRoot is false, so the parent's layout params apply and
        // the RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_visit_calen, parent, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CalenDateListBean.DataDTO calenDateBean = list.get(position);
        holder.item_time.setText("回访时间：" + calenDateBean.getTime());
        // The raw phone goes through MyCommonUtils.getSecretePhoneNumber first, and the result is
        // joined to the name with three spaces.
        String secretePhoneNumber = MyCommonUtils.getSecretePhoneNumber(calenDateBean.getPhone());
        holder.item_phone_name.setText(secretePhoneNumber + "   " + calenDateBean.getName());
        holder.item_remark.setText("回访备注：" + calenDateBean.getRemark());

        // Only 0 and -1 get their own branches: 0 gives the yellow marker, -1 the green one, and
        // any other value, such as 1 or 5, falls through to the blue marker.
        int timeState = calenDateBean.getTimeState();
        if (timeState == 0) {
            holder.iv_state.setImageResource(R.drawable.circle_yellow);
            holder.tv_state.setTextColor(ContextCompat.getColor(context,R.color.light_yellow_600));
            holder.tv_state.setText("今日提醒");
        } else if (timeState == -1) {
            holder.iv_state.setImageResource(R.drawable.circle_green);
            holder.tv_state.setTextColor(ContextCompat.getColor(context,R.color.light_green_600));
            holder.tv_state.setText("已提醒");
        } else {
            holder.iv_state.setImageResource(R.drawable.circle_blue);
            holder.tv_state.setTextColor(ContextCompat.getColor(context,R.color.light_blue_600));
            holder.tv_state.setText("待提醒");
        }

        // Listeners are replaced on every bind, so a recycled holder drops the previous row's
        // handlers; each lambda keeps the position given to this bind.
        holder.iv_call.setOnClickListener(v -> {
            calenCallBack.onClick(position);
        });
        // The delete icon reports through onLongClick, not onClick, so implementers must treat
        // onLongClick as the delete action.
        holder.iv_delete.setOnClickListener(v -> {
            calenCallBack.onLongClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCalenCallBack(CalenCallBack calenCallBack) {
        this.calenCallBack = calenCallBack;
    }

    /**
     * Views are looked up once when the holder is created and reused on every later bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView item_time, item_phone_name, item_remark, tv_state;
        ImageView iv_state, iv_call, iv_delete;

        public Holder(View itemView) {
            super(itemView);
            item_time = itemView.findViewById(R.id.item_time);
            item_phone_name = itemView.findViewById(R.id.item_phone_name);
            item_remark = itemView.findViewById(R.id.item_remark);
            tv_state = itemView.findViewById(R.id.tv_state);
            iv_state = itemView.findViewById(R.id.iv_state);
            iv_call = itemView.findViewById(R.id.iv_call);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * onClick carries the position of a call-icon tap, and onLongClick the position of a
     * delete-icon tap.
     */
    public interface CalenCallBack {
        void onClick(int pos);

        void onLongClick(int pos);
    }
}

/*
 * Shows outbound entries as rows with a radio button, phone, city and an expiration date and time.
 * All four texts are blue when the entry is selected and grey otherwise. Taps and long presses
 * pass the row position to the OutboundCallBack given to setScheduleCallBack, which must be set
 * before rows are touched.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.OutboundItemBean;
import com.github.welvorix.ui.my.ItemTouchHelperCallback;
import com.dalnovel.phone.R;

import java.util.List;

public class GetOutBoundAdapter extends RecyclerView.Adapter<GetOutBoundAdapter.Holder> implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    List<OutboundItemBean.DataDTO> list;
    Context content;

    public GetOutBoundAdapter(List<OutboundItemBean.DataDTO> data, Context activity) {
        list =data;
        this.content=activity;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(content).inflate(R.layout.item_outbound_list, parent, false);
        return new Holder(view);
    }

    boolean isshow = false;
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every view used here is reset on each bind, because recycled holders still carry the
        // previous row's text, check state and colours.
        OutboundItemBean.DataDTO dto = list.get(position);
        holder.tv_expirationTime.setText(dto.getExpirationTime());
        holder.tv_phone.setText(dto.getPhone());
        holder.tv_city.setText(dto.getCity());
        // The radio button only mirrors getSelect(), and this adapter gives it no listener.
        holder.rb_isSelect.setChecked(dto.getSelect());

        // A value with exactly one space is split into a date and a time. Otherwise the whole
        // string stays in the time view, and the date view is left empty.
        holder.tv_expirationDate.setText("");
        if (!TextUtils.isEmpty(dto.getExpirationTime())) {
            String[] expirationTimes = dto.getExpirationTime().split(" ");
            if (expirationTimes.length ==2) { // 长度检查以避免数组越界
                holder.tv_expirationDate.setText(expirationTimes[0]);
                holder.tv_expirationTime.setText(expirationTimes[1]);
            }
        }

        String colorHex = dto.getSelect() ? "#1296db" : "#bfbfbf";
        int tvColor = Color.parseColor(colorHex);
        holder.tv_phone.setTextColor(tvColor);
        holder.tv_city.setTextColor(tvColor);
        holder.tv_expirationDate.setTextColor(tvColor);
        holder.tv_expirationTime.setTextColor(tvColor);

        // 为 itemView 设置点击监听器
        holder.itemView.setOnClickListener(v -> {
            outboundCallBack.onUpdateClick(position);
        });

        // Returning false means the press is not consumed, so the view still delivers a click on
        // release and onUpdateClick may follow onLongClick.
        holder.itemView.setOnLongClickListener(v -> {
             outboundCallBack.onLongClick(position);
            return false; // 返回 false，事件继续传递
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list !=null ? list.size():0;
    }

    public void show_View(boolean b) {
        isshow = b;
        notifyDataSetChanged();
    }


    //拖动监听
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
    }


    private boolean isPositionHeader(int position) {
        // 位置 0 为 Header
        return position == 0;
    }

    public OutboundCallBack outboundCallBack;

    public interface OutboundCallBack {
        void onUpdateClick(int position);

        void onLongClick(int position);
    }

    public void setScheduleCallBack(OutboundCallBack outboundCallBack) {
        this.outboundCallBack = outboundCallBack;
    }

    class Holder extends RecyclerView.ViewHolder {
        RadioButton rb_isSelect;
        TextView tv_phone, tv_expirationTime, tv_expirationDate, tv_city;

        public Holder(View itemView) {
            super(itemView);
            rb_isSelect = itemView.findViewById(R.id.rb_isSelect);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_expirationTime = itemView.findViewById(R.id.tv_expirationTime);
            tv_expirationDate = itemView.findViewById(R.id.tv_expirationDate);
        }
    }

}

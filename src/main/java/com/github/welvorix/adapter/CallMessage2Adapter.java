package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.ShortMessageBean;
import com.dalnovel.phone.R;

import java.util.List;

/**
 * Short message templates, one per row. The delete icon and a long press on the row report the
 * row position.
 */
public class CallMessage2Adapter extends RecyclerView.Adapter<CallMessage2Adapter.Holder> {
    List<ShortMessageBean.DataDTO> list;
    Context context;

    public CallMessage2Adapter(List<ShortMessageBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public ScheduleCallBack scheduleCallBack;

    @NonNull
    @Override
    public CallMessage2Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_str_delete, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CallMessage2Adapter.Holder holder, int position) {
        holder.text.setText(list.get(position).getContent());
        holder.delete_ima.setOnClickListener(v -> scheduleCallBack.onDeleteClick(position));
        holder.itemView.setOnLongClickListener(v -> {
            scheduleCallBack.onLongClick(position);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView delete_ima;

        public Holder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            delete_ima = itemView.findViewById(R.id.delete_ima);
        }
    }

    public interface ScheduleCallBack {
        void onDeleteClick(int position);

        void onLongClick(int position);
    }

    public void setScheduleCallBack(ScheduleCallBack scheduleCallBack) {
        this.scheduleCallBack = scheduleCallBack;
    }
}

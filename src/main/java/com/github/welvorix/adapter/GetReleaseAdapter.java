package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.GetCustomerReleaseBean;
import com.dalnovel.phone.R;

import java.util.List;

/**
 * Release reasons, one per row with a delete icon. The icon reports the row position.
 */
public class GetReleaseAdapter extends RecyclerView.Adapter<GetReleaseAdapter.Holder> {
    List<GetCustomerReleaseBean.DataDTO> list;
    Context context;

    public GetReleaseAdapter(List<GetCustomerReleaseBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public ScheduleCallBack scheduleCallBack;

    @NonNull
    @Override
    public GetReleaseAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_str_delete, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GetReleaseAdapter.Holder holder, int position) {
        holder.text.setText(list.get(position).getStr());
        holder.delete_ima.setOnClickListener(v -> scheduleCallBack.onDeleteClick(position));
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
    }

    public void setScheduleCallBack(ScheduleCallBack scheduleCallBack) {
        this.scheduleCallBack = scheduleCallBack;
    }
}

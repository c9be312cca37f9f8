package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.GetCustomerScheduleBean;
import com.github.welvorix.ui.my.ItemTouchHelperCallback;
import com.dalnovel.phone.R;

import java.util.Collections;
import java.util.List;

/**
 * Customer schedule steps, one per row. A tap edits, the delete icon deletes, and dragging a row
 * (through ItemTouchHelperCallback) moves it in the list and reports the move.
 */
public class GetScheduleAdapter extends RecyclerView.Adapter<GetScheduleAdapter.Holder> implements ItemTouchHelperCallback.ItemTouchHelperAdapter {
    List<GetCustomerScheduleBean.DataDTO> list;
    Context context;

    public GetScheduleAdapter(List<GetCustomerScheduleBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public ScheduleCallBack scheduleCallBack;

    @NonNull
    @Override
    public GetScheduleAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_str_delete, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GetScheduleAdapter.Holder holder, int position) {
        holder.text.setText(list.get(position).getStr());
        // Rows move without being bound again, so each listener reads the holder's current
        // position rather than the one it was bound at.
        holder.itemView.setOnClickListener(v -> scheduleCallBack.onUpdateClick(holder.getAdapterPosition()));
        holder.delete_ima.setOnClickListener(v -> scheduleCallBack.onDeleteClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            scheduleCallBack.onLongClick(holder.getAdapterPosition());
            // Consumed, so lifting the finger does not also open the editor. ItemTouchHelper
            // watches the long press itself and still starts the drag.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Called for each step of a drag. The list (the caller's own) is changed first, so the entry
     * at toPosition is the one moved when onDragClick runs.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        scheduleCallBack.onDragClick(fromPosition, toPosition);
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
        void onUpdateClick(int position);

        void onDeleteClick(int position);

        void onDragClick(int fromPosition, int toPosition);

        void onLongClick(int position);
    }

    public void setScheduleCallBack(ScheduleCallBack scheduleCallBack) {
        this.scheduleCallBack = scheduleCallBack;
    }
}

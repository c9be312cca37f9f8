/*
 * Lists files with their name and remaining count, with two actions per row. Tapping the row calls
 * onclick, and pressing its button calls ongetclcik, both with the bound position. The list is
 * held by reference and read for each bind and for the count. The callback is set through
 * setThread_fileCallBack and has to be in place before either action.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.RecycleFileBean;
import com.dalnovel.phone.R;

import java.util.List;

public class Sync_Customer_File_Adapter extends RecyclerView.Adapter<Sync_Customer_File_Adapter.Holder> {
   List<RecycleFileBean.DataDTO> list;
   Context context;

    public Sync_Customer_File_Adapter(List<RecycleFileBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public Thread_FileCallBack thread_fileCallBack;

    @NonNull
    @Override
    public Sync_Customer_File_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_sync_customer_file,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Sync_Customer_File_Adapter.Holder holder, int position) {
        holder.tit.setText(list.get(position).getFileName());
        // The remaining count is shown after a fixed label prefix.
        holder.residue.setText("剩余:"+list.get(position).getCount());
        holder.itemView.setOnClickListener(v -> thread_fileCallBack.onclick(position));
        // The button has its own listener and consumes its clicks, so pressing it triggers
        // ongetclcik rather than the row's onclick.
        holder.get_btn.setOnClickListener(v -> thread_fileCallBack.ongetclcik(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{
       TextView tit;
       TextView get;
       TextView residue;
       Button get_btn;
        public Holder(@NonNull View itemView) {
            super(itemView);
            tit=itemView.findViewById(R.id.tit);
            get=itemView.findViewById(R.id.get);
            residue=itemView.findViewById(R.id.residue);
            get_btn=itemView.findViewById(R.id.get_btn);
        }
    }

    /**
     * onclick is for the row body and ongetclcik is for the row's button. Both receive the
     * position the row was bound at.
     */
    public interface Thread_FileCallBack{
        void onclick(int position);
        void ongetclcik(int position);
    }

    public void setThread_fileCallBack(Thread_FileCallBack thread_fileCallBack) {
        this.thread_fileCallBack = thread_fileCallBack;
    }
}

/*
 * Lists pool entries from a PoolsListBean in a RecyclerView, one item_sync_thread_file row each.
 * Each row shows the name, the received count and the unclaimed count behind fixed labels. The
 * adapter keeps no selection state. It only forwards taps by position to the Thread_FileCallBack
 * the host sets, with the row and its button reporting through separate methods.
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

import com.github.welvorix.bean.PoolsListBean;
import com.dalnovel.phone.R;

import java.util.List;

public class Sync_Thread_File_Adapter extends RecyclerView.Adapter<Sync_Thread_File_Adapter.Holder> {

    List<PoolsListBean.DataDTO> list;
    Context context;

    public Sync_Thread_File_Adapter(List<PoolsListBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sync_thread_file, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder( Holder holder,  int position) {
        holder.tit.setText(list.get(position).getName());
        // Each count is appended to its label by string concatenation, so the getter's value is
        // shown as it converts to text.
        holder.get.setText("已领取:"+list.get(position).getReceived());
        holder.residue.setText("剩余:"+list.get(position).getUnclaimed());
        // Both listeners call thread_fileCallBack directly, so it has to be set before a row can
        // be tapped. The position they pass is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> thread_fileCallBack.onclick(position));
        holder.get_btn.setOnClickListener(v -> thread_fileCallBack.ongetclcik(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tit,get,residue;
        Button get_btn;
        public Holder( View itemView) {
            super(itemView);

            tit = itemView.findViewById(R.id.tit);
            get = itemView.findViewById(R.id.get);
            residue = itemView.findViewById(R.id.residue);
            get_btn = itemView.findViewById(R.id.get_btn);

        }
    }

    /**
     * Lets the host tell a tap on the row (onclick) from a tap on its button (ongetclcik). Both
     * receive the list index.
     */
    public interface Thread_FileCallBack{
        void onclick(int position);
        void ongetclcik(int position);
    }

    public Thread_FileCallBack thread_fileCallBack;

    public void setThread_fileCallBack(Thread_FileCallBack thread_fileCallBack) {
        this.thread_fileCallBack = thread_fileCallBack;
    }
}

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

/**
 * Recycled customer files: name and remaining count, with a button that picks the file to sync.
 */
public class Sync_File_Adapter extends RecyclerView.Adapter<Sync_File_Adapter.Holder> {
    List<RecycleFileBean.DataDTO> list;
    Context context;

    public Sync_File_Adapter(List<RecycleFileBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public File_twoCallBack file_twoCallBack;

    @NonNull
    @Override
    public Sync_File_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sync_customer_file, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Sync_File_Adapter.Holder holder, int position) {
        holder.tit.setText(list.get(position).getFileName());
        holder.residue.setText("剩余:" + list.get(position).getCount());
        holder.get_btn.setOnClickListener(v -> file_twoCallBack.onClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tit;
        TextView residue;
        Button get_btn;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tit = itemView.findViewById(R.id.tit);
            residue = itemView.findViewById(R.id.residue);
            get_btn = itemView.findViewById(R.id.get_btn);
        }
    }

    public interface File_twoCallBack {
        void onClick(int position);
    }

    public void setFile_twoCallBack(File_twoCallBack file_twoCallBack) {
        this.file_twoCallBack = file_twoCallBack;
    }
}

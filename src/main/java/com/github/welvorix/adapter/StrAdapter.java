package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.util.List;

/**
 * One string per row; a tap reports the row position.
 */
public class StrAdapter extends RecyclerView.Adapter<StrAdapter.Holder> {
    List<String> list;
    Context context;

    public StrAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public StrCallBack strCallBack;

    @NonNull
    @Override
    public StrAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StrAdapter.Holder holder, int position) {
        holder.item_department.setText(list.get(position));
        holder.itemView.setOnClickListener(v -> strCallBack.onClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView item_department;

        public Holder(@NonNull View itemView) {
            super(itemView);
            item_department = itemView.findViewById(R.id.item_department);
        }
    }

    public interface StrCallBack {
        void onClick(int position);
    }

    public void setStrCallBack(StrCallBack strCallBack) {
        this.strCallBack = strCallBack;
    }
}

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
 * The phone numbers read from a photo, one per row, shown as read.
 */
public class Recognition_Phone_Adapter extends RecyclerView.Adapter<Recognition_Phone_Adapter.Holder> {
    List<String> list;
    Context context;

    public Recognition_Phone_Adapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Recognition_Phone_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Recognition_Phone_Adapter.Holder holder, int position) {
        holder.item_department.setText(list.get(position));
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
}

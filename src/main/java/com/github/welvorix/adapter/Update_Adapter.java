package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.UpdateBean;
import com.dalnovel.phone.R;

import java.util.List;

/**
 * The lines describing a new version, one per row, in the upgrade dialog.
 */
public class Update_Adapter extends RecyclerView.Adapter<Update_Adapter.Holder> {
    List<UpdateBean.DataDTO> list;
    Context context;

    public Update_Adapter(List<UpdateBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Update_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Update_Adapter.Holder holder, int position) {
        holder.item_department.setText(list.get(position).getStr());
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

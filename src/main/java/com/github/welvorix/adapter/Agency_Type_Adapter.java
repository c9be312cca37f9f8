/*
 * Shows a list of strings as tappable text rows and reports the tapped index through
 * Department_AdapterCallBack. The click handler calls the callback without a null check, so
 * setDepartment_adapterCallBack must run before the user can tap a row.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.util.List;

public class Agency_Type_Adapter extends RecyclerView.Adapter<Agency_Type_Adapter.Holder> {
    List<String> list;
    Context context;
    public Department_AdapterCallBack department_adapterCallBack;
    public Agency_Type_Adapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_recyc_text,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item_department.setText(list.get(position));
        // The index is captured when the row is bound. The callback receives a position in list,
        // which the caller maps back to its own data.
        holder.item_department.setOnClickListener(v -> {
            department_adapterCallBack.onclick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView item_department;
        public Holder(View itemView) {
            super(itemView);
            item_department=itemView.findViewById(R.id.item_department);
        }
    }

    public void setDepartment_adapterCallBack(Department_AdapterCallBack department_adapterCallBack) {
        this.department_adapterCallBack = department_adapterCallBack;
    }

    /**
     * Implemented by the screen that owns the list. It receives only the index of the tapped row.
     */
    public interface  Department_AdapterCallBack{
        void onclick(int position);
    }
}

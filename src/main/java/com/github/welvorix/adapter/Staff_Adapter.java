/*
 * Shows a list of labels, one text per row, and reports taps on the text by row position through
 * Staff_AdapterCallBack. The list is read directly for the count and on each bind. The callback is
 * set with setDepartment_adapterCallBack and called without a null check, so it must be set before
 * any tap.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.Staff_Bean;
import com.dalnovel.phone.R;

import java.util.List;

public class Staff_Adapter extends RecyclerView.Adapter<Staff_Adapter.Holder> {
    List<Staff_Bean.DataDTO> list;
    Context context;

    public Staff_Adapter(List<Staff_Bean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public Staff_AdapterCallBack staff_adapterCallBack;

    @NonNull
    @Override
    public Staff_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Staff_Adapter.Holder holder, int position) {
        holder.item_department.setText(list.get(position).getLabel());
        // The listener sits on the text view rather than on itemView, so only taps that land on
        // that view are reported.
        holder.item_department.setOnClickListener(v -> staff_adapterCallBack.onclick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView item_department;
        public Holder(@NonNull View itemView) {
            super(itemView);
            item_department=itemView.findViewById(R.id.item_department);
        }
    }

    public interface Staff_AdapterCallBack{
        void onclick(int position);
    }

    public void setDepartment_adapterCallBack(Staff_AdapterCallBack staff_adapterCallBack) {
        this.staff_adapterCallBack = staff_adapterCallBack;
    }
}

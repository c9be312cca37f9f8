/*
 * Shows the label of each FetchAgentBean.DataDTO as a single text row inflated from
 * item_recyc_text and reports taps on that text, by position, to the Department_AdapterCallBack
 * set through setDepartment_adapterCallBack. That callback must be set before the first tap
 * because the click listener calls it directly. The list is kept by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.FetchAgentBean;
import com.dalnovel.phone.R;

import java.util.List;

public class Home_Enterprise_Adapter extends RecyclerView.Adapter<Home_Enterprise_Adapter.Holder> {

    List<FetchAgentBean.DataDTO> list;
    Context context;
    public Department_AdapterCallBack department_adapterCallBack;

    class Holder extends RecyclerView.ViewHolder {
        TextView item_department;

        public Holder(View itemView) {
            super(itemView);
            item_department = itemView.findViewById(R.id.item_department);
        }
    }

    public Home_Enterprise_Adapter(List<FetchAgentBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Home_Enterprise_Adapter.Holder holder, int position) {
        holder.item_department.setText(list.get(position).getLabel());
        // The listener is attached to the text view rather than the whole row and captures the
        // position given to this bind.
        holder.item_department.setOnClickListener(v -> {
            department_adapterCallBack.onclick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setDepartment_adapterCallBack(Department_AdapterCallBack department_adapterCallBack) {
        this.department_adapterCallBack = department_adapterCallBack;
    }

    /**
     * onclick receives the index in list of the tapped entry.
     */
    public interface Department_AdapterCallBack {

        void onclick(int position);
    }
}

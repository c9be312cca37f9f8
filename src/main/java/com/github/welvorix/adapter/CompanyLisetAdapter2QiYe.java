/*
 * Shows the same CompanyList_Bean company entries as a one-line list with only the company name,
 * using the shared item_recyc_text layout. Taps are reported by position through this class's own
 * CompanyListCallBack interface, which is a distinct type from the interface of the same name in
 * CompanyLisetAdapter.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CompanyList_Bean;
import com.dalnovel.phone.R;

import java.util.List;

public class CompanyLisetAdapter2QiYe extends RecyclerView.Adapter<CompanyLisetAdapter2QiYe.Holder> {

    Context context;
    List<CompanyList_Bean.DataDTO.ListDTO> list;

    public CompanyLisetAdapter2QiYe(List<CompanyList_Bean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Set this through setCompanyListCallBack before rows are tapped, because the click lambda
     * calls it directly.
     */
    public CompanyListCallBack companyListCallBack;

    public void setCompanyListCallBack(CompanyListCallBack companyListCallBack) {
        this.companyListCallBack = companyListCallBack;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only getName is read; the owner and protection-level fields of the same entry are not
        // shown here.
        holder.item_department.setText(list.get(position).getName());

        holder.itemView.setOnClickListener(v -> {
            companyListCallBack.onClick(position);
        });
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

    public interface CompanyListCallBack {
        void onClick(int position);
    }
}

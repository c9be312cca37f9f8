/*
 * Shows department entries as single-text rows of item_recyc_text and reports a tapped row's
 * position through CompanyListCallBack. The caller then looks up the entry in its own list.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.Lead_AllDepartment_Bean;
import com.dalnovel.phone.R;

import java.util.List;

public class Lead_DepartmentLisetAdapter extends RecyclerView.Adapter<Lead_DepartmentLisetAdapter.Holder> {

    List<Lead_AllDepartment_Bean.DataDTO> list;
    Context context;

    public Lead_DepartmentLisetAdapter(List<Lead_AllDepartment_Bean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item_department.setText(list.get(position).getLabel());
        // The position is captured when the row is bound. companyListCallBack must be set before
        // the first tap, or the tap throws a NullPointerException.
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

        public Holder(View itemView) {
            super(itemView);
            item_department = itemView.findViewById(R.id.item_department);
        }
    }

    public CompanyListCallBack companyListCallBack;

    public void setCompanyListCallBack(CompanyListCallBack companyListCallBack) {
        this.companyListCallBack = companyListCallBack;
    }

    public interface CompanyListCallBack {
        void onClick(int position);
    }

}

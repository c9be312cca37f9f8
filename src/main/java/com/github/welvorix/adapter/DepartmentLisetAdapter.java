/*
 * Shows one department name per row from a DepartmentListBean list and forwards row taps, by
 * position, to a CompanyListCallBack. It keeps the list it was given, so edits made elsewhere
 * appear only after the adapter is notified.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.DepartmentListBean;
import com.dalnovel.phone.R;

import java.util.List;

public class DepartmentLisetAdapter extends RecyclerView.Adapter<DepartmentLisetAdapter.Holder> {
    Context context;
    List<DepartmentListBean.DataDTO.ListDTO> list;

    /**
     * Called without a null check in the row click lambda, so set it through
     * setCompanyListCallBack before any row can be tapped.
     */
    public CompanyListCallBack companyListCallBack;

    public DepartmentLisetAdapter(List<DepartmentListBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params, while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.item_department.setText(list.get(position).getName());


        // The position is fixed when the row is bound, and the callback receives that index into
        // list.
        holder.itemView.setOnClickListener(v -> companyListCallBack.onClick(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCompanyListCallBack(CompanyListCallBack companyListCallBack) {
        this.companyListCallBack = companyListCallBack;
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

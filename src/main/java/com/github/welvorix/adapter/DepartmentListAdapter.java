/*
 * Shows each department's name, company name and id in three text views built from
 * item_departmen_list, and reports the tapped row's position to a CompanyListCallBack. The list is
 * the caller's own object, so changes to it need a notify call before rows and click positions
 * match again.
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

public class DepartmentListAdapter extends RecyclerView.Adapter<DepartmentListAdapter.Holder> {
    Context context;
    List<DepartmentListBean.DataDTO.ListDTO> list;

    /**
     * Dereferenced inside the click lambda without a check, so it must be set before the list is
     * tappable.
     */
    public CompanyListCallBack companyListCallBack;

    public DepartmentListAdapter(List<DepartmentListBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_departmen_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // All three fields are set on every bind, so a recycled row never keeps another
        // department's values.
        holder.department_name.setText(list.get(position).getName());
        holder.compancy_name.setText(list.get(position).getCompanyName());
        holder.department_id.setText(list.get(position).getId());


        // The whole row is the tap target, and the index is taken at bind time.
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

        TextView department_name, compancy_name, department_id;

        public Holder(@NonNull View itemView) {
            super(itemView);

            department_name = itemView.findViewById(R.id.department_name);
            compancy_name = itemView.findViewById(R.id.compancy_name);
            department_id = itemView.findViewById(R.id.department_id);
        }
    }

    /**
     * This interface is a separate type from DepartmentLisetAdapter.CompanyListCallBack, so a
     * listener written for one adapter does not satisfy the other.
     */
    public interface CompanyListCallBack {
        void onClick(int position);
    }
}

/*
 * Lists companies from CompanyList_Bean in a RecyclerView, each row showing the company name, its
 * protection-level text and the owner name. A row tap is passed to CompanyListCallBack by
 * position. The list is kept by reference, so its owner changes it and notifies the adapter.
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

public class CompanyLisetAdapter extends RecyclerView.Adapter<CompanyLisetAdapter.Holder> {

    Context context;
    List<CompanyList_Bean.DataDTO.ListDTO> list;

    public CompanyLisetAdapter(List<CompanyList_Bean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Each row's click lambda calls this directly, so setCompanyListCallBack must run before the
     * rows can be tapped.
     */
    public CompanyListCallBack companyListCallBack;

    public void setCompanyListCallBack(CompanyListCallBack companyListCallBack) {
        this.companyListCallBack = companyListCallBack;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.company_name.setText(list.get(position).getName());
        // The type view shows getShowProtectionLevel's text as it comes, with no mapping done
        // here.
        holder.type.setText(list.get(position).getShowProtectionLevel());
        holder.people_name.setText(list.get(position).getOwnerName());

        holder.itemView.setOnClickListener(v -> {
            // The position captured at bind time indexes the caller's list.
            companyListCallBack.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView company_name, type, people_name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            company_name = itemView.findViewById(R.id.company_name);
            type = itemView.findViewById(R.id.type);
            people_name = itemView.findViewById(R.id.people_name);
        }
    }

    public interface CompanyListCallBack {
        void onClick(int position);
    }
}

/*
 * Lists UserTypeBean names, one item_recyc_text row each, and reports a tap on a row by its
 * position through CompanyListCallBack. There is no selection state, and the host decides what the
 * position means.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.UserTypeBean;
import com.dalnovel.phone.R;

import java.util.List;

public class UserTypeAdapter extends RecyclerView.Adapter<UserTypeAdapter.Holder> {

    List<UserTypeBean> list;
    Context context;

    public UserTypeAdapter(List<UserTypeBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder( Holder holder, int position) {
        // Only the name is bound. The whole row view is the click target.
        holder.item_department.setText(list.get(position).getName());
        // companyListCallBack is called with no check, so it must be set before rows can be
        // tapped. The index passed is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> companyListCallBack.onClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView item_department;
        public Holder( View itemView) {
            super(itemView);

            item_department = itemView.findViewById(R.id.item_department);

        }
    }

    /**
     * The single method gets the list index of the tapped row.
     */
    public interface CompanyListCallBack{
        void onClick(int pisition);
    }

    public CompanyListCallBack companyListCallBack;

    public void setCompanyListCallBack(CompanyListCallBack companyListCallBack) {
        this.companyListCallBack = companyListCallBack;
    }
}

/*
 * Shows a list of MonthBean entries as single-line text rows in a RecyclerView and reports taps by
 * row position to the listener given to setCompanyListCallBack. The constructor keeps the caller's
 * list reference, so changes to that list show up only after the caller notifies the adapter.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.MonthBean;
import com.dalnovel.phone.R;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.Holder> {
    Context context;
    List<MonthBean> list;

    public MonthAdapter(List<MonthBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MonthAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new MonthAdapter.Holder(view);
    }


    @Override
    public void onBindViewHolder(final MonthAdapter.Holder holder, int position) {
        // Rows are reused, so each bind overwrites the text left by an earlier item; only the
        // month string of the bean is shown.
        holder.item_department.setText(list.get(position).getMonth());

        // companyListCallBack is read when the tap happens, not at bind time, so setting it after
        // the adapter is attached still takes effect.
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

    /**
     * The listener that every row's tap reaches. It receives the adapter position, which the
     * caller maps back into its own list.
     */
    public CompanyListCallBack companyListCallBack;

    public void setCompanyListCallBack(CompanyListCallBack companyListCallBack) {
        this.companyListCallBack = companyListCallBack;
    }

    public interface CompanyListCallBack {
        public void onClick(int position);
    }


}

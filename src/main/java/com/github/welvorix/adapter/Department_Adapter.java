/*
 * Shows the label of each GetDepartmentId_Bean entry in a single-text row and reports taps on that
 * text, by position, to a Department_AdapterCallBack. It inflates the same item_recyc_text row
 * layout used by DepartmentLisetAdapter.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.GetDepartmentId_Bean;
import com.dalnovel.phone.R;

import java.util.List;

public class Department_Adapter extends RecyclerView.Adapter<Department_Adapter.Holder> {
    Context context;
    List<GetDepartmentId_Bean.DataDTO> list;
    /**
     * Called without a null check by the text view's listener, so it must be set through
     * setDepartment_adapterCallBack before rows are tapped.
     */
    public Department_AdapterCallBack department_adapterCallBack;

    public Department_Adapter(List<GetDepartmentId_Bean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.item_department.setText(list.get(position).getLabel());
        // The listener is on item_department, not itemView, so only taps inside that text view are
        // reported. Taps elsewhere in the row do nothing.
        holder.item_department.setOnClickListener(v -> department_adapterCallBack.onclick(position));



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setDepartment_adapterCallBack(Department_AdapterCallBack department_adapterCallBack) {
        this.department_adapterCallBack = department_adapterCallBack;
    }

    /**
     * onclick receives the position captured at bind time, which is an index into the list given
     * to the constructor.
     */
    public interface Department_AdapterCallBack {
        void onclick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView item_department;

        public Holder(@NonNull View itemView) {
            super(itemView);
            item_department = itemView.findViewById(R.id.item_department);

        }
    }
}

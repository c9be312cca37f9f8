/*
 * Shows a plain list of strings, one per row in the item_recyc_text layout, and reports the tapped
 * string by its index through Department_AdapterCallBack. The callback is set with
 * setDepartment_adapterCallBack before rows are tapped, since the listener calls it directly.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.util.List;

public class Crm_From_Adapter extends RecyclerView.Adapter<Crm_From_Adapter.Holder> {

    Context context;
    List<String> list;
    public Crm_From_Adapter(List<String> list, Context context){
        this.list=list;
        this.context=context;
    }

    public Department_AdapterCallBack department_adapterCallBack;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.item_department.setText(list.get(position));

        // The listener is on the text view, not on itemView, so only taps on the text itself reach
        // the callback.
        holder.item_department.setOnClickListener(v -> {

            // The index captured at bind time is passed, and the caller reads the string from its
            // own list.
            department_adapterCallBack.onclick(position);

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        TextView item_department;

        public Holder(@NonNull View itemView) {
            super(itemView);
            item_department = itemView.findViewById(R.id.item_department);

        }
    }
    public interface Department_AdapterCallBack{
        void onclick(int pos);
    }

    public void setDepartment_adapterCallBack(Department_AdapterCallBack department_adapterCallBack) {
        this.department_adapterCallBack = department_adapterCallBack;
    }


}

package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.Staff_Bean;
import com.dalnovel.phone.R;

import java.util.List;

/**
 * Staff of a department, one name (label) per row. A tap reports the position and the staff
 * member's id (value).
 */
public class Vip_Customer_Adapter extends RecyclerView.Adapter<Vip_Customer_Adapter.Holder> {
    List<Staff_Bean.DataDTO> list;
    Context context;

    public Vip_Customer_Adapter(List<Staff_Bean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public VipCustomerCallback vipCustomerCallback;

    @NonNull
    @Override
    public Vip_Customer_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Vip_Customer_Adapter.Holder holder, int position) {
        holder.item_department.setText(list.get(position).getLabel());
        holder.itemView.setOnClickListener(v -> vipCustomerCallback.onclick(position, list.get(position).getValue()));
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

    public interface VipCustomerCallback {
        void onclick(int index, String text);
    }

    public void onClick(VipCustomerCallback vipCustomerCallback) {
        this.vipCustomerCallback = vipCustomerCallback;
    }
}

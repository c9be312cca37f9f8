/*
 * Lists CardType_Bean.DataDTO entries in a RecyclerView, each row showing only the entry's value
 * text in the shared item_recyc_text layout. A tap reports the row's position through
 * CompanyListCallBack, and the caller looks the entry up in its own list.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CardType_Bean;
import com.dalnovel.phone.R;

import java.util.List;

public class CardTypeAdapter extends RecyclerView.Adapter<CardTypeAdapter.Holder> {

    Context context;
    List<CardType_Bean.DataDTO> list;

    public CardTypeAdapter(List<CardType_Bean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The click lambda calls this directly, so set it through setCompanyListCallBack before rows
     * can be tapped.
     */
    public CardTypeAdapter.CompanyListCallBack companyListCallBack;

    public void setCompanyListCallBack(CardTypeAdapter.CompanyListCallBack companyListCallBack) {
        this.companyListCallBack = companyListCallBack;
    }

    @NonNull
    @Override
    public CardTypeAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyc_text, parent, false);
        return new CardTypeAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardTypeAdapter.Holder holder, int position) {
        holder.item_department.setText(list.get(position).getValue());

        holder.itemView.setOnClickListener(v -> {
            // The position is the one captured at bind time, an index into the same list the
            // caller passed in.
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

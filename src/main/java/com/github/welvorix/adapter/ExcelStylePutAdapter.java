/*
 * Lists WorkbookBean entries as numbered sheet rows built from item_excel_style and reports the
 * tapped row's position to an ExcelStyleCallBack. The numbering shown on screen and the positions
 * passed to the callback use different bases.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.WorkbookBean;
import com.dalnovel.phone.R;

import java.util.List;

public class ExcelStylePutAdapter extends RecyclerView.Adapter<ExcelStylePutAdapter.Holder> {


    Context context;
    List<WorkbookBean.DataDTO> list;

    /**
     * Used without a null check by the row click lambda, so set it through setExcelStyleCallBack
     * before taps can happen.
     */
    public ExcelStyleCallBack excelStyleCallBack;

    public ExcelStylePutAdapter(List<WorkbookBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_excel_style, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The label numbers rows from 1 while positions stay 0-based: position 0 with name Sales
        // shows 表1:Sales, yet a tap on it still reports 0.
        holder.surface.setText("表" + (position+1) + ":" + list.get(position).getName());
        holder.itemView.setOnClickListener(v -> excelStyleCallBack.onClick(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ExcelStyleCallBack {
        void onClick(int position);
    }

    public void setExcelStyleCallBack(ExcelStyleCallBack excelStyleCallBack) {
        this.excelStyleCallBack = excelStyleCallBack;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView surface;

        public Holder(@NonNull View itemView) {
            super(itemView);
            surface = itemView.findViewById(R.id.surface);
        }
    }
}

/*
 * Shows a list of lead files, one row each, with name, creation time and a progress value that
 * arrives as a fraction string. Each row also holds a nested vertical list of its children, and at
 * most one row has that list expanded. Tapping a row expands it and collapses the previously
 * expanded one by rebinding both positions. Tapping the expanded row collapses it. The nested
 * ItemAdapter formats its percentages the same way and writes to the same outer progress field,
 * which both binds use only as a scratch value.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.Lead_CustomerFile_List_Bean;
import com.github.welvorix.utils.CustomizedProgressBar;
import com.github.welvorix.utils.CustomizedProgressBar2;
import com.dalnovel.phone.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class AdminLeadADapter extends RecyclerView.Adapter<AdminLeadADapter.Holder> {
    List<Lead_CustomerFile_List_Bean.DataDTO.ListDTO> listbig;
    Context context;
    /**
     * Position of the expanded row, or -1 when none is expanded. Every bind reads it to choose
     * VISIBLE or GONE for that row's nested list.
     */
    private int opened=-1;
    /**
     * Scratch value shared by the outer and inner binds. Each bind overwrites it before reading
     * it, so nothing depends on what it held before.
     */
    private Float progress;
    public AdminLeadADapter(List<Lead_CustomerFile_List_Bean.DataDTO.ListDTO> listbig, Context context) {
        this.listbig = listbig;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_admin_lead,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        holder.lead_name.setText(listbig.get(position).getFileName());
        holder.lead_time.setText(listbig.get(position).getCreatedAt());

        // Locale.ROOT forces '.' as the decimal separator so Float.valueOf can parse the formatted
        // text on any device locale.
        DecimalFormat df   = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // getJd must hold a parseable number. For "0.1234": 0.1234*100 = 12.34, formatted "12.34",
        // shown "12.34%". For "0.5": 50.0 formats as "50.00", becomes Float 50.0, shown "50.0%".
        progress=Float.valueOf(df.format(Double.valueOf(listbig.get(position).getJd())*100));
        holder.lead_progress_text.setText(progress+"%");

        // The cast truncates rather than rounds, so the bar gets whole percents: 0.1299*100 =
        // 12.99 gives 12, while the text shows 12.99%.
        int v = (int)(Double.parseDouble(listbig.get(position).getJd())*100);
        Log.e("aaa","v:"+v);
        holder.lead_progress_ima.setCurrentCount(v);
        // A fresh child adapter and layout manager are set on every bind, so a recycled holder
        // never shows another row's children.
        ItemAdapter itemAdapter=new ItemAdapter(listbig.get(position).getChildren(),context);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.lead_recyclerview.setLayoutManager(manager);

        holder.lead_recyclerview.setAdapter(itemAdapter);
        // Visibility is set in both branches because a recycled holder may still carry the
        // expanded state of the row it showed before.
        if (position==opened){
            holder.lead_recyclerview.setVisibility(View.VISIBLE);
        }else {
            holder.lead_recyclerview.setVisibility(View.GONE);
        }

        // The lambda captures the position at bind time. Switching rows rebinds the old expanded
        // row, which collapses, and the new one, which expands.
        holder.itemView.setOnClickListener(v1 -> {
            if (opened==position){
                opened=-1;
                notifyItemChanged(position);
            }
            else {
                int last=opened;
                opened=position;
                notifyItemChanged(last);
                notifyItemChanged(opened);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listbig.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        CustomizedProgressBar lead_progress_ima;
        TextView lead_name;
        TextView lead_progress_text;
        TextView lead_time;
        RecyclerView lead_recyclerview;
        public Holder(View itemView) {
            super(itemView);
            lead_progress_ima=itemView.findViewById(R.id.lead_progress_ima);
            lead_name=itemView.findViewById(R.id.lead_name);
            lead_time=itemView.findViewById(R.id.lead_time);
            lead_progress_text=itemView.findViewById(R.id.lead_progress_text);
            lead_recyclerview=itemView.findViewById(R.id.lead_recyclerview);
        }
    }


    /**
     * 小列表的adapter
     *
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder2> {
        /**
         * May be null. getItemCount then reports 0, so no child row is bound.
         */
        List<Lead_CustomerFile_List_Bean.DataDTO.ListDTO.ChildrenDTO> listsmall;
        Context context;

        public ItemAdapter(List<Lead_CustomerFile_List_Bean.DataDTO.ListDTO.ChildrenDTO> listsmall, Context context) {
            this.listsmall = listsmall;
            this.context = context;
        }

        @Override
        public Holder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lead_small, parent, false);
            return new Holder2(view);
        }

        @Override
        public void onBindViewHolder(Holder2 holder2, int position2) {
            if (listsmall!=null){
                holder2.small_name.setText(listsmall.get(position2).getName());
                DecimalFormat df   = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                // This assigns the enclosing adapter's progress field, not a local variable.
                progress=Float.valueOf(df.format(Double.valueOf(listsmall.get(position2).getJd())*100));
                holder2.small_progress_text.setText(progress+"%");
                int v = (int)(Double.parseDouble(listsmall.get(position2).getJd())*100);
                Log.e("aaa","v:"+v);
                holder2.small_progress_ima.setCurrentCount(v);
            }

        }

        @Override
        public int getItemCount() {
            return listsmall == null ? 0 : listsmall.size();
        }

        class Holder2 extends RecyclerView.ViewHolder {
            TextView small_name;
            TextView small_progress_text;
            CustomizedProgressBar2  small_progress_ima;
            public Holder2(View itemView) {
                super(itemView);
                small_name=itemView.findViewById(R.id.small_name);
                small_progress_text=itemView.findViewById(R.id.small_progress_text);
                small_progress_ima=itemView.findViewById(R.id.small_progress_ima);
            }
        }
    }

}

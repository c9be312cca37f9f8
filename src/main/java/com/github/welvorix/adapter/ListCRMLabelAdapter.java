/*
 * Shows a list of customizable label groups. Each row has the group title, a wrapping chip list of
 * that group's options, and a delete icon. Every bind builds a fresh FlexboxLayoutManager and a
 * new Small adapter for the row, so the chips keep no state between binds. Taps on the delete icon
 * or on the row go to the ListCrmCallBack given through setListCrmCallBack as the row position.
 * That callback has to be set before the first tap, because the listeners call it without a null
 * check.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.ListCustomizeBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.util.List;

public class ListCRMLabelAdapter extends RecyclerView.Adapter<ListCRMLabelAdapter.Holder> {

    List<ListCustomizeBean.DataDTO> list;
    Context context;

    public ListCRMLabelAdapter(List<ListCustomizeBean.DataDTO> list, Context context){
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_crm_lable, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.item_tit.setText(list.get(position).getLabel());


        // A layout manager can belong to only one RecyclerView, so each nested list gets its own.
        // FlexboxLayoutManager wraps chips onto a new line when the width runs out.
        holder.item_recyc.setLayoutManager(new FlexboxLayoutManager(context));
        Small small = new Small(list.get(position).getOptions(),position);
        holder.item_recyc.setAdapter(small);

        holder.delete_ima.setOnClickListener(v -> {
            // The lambda captures the position at bind time. After entries are inserted or
            // removed, the adapter must be notified so rows rebind with current indexes before the
            // next tap.
            listCrmCallBack.ondeleteClick(position);
        });

        holder.itemView.setOnClickListener(v -> {
            listCrmCallBack.onUpdateClick(position);
        });
    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Read-only chip list for one group's options. It inflates through the outer adapter's context
     * and shows only each option's text.
     */
    public class Small extends RecyclerView.Adapter<Small.HolderSmall> {

        List<ListCustomizeBean.DataDTO.OptionsDTO> listsmall;
        int index = -1;

        public Small(List<ListCustomizeBean.DataDTO.OptionsDTO> listsmall,int index){
            this.listsmall = listsmall;
            this.index =index;
        }

        @NonNull
        @Override
        public Small.HolderSmall onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_small_crm_label, parent, false);
            Small.HolderSmall holder = new Small.HolderSmall(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Small.HolderSmall holder, int position) {
            holder.item_crm_lable.setText(listsmall.get(position).getStr());

        }

        @Override
        public int getItemCount() {
            return listsmall.size();
        }

        class HolderSmall extends RecyclerView.ViewHolder {

            TextView item_crm_lable;

            public HolderSmall(View itemView) {
                super(itemView);
                item_crm_lable = itemView.findViewById(R.id.item_crm_lable);

            }
        }
    }




    /**
     * Public and unset until setListCrmCallBack runs, and the click listeners read it without
     * checking for null.
     */
    public ListCrmCallBack listCrmCallBack;

    public void setListCrmCallBack(ListCrmCallBack listCrmCallBack) {
        this.listCrmCallBack = listCrmCallBack;
    }

    /**
     * Both methods receive the outer row position, which indexes the list passed to the
     * constructor.
     */
    public interface ListCrmCallBack {
        void ondeleteClick(int index);
        void onUpdateClick(int index);
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView item_tit;
        RecyclerView item_recyc;
        ImageView delete_ima;

        /**
         * Finds the title, nested chip list and delete icon once per inflated row.
         */
        public Holder(View itemView) {
            super(itemView);
            item_tit = itemView.findViewById(R.id.item_tit);
            item_recyc = itemView.findViewById(R.id.item_recyc);
            delete_ima = itemView.findViewById(R.id.delete_ima);

        }
    }

}

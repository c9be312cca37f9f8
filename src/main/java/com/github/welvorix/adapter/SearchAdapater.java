package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.AppExportConditionBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is a condition title above a flex-wrapped grid of labels. Label selections are reported
 * through ListCrmCallBack as (label index, value).
 */
public class SearchAdapater extends RecyclerView.Adapter<SearchAdapater.Holder> {
    List<AppExportConditionBean.DataDTO> list;
    Context context;
    boolean isShow = false;

    public SearchAdapater(List<AppExportConditionBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public ListCrmCallBack listCrmCallBack;

    @NonNull
    @Override
    public SearchAdapater.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_search, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapater.Holder holder, int position) {
        holder.select_text.setText(list.get(position).getStr());
        // A new layout manager and a new Small adapter are made on every bind, so a row's label
        // selection state starts empty again whenever the row is rebound.
        holder.item_recyc.setLayoutManager(new FlexboxLayoutManager(context));
        Small small = new Small(list.get(position).getAsList());
        holder.item_recyc.setAdapter(small);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView select_text;
        RecyclerView item_recyc;

        public Holder(@NonNull View itemView) {
            super(itemView);
            select_text = itemView.findViewById(R.id.select_text);
            item_recyc = itemView.findViewById(R.id.item_recyc);
        }
    }


    /**
     * Label grid for one condition. Labels whose select value is "single" act as one-choice
     * toggles, and "multiple" labels collect several choices.
     */
    public class Small extends RecyclerView.Adapter<Small.HolderSmall> {
        List<AppExportConditionBean.DataDTO.AsListDTO> listsmall;

        public Small(List<AppExportConditionBean.DataDTO.AsListDTO> listsmall) {
            this.listsmall = listsmall;
        }

        @NonNull
        @Override
        public Small.HolderSmall onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_small_crm_label, parent, false);
            return new HolderSmall(view);
        }

        /**
         * index is the tapped single-choice position and indexlast is the one last shown as
         * selected. Starting at -1 and -2 keeps them unequal to each other and to every real
         * position until the first tap.
         */
        private int index = -1;
        private int indexlast = -2;
        private boolean isindex = false;

        public void setIndex(int index) {
            this.index = index;
        }

        int superindex = -1;

        List<Integer> listint = new ArrayList<>();
        List<String> liststr = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull Small.HolderSmall holder, final int position) {
            holder.item_crm_lable.setText(listsmall.get(position).getStr());
            if (listsmall.get(position).getSelect().equals("single")) {
                // Example: tapping position 2 makes this bind report its label and set indexlast
                // to 2. Tapping 2 again makes index equal indexlast, so "" is reported, the label
                // is drawn unselected and indexlast goes back to -2. A third tap selects it again.
                if (index == position) {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));

                    // This callback runs from binding, not from the click, so it fires again on
                    // every rebind of the selected row.
                    listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), listsmall.get(position).getStr());
                    if (index == indexlast) {
                        listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), "");
                        holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                        holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                        isindex = true;
                    }
                    if (isindex) {
                        indexlast = -2;
                        isindex = false;
                    } else {
                        indexlast = position;
                    }
                } else {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                    holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                }
            }

            if (listsmall.get(position).getSelect().equals("multiple")) {
                // listint holds the selected positions and liststr holds their labels in tap
                // order.
                if (listint.contains(position)) {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));

                    // This branch shares index and indexlast with the single-choice branch.
                    if (index == indexlast) {
                        holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                        holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                        isindex = true;
                    }
                    if (isindex) {
                        indexlast = -2;
                        isindex = false;
                    } else {
                        indexlast = position;
                    }

                } else {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                    holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShow = true;
                    if (listsmall.get(position).getSelect().equals("single")) {
                        setIndex(position);
                    }

                    if (listsmall.get(position).getSelect().equals("multiple")) {
                        if (!listint.contains(position)) {
                            listint.add(position);
                            liststr.add(listsmall.get(position).getStr());
                        } else {
                            // Boxing selects List.remove(Object). remove(int) would instead drop
                            // whatever entry sits at that index.
                            listint.remove(Integer.valueOf(position));
                            // Removes the first equal string, so labels with the same text are
                            // interchangeable here.
                            liststr.remove(listsmall.get(position).getStr());
                        }

                        // Comma-separated list of the selected labels
                        String selected = "";
                        // Example: ["A","B"] becomes "A,B". With nothing selected, the empty
                        // string is reported.
                        for (int i = 0; i < liststr.size(); i++) {
                            if (i == (liststr.size()) - 1) {
                                selected = selected + liststr.get(i);
                            } else {
                                selected = selected + liststr.get(i) + ",";
                            }
                        }
                        listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), selected);
                    }
                    // Rebinding every label applies the new styling and, for single choice, fires
                    // the callback from onBindViewHolder.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listsmall.size();
        }

        class HolderSmall extends RecyclerView.ViewHolder {
            TextView item_crm_lable;

            public HolderSmall(@NonNull View itemView) {
                super(itemView);
                item_crm_lable = itemView.findViewById(R.id.item_crm_lable);
            }
        }
    }

    public interface ListCrmCallBack {
        void onsetClick(int index, String id);
    }

    public void setListCrmCallBack(ListCrmCallBack listCrmCallBack) {
        this.listCrmCallBack = listCrmCallBack;
    }
}

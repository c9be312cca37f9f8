/*
 * Shows search conditions as rows, each with a title and a nested wrapping list of selectable
 * labels. Each label is single-choice or multiple-choice according to its select value. A tap
 * updates the nested adapter's selection, restyles the labels, and reports the label's index with
 * the new selection string through ListCrmCallBack. The nested Small adapters are cached per
 * condition object, so selections persist while rows scroll in and out.
 */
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
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapater extends RecyclerView.Adapter<SearchAdapater.Holder> {
    List<AppExportConditionBean.DataDTO> list;
    Context context;
    /**
     * Set to true by any label tap, and not reset within this class.
     */
    boolean isShow = false;
    /**
     * One Small per condition, so a row keeps its label selections when it is rebound. Setting this
     * adapter on a list again empties it, which redraws every row unselected.
     */
    private final Map<AppExportConditionBean.DataDTO, Small> smalls = new IdentityHashMap<>();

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
        // Each bind gives the inner list a fresh FlexboxLayoutManager, whose default wrapping lets
        // the labels flow onto as many lines as needed.
        holder.item_recyc.setLayoutManager(new FlexboxLayoutManager(context));
        // The lookup is by object identity. An equal but distinct DataDTO, for example one from
        // reloaded data, gets a new Small with nothing selected.
        Small small = smalls.get(list.get(position));
        if (small == null) {
            small = new Small(list.get(position).getAsList());
            smalls.put(list.get(position), small);
        }
        holder.item_recyc.setAdapter(small);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        smalls.clear();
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
     * Label adapter for one condition. It keeps its selection state (index for single choice,
     * listint and liststr for multiple choice) across rebinds, because the outer adapter reuses
     * the cached instance.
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
         * The selected single-choice position, -1 while none is selected.
         */
        private int index = -1;

        public void setIndex(int index) {
            this.index = index;
        }

        int superindex = -1;

        /**
         * Positions of the selected multiple-choice labels, in tap order. liststr holds their
         * texts in the same order, and both lists are added to and removed from together.
         */
        List<Integer> listint = new ArrayList<>();
        List<String> liststr = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull Small.HolderSmall holder, final int position) {
            holder.item_crm_lable.setText(listsmall.get(position).getStr());
            // Selected labels get the shape_type_true background with blue text, and the others
            // get shape_type_false with grey text. Single-choice labels are compared with index,
            // and multiple-choice labels with listint.
            if (listsmall.get(position).getSelect().equals("single")) {
                if (index == position) {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));
                } else {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                    holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                }
            }

            if (listsmall.get(position).getSelect().equals("multiple")) {
                if (listint.contains(position)) {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));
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
                        // Example: tapping position 2 selects it and reports its label. Tapping 2
                        // again clears it and reports "". A third tap selects it again.
                        setIndex(index == position ? -1 : position);
                        // index is read after setIndex has run, so index == position here means
                        // this tap selected the label. In that case its text is sent; otherwise an
                        // empty string is sent.
                        listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), index == position ? listsmall.get(position).getStr() : "");
                    }

                    if (listsmall.get(position).getSelect().equals("multiple")) {
                        // Example: tapping labels A then B gives listint [0,1] and reports "A,B".
                        // Tapping A again removes it and reports "B", and clearing the last one
                        // reports "".
                        if (!listint.contains(position)) {
                            listint.add(position);
                            liststr.add(listsmall.get(position).getStr());
                        } else {
                            // Integer.valueOf forces remove(Object). remove(int) would instead
                            // delete whatever sits at that list index.
                            listint.remove(Integer.valueOf(position));
                            // The text is removed by equality, first match only.
                            liststr.remove(listsmall.get(position).getStr());
                        }

                        // Comma-separated list of the selected labels
                        String selected = "";
                        for (int i = 0; i < liststr.size(); i++) {
                            // Only the last entry is appended without a trailing comma, so a
                            // single selection yields just that label and an empty list yields "".
                            if (i == (liststr.size()) - 1) {
                                selected = selected + liststr.get(i);
                            } else {
                                selected = selected + liststr.get(i) + ",";
                            }
                        }
                        listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), selected);
                    }
                    // Rebinding every label applies the new styling.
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
        /**
         * index is the label's getIndex value, not its position in the list. id is the selection
         * text, or "" when it is cleared.
         */
        void onsetClick(int index, String id);
    }

    public void setListCrmCallBack(ListCrmCallBack listCrmCallBack) {
        this.listCrmCallBack = listCrmCallBack;
    }
}

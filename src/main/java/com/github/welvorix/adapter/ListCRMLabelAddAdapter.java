/*
 * Renders a form of custom fields. Each row shows the field label, a wrapping chip list of its
 * options and, depending on the field's type name, a tappable picker text, a free-text input, or
 * neither. Chip adapters are cached per field bean, so single and multiple choices survive
 * scrolling and rebinding. Input leaves the adapter only through ListCrmCallBack: chip selections
 * through onsetClick, picker taps through onTextClick (which gets the TextView to fill), and typed
 * text through onEditClick. EditTextFocusClearDecoration can be added to the RecyclerView to drop
 * focus from a row's input during layout.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.ListCustomizeBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ListCRMLabelAddAdapter extends RecyclerView.Adapter<ListCRMLabelAddAdapter.Holder> {

    List<ListCustomizeBean.DataDTO> list;
    Context context;
    /**
     * Keyed by object identity, not equals, so each bean keeps its own chip adapter even when two
     * beans compare equal. Beans that are new objects start with no selection. Entries are only
     * ever added, giving one adapter per bean ever bound.
     */
    private final Map<ListCustomizeBean.DataDTO, Small> smalls = new IdentityHashMap<>();

    EditText select_edit;

    public ListCRMLabelAddAdapter(List<ListCustomizeBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_crm_lable_add, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.item_tit.setText(list.get(position).getLabel());


        holder.item_recyc.setLayoutManager(new FlexboxLayoutManager(context));
        Small small = smalls.get(list.get(position));
        // The first bind of a bean creates its adapter. Later binds, on whichever holder is
        // recycled for it, reattach the same instance and so show the same highlights.
        if (small == null) {
            small = new Small(list.get(position).getOptions());
            smalls.put(list.get(position), small);
        }
        holder.item_recyc.setAdapter(small);

        select_edit = holder.select_edit;


        /** The input widget shown depends on the field's type name **/
        if (list.get(position).getChineseType().equals("日期")) {
            holder.select_text.setVisibility(View.VISIBLE);
            holder.select_text.setHint("请选择日期");
            holder.select_edit.setVisibility(View.GONE);
        } else if (list.get(position).getChineseType().equals("时间")) {
            holder.select_text.setVisibility(View.VISIBLE);
            holder.select_text.setHint("请选择时间");
            holder.select_edit.setVisibility(View.GONE);

        } else if (list.get(position).getChineseType().equals("地区")) {
            holder.select_text.setVisibility(View.VISIBLE);
            holder.select_text.setHint("请选择地区");
            holder.select_edit.setVisibility(View.GONE);


        } else if (list.get(position).getChineseType().equals("文本")) {
            // Only the text type shows the EditText. The three picker types show select_text
            // instead and leave filling in the value to the caller.
            holder.select_text.setVisibility(View.GONE);
            holder.select_edit.setHint("请输入文本");
            holder.select_edit.setVisibility(View.VISIBLE);
            // A recycled holder still carries the watcher from its previous bind. Removing it
            // first stops edits from also being reported for the row the holder used to show, and
            // keeps watchers from piling up.
            if (holder.textWatcher != null) {
                holder.select_edit.removeTextChangedListener(holder.textWatcher);
            }
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String input = s.toString();
                    // Sends the whole current text on each change, not just the change, together
                    // with the bind-time position. Typing "ab" sends "a" and then "ab".
                    listCrmCallBack.onEditClick(position, input);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.select_edit.addTextChangedListener(holder.textWatcher);

        } else {
            // Any other type name hides both widgets, so only the chips take input.
            holder.select_text.setVisibility(View.GONE);
            holder.select_edit.setVisibility(View.GONE);
        }





        holder.select_text.setOnClickListener(v -> {
            // The listener is set for every type, but select_text is GONE for the text type and
            // for unknown types, so it can only be tapped on picker rows. The TextView is passed
            // so the caller can write the chosen value into it.
            listCrmCallBack.onTextClick(position,holder.select_text);

        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Chip list for one field, whose selection lives as long as this adapter instance. index is
     * the selected single-choice position (-1 for none). listint holds the selected multi-choice
     * positions. indexlast and isindex adjust multi-choice highlighting while chips are bound.
     */
    public class Small extends RecyclerView.Adapter<Small.HolderSmall> {
        private int index = -1;
        private int indexlast = -2;
        private boolean isindex = false;

        List<ListCustomizeBean.DataDTO.OptionsDTO> listsmall;

        public Small(List<ListCustomizeBean.DataDTO.OptionsDTO> listsmall) {
            this.listsmall = listsmall;
        }

        public void setIndex(int index) {
            this.index = index;

        }

        /**
         * Holds chip positions, not option indexes, kept in tap order, which is also the order of
         * the reported string.
         */
        List<Integer> listint = new ArrayList<>();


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

            if (listsmall.get(position).getType().equals("单选框")) {
                // Example: tapping chip 2 sets index = 2, so the chip is highlighted and reported
                // on each bind. Tapping chip 2 again reports "" and sets index = -1, so it
                // unhighlights and the next tap selects again.
                if (index == position) {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));
                    listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), listsmall.get(position).getStr());

                } else {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                    holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));

                }
            }

            if (listsmall.get(position).getType().equals("多选框")) {
                if (listint.contains(position)) {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));
                    // Only single-choice taps change index. With none selected, index is -1 while
                    // indexlast is only ever -2 or a chip position, so this test is false and
                    // every chip in listint stays highlighted.
                    if (index == indexlast){
                        holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                        holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                        isindex=true;
                    }
                    if(isindex){
                        indexlast=-2;
                        isindex = !isindex;
                    }else {
                        // After a binding pass, indexlast holds the position of the last selected
                        // multi-choice chip bound.
                        indexlast=position;
                    }
                } else {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                    holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                }

            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**为单选框*/
                    if (listsmall.get(position).getType().equals("单选框")) {
                        if (index == position) {
                            setIndex(-1);
                            listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), "");
                        } else {
                            setIndex(position);
                        }
                    }

                    /**为多选框*/
                    if (listsmall.get(position).getType().equals("多选框")) {
                        if (!listint.contains(position)) {
                            listint.add(position);
                        } else {
                            // The Integer cast selects List.remove(Object), which removes the
                            // value. Plain remove(int) would drop the element at that index
                            // instead, such as the third entry for position 2.
                            listint.remove((Integer) position);
                        }

                        // Joins the selected positions with commas in tap order. Taps on chips 0,
                        // 3 and 1 report "0,3,1"; tapping 3 again reports "0,1", and clearing them
                        // all reports "". The first callback argument is the option's own
                        // getIndex, not the chip position.
                        String s = "";
                        for (int i = 0; i < listint.size(); i++) {
                            if (i == listint.size() - 1) {
                                s = s + String.valueOf(listint.get(i));
                            } else {
                                s = s + String.valueOf(listint.get(i)) + ",";
                            }
                        }

                        listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), s);

                    }
                    // Rebinding every chip refreshes the highlights, and it is the rebind that
                    // reports the selected single choice in onBindViewHolder.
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

            public HolderSmall(View itemView) {
                super(itemView);
                item_crm_lable = itemView.findViewById(R.id.item_crm_lable);

            }
        }
    }


    /**
     * Must be set before chips are tapped or text is typed, since every report path calls it
     * without a null check.
     */
    public ListCrmCallBack listCrmCallBack;

    public void setListCrmCallBack(ListCrmCallBack listCrmCallBack) {
        this.listCrmCallBack = listCrmCallBack;
    }

    public interface ListCrmCallBack {
        /**
         * onsetClick gets an option's getIndex with either a single choice string, "" when
         * cleared, or joined chip positions. The other two get the outer row position.
         */
        void onsetClick(int position, String s);
        void onTextClick(int position,TextView textView);
        void onEditClick(int position, String s);
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView item_tit;
        RecyclerView item_recyc;
        TextView select_text;
        public EditText select_edit;
        /**
         * The watcher currently attached to select_edit, kept so the next bind can detach it.
         */
        TextWatcher textWatcher;

        public Holder(View itemView) {
            super(itemView);
            item_tit = itemView.findViewById(R.id.item_tit);
            item_recyc = itemView.findViewById(R.id.item_recyc);
            select_text = itemView.findViewById(R.id.select_text);
            select_edit = itemView.findViewById(R.id.select_edit);

        }
    }

    public static class EditTextFocusClearDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // getItemOffsets runs as rows are laid out, so each row passing through layout loses
            // input focus. The super call leaves the offsets unchanged, and the instanceof check
            // skips holders from other adapters.
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
            if (childViewHolder instanceof Holder){
                ((Holder) childViewHolder).select_edit.clearFocus();
            }
        }
    }


}

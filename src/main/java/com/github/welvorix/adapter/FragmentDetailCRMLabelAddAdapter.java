/*
 * Builds one row per custom field of a customer record: a title, a flex-wrapped list of option
 * chips run by a Small adapter, and an input chosen by getChineseType(), which is either a
 * tappable value text with an arrow or an edit box. Each field object gets one cached Small, so
 * chip selections survive rebinding. Every Small is an inner class and shares the outer context,
 * isEnable and listCrmCallBack. Edit boxes are tracked through weak references, and
 * getAllEditTexts hands the live ones to the caller. listCrmCallBack must be set before rows are
 * tapped or edited, because the listeners call it directly.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CRM_Customer_Details_Bean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FragmentDetailCRMLabelAddAdapter extends RecyclerView.Adapter<FragmentDetailCRMLabelAddAdapter.Holder> {
    List<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO> list;
    Context context;
    /**
     * When false, edit boxes are disabled and no click listeners go on the value text, the arrow
     * or the chips, so every row is read-only; it is fixed for the adapter's lifetime.
     */
    boolean isEnable;
    /**
     * Holds weak references to each distinct EditText bound for a 文本 row, so views that are
     * dropped can still be collected; getAllEditTexts removes the cleared entries.
     */
    private final List<WeakReference<EditText>> editTextRefs = new ArrayList<>();
    /**
     * One Small per row, so a row keeps the chips the user picked when it is rebound.
     */
    private final Map<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO, Small> smalls = new IdentityHashMap<>();

    /**
     * The list is kept by reference, so later changes to it show up on the next bind.
     */
    public FragmentDetailCRMLabelAddAdapter(List<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO> list, Context context,boolean isEnable) {
        this.list = list;
        this.context = context;
        this.isEnable=isEnable;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_crm_lable_add, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item_tit.setText(list.get(position).getLabel());
        // A new FlexboxLayoutManager is set on every bind, so the chips wrap onto as many lines as
        // they need.
        holder.item_recyc.setLayoutManager(new FlexboxLayoutManager(context));
        // Looks up the cached Small by the field object's identity. The first bind of a field
        // builds it from getOptions() and stores it, and later binds reuse its index, listint and
        // isShow.
        FragmentDetailCRMLabelAddAdapter.Small small = smalls.get(list.get(position));
        if (small == null) {
            small = new FragmentDetailCRMLabelAddAdapter.Small(list.get(position).getOptions());
            smalls.put(list.get(position), small);
        }
        holder.item_recyc.setAdapter(small);
        // getChineseType() must be non-null. 日期, 时间 and 地区 show the value text and arrow, 文本 shows
        // the edit box, and any other type hides all three.
        if(list.get(position).getChineseType().equals("日期")){
            holder.select_text.setVisibility(View.VISIBLE);
            holder.select_text.setHint("请选择日期");
            holder.select_edit.setVisibility(View.GONE);
            // getValue() must hold at least one entry, and its first str is the shown value; the
            // hint appears only while that text is empty.
            holder.select_text.setText(list.get(position).getValue().get(0).getStr());
            holder.select_right.setVisibility(View.VISIBLE);
        }else if(list.get(position).getChineseType().equals("时间")){
            holder.select_text.setVisibility(View.VISIBLE);
            holder.select_text.setHint("请选择时间");
            holder.select_edit.setVisibility(View.GONE);
            holder.select_text.setText(list.get(position).getValue().get(0).getStr());
            holder.select_right.setVisibility(View.VISIBLE);
        }else if(list.get(position).getChineseType().equals("地区")){
            holder.select_text.setVisibility(View.VISIBLE);
            holder.select_text.setHint("请选择地区");
            holder.select_edit.setVisibility(View.GONE);
            holder.select_text.setText(list.get(position).getValue().get(0).getStr());
            holder.select_right.setVisibility(View.VISIBLE);
        }else if(list.get(position).getChineseType().equals("文本")){
            holder.select_text.setVisibility(View.GONE);
            holder.select_right.setVisibility(View.GONE);
            holder.select_edit.setHint("请输入文本");
            // A read-only adapter still shows the stored text but does not let it change.
            holder.select_edit.setEnabled(isEnable);
            // Holders are recycled, so the same EditText is bound many times; the identity check
            // keeps one entry per view.
            if (!containsEditText(holder.select_edit)) {
                editTextRefs.add(new WeakReference<>(holder.select_edit));
            }
            holder.select_edit.setVisibility(View.VISIBLE);
            // The old watcher must come off before setText, or loading this row's value would fire
            // the previous watcher and report the new text under the old position.
            if (holder.editWatcher != null) {
                holder.select_edit.removeTextChangedListener(holder.editWatcher);
            }
            // The text is set before the new watcher is attached, so loading the stored value is
            // not reported back as an edit.
            holder.select_edit.setText(list.get(position).getValue().get(0).getStr());
            holder.editWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String input = s.toString();
                    // Reports the whole current text on every change, with the position fixed when
                    // this row was bound.
                    listCrmCallBack.onEditClick(position,input);
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.select_edit.addTextChangedListener(holder.editWatcher);
        } else {
            // The title and chips stay visible; only the input views are hidden.
            holder.select_text.setVisibility(View.GONE);
            holder.select_edit.setVisibility(View.GONE);
            holder.select_right.setVisibility(View.GONE);
        }
        // The value text and the arrow both call onTextClick and pass select_text itself to the
        // callback.
        if(isEnable){
            holder.select_text.setOnClickListener(v -> listCrmCallBack.onTextClick(position,holder.select_text));
            holder.select_right.setOnClickListener(v -> listCrmCallBack.onTextClick(position,holder.select_text));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches one row's views. editWatcher remembers the watcher on select_edit so the next bind
     * can detach it.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView item_tit;
        RecyclerView item_recyc;

        TextView select_text;
        public EditText select_edit;
        TextWatcher editWatcher;

        ImageView select_right;

        public Holder(View itemView) {
            super(itemView);
            item_tit = itemView.findViewById(R.id.item_tit);
            item_recyc = itemView.findViewById(R.id.item_recyc);
            select_text = itemView.findViewById(R.id.select_text);
            select_right = itemView.findViewById(R.id.select_right);
            select_edit = itemView.findViewById(R.id.select_edit);
        }
    }



    /**
     * Adapter for one field's option chips. A 单选框 chip is highlighted when its position equals
     * index, and a 多选框 chip when listint holds its position. Until the first tap, each option's
     * getEnable() overrides both.
     */
    public class Small extends RecyclerView.Adapter<Small.HolderSmall> {
        List<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO.OptionsDTO> listsmall;
        /**
         * -1 means nothing selected.
         */
        private int index=-1;

        /**
         * Only stores the value; the click handler calls notifyDataSetChanged afterwards.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * While false, chips are painted from each option's getEnable(). The first chip tap in
         * this Small sets it true, and from then on its chips show only tap-driven state.
         */
        boolean isShow=false;
        /**
         * Positions of the selected 多选框 chips in the order they were added. Joined with commas,
         * this is the string sent to onsetClick.
         */
        List<Integer> listint=new ArrayList();
        /**
         * The getIndex() of the option that last seeded listint from getChildrenIndex(). It stays
         * -1 until a tap finds a non-empty list.
         */
        int superindex=-1;

        public Small(List<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO.OptionsDTO> listsmall) {
            this.listsmall = listsmall;
        }

        @Override
        public HolderSmall onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_small_crm_label, parent, false);
            return new HolderSmall(view);
        }

        @Override
        public void onBindViewHolder(HolderSmall holder, int position) {
            holder.item_crm_lable.setText(listsmall.get(position).getStr());
            if (listsmall.get(position).getType().equals("单选框")) {
                if (index == position) {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));
                } else {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                    holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                }
            }
            if (listsmall.get(position).getType().equals("多选框")) {
                if (listint.contains(position)) {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));
                } else {
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                    holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                }
            }
            // The handler captures the position of this bind.
            if(isEnable){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShow =true;
                        if (listsmall.get(position).getType().equals("单选框")) {
                            // A second tap on the selected chip toggles it off. For example, tap
                            // 2: index=2 and the option is reported. Tap 2 again: index=-1 and ""
                            // is reported. It sends the option's getIndex(), not the adapter
                            // position.
                            setIndex(index == position ? -1 : position);
                            listCrmCallBack.onsetClick(listsmall.get(position).getIndex(), index == position ? listsmall.get(position).getStr() : "");
                        }
                        if (listsmall.get(position).getType().equals("多选框")) {
                            // Seeds listint from the first option's getChildrenIndex(), a
                            // comma-separated list of positions in which each entry must be a
                            // decimal integer. One trailing comma is dropped, so "1,3," becomes
                            // "1,3" and listint gains 1 and 3. An empty list leaves superindex
                            // unchanged, so the next tap tries again.
                            if (superindex != listsmall.get(position).getIndex()) {
                                String childrenIndex;
                                if (listsmall.get(0).getChildrenIndex().endsWith(",")) {
                                    childrenIndex = listsmall.get(0).getChildrenIndex().substring(0, listsmall.get(0).getChildrenIndex().length() - 1);
                                } else {
                                    childrenIndex = listsmall.get(0).getChildrenIndex();
                                }
                                Log.e("aaa", "childrenIndex:" + childrenIndex);
                                if (childrenIndex.length() > 0) {
                                    String[] split = childrenIndex.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        listint.add(Integer.valueOf(split[i]));
                                    }
                                    superindex = listsmall.get(position).getIndex();
                                }
                            }
                            // Toggles this chip: it adds the position if absent and otherwise
                            // removes the first matching entry.
                            if (!listint.contains(position)) {
                                listint.add(position);
                            } else {
                                // 使用 remove(Object) 避免按索引删除
                                listint.remove((Integer) position);
                            }
                            // Joins listint in insertion order with no trailing comma. For
                            // example, [1, 3, 0] gives "1,3,0" and an empty list gives "". The
                            // call sends this string with the option's getIndex().
                            String str = "";
                            for (int i = 0; i < listint.size(); i++) {
                                if (i == listint.size() - 1) {
                                    str += listint.get(i) + "";
                                } else {
                                    str += listint.get(i) + ",";
                                }
                            }
                            listCrmCallBack.onsetClick(listsmall.get(position).getIndex(),str);
                        }
                        // Rebinds every chip. isShow is now true, so the highlight follows index
                        // or listint.
                        Small.this.notifyDataSetChanged();
                    }
                });
            }
            // This block runs after the type-based painting, so before the first tap getEnable()
            // decides each chip's look, whatever index or listint hold.
            if(!isShow){
                if(listsmall.get(position).getEnable()){
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_true);
                    holder.item_crm_lable.setTextColor(Color.rgb(74, 119, 252));
                }else if(!listsmall.get(position).getEnable()){
                    holder.item_crm_lable.setBackgroundResource(R.drawable.shape_type_false);
                    holder.item_crm_lable.setTextColor(Color.rgb(102, 102, 102));
                }
            }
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
     * One callback shared by the rows and every Small, set through setListCrmCallBack.
     */
    public ListCrmCallBack listCrmCallBack;

    /**
     * onsetClick gets an option's getIndex() with the chosen text, "" or a comma list. onTextClick
     * gets a row position and its value TextView. onEditClick gets a row position and the full
     * edited text.
     */
    public interface ListCrmCallBack {
        void onsetClick(int position,String str);

        void onTextClick(int position, TextView selectText);

        void onEditClick(int position,String str);
    }

    public void setListCrmCallBack(ListCrmCallBack listCrmCallBack) {
        this.listCrmCallBack = listCrmCallBack;
    }

    /**
     * Returns a new list of the 文本 EditTexts that are still reachable, in the order they were
     * first bound, and removes cleared references along the way.
     */
    public List<EditText> getAllEditTexts() {
        List<EditText> editTextList = new ArrayList<>();
        Iterator<WeakReference<EditText>> iterator = editTextRefs.iterator();
        while (iterator.hasNext()) {
            EditText editText = iterator.next().get();
            if (editText != null) {
                editTextList.add(editText);
            } else {
                iterator.remove(); // 清理已被回收的引用
            }
        }
        return editTextList;
    }

    /**
     * Compares by identity, so only the very same view object matches.
     */
    private boolean containsEditText(EditText editText) {
        for (WeakReference<EditText> ref : editTextRefs) {
            if (ref.get() == editText) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears focus from select_edit of each ListCRMLabelAddAdapter.Holder whenever RecyclerView
     * asks for that child's offsets. It adds no spacing, since the offsets come from super alone.
     */
    public static class EditTextFocusClearDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (holder instanceof ListCRMLabelAddAdapter.Holder) {
                ((ListCRMLabelAddAdapter.Holder) holder).select_edit.clearFocus();
            }
        }
    }
}

/*
 * Lists selectable entries with one checkbox each, where each entry's isSta flag holds its checked
 * state. A checkbox tap only reports the position and the flag as it was before the tap. The
 * screen then calls itemClickCallBack or itemAllCheckCallBack to change the flags, and normalId to
 * collect the checked labels. None of these methods notifies the adapter, so the caller refreshes
 * the list.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.Lead_FindNormal_Bean;
import com.dalnovel.phone.R;

import java.util.List;

public class Lead_FindNormal_Adapter extends RecyclerView.Adapter<Lead_FindNormal_Adapter.Holder> {

    List<Lead_FindNormal_Bean.DataDTO> list;
    Context context;

    public Lead_FindNormal_Adapter(List<Lead_FindNormal_Bean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lead_normal, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.normal_name.setText(list.get(position).getValue());
        holder.checkbox.setChecked(list.get(position).isSta());
        // The reported status is read from the list rather than the checkbox, so it is still the
        // value from before this tap.
        holder.checkbox.setOnClickListener(v -> checkCallBack.itemClick(position, list.get(position).isSta()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView normal_name;
        CheckBox checkbox;

        public Holder(View itemView) {
            super(itemView);
            normal_name = itemView.findViewById(R.id.normal_name);
            checkbox = itemView.findViewById(com.melsanor.live.R.id.checkbox);
        }
    }

    public CheckCallBack checkCallBack;

    public void setCheckCallBack(CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }

    /**
     * Inverts the flag of the given position only. The loop writes the same inverted value to that
     * entry again, so the net result is a single flip; for example, an unchecked entry ends up
     * checked.
     */
    public void itemClickCallBack(int position, boolean status) {
        boolean sta = list.get(position).isSta();
        list.get(position).setSta(!sta);
        for (int i = 0; i < list.size(); i++) {
            list.get(position).setSta(!sta);
        }
    }

    /**
     * Joins the labels of checked entries, each followed by a comma. For example, with labels 3
     * and 7 checked the result is "3,7,", and with nothing checked no label is added.
     */
    public String normalId() {
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSta()){
                s = s + list.get(i).getLabel()+",";
            }
        }
        return s;
    }

    /**
     * Sets every entry to the given state, as used for select-all and clear-all.
     */
    public void itemAllCheckCallBack(boolean status) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSta(status);
        }
    }

    public interface CheckCallBack {
        void itemClick(int position, boolean status);
    }

}

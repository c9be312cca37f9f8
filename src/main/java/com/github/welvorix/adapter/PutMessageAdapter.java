/*
 * Shows a list of message entries, one row per item, with each row displaying the item's content
 * text and reporting taps by row position. The list is held by reference, so the caller owns it
 * and must notify the adapter when it changes. The click callback is installed through the setter
 * and is called without a null check, so it has to be in place before any row is tapped.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.ShortMessageBean;
import com.dalnovel.phone.R;

import java.util.List;

public class PutMessageAdapter extends RecyclerView.Adapter<PutMessageAdapter.Holder> {
    /**
     * Caller-supplied items. getItemCount and each bind read this list directly, so its current
     * size defines the rows.
     */
    List<ShortMessageBean.DataDTO> list;
    Context context;

    public PutMessageAdapter(List<ShortMessageBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public PutMessageCallBack putMessageCallBack;

    @NonNull
    @Override
    public PutMessageAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_putmessage,parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PutMessageAdapter.Holder holder, int position) {
        // Rows are reused, so every bind overwrites the content text with the item at this
        // position.
        holder.con.setText(list.get(position).getContent());
        holder.itemView.setOnClickListener(v->putMessageCallBack.onClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView con;
        public Holder(@NonNull View itemView) {
            super(itemView);
            con=itemView.findViewById(R.id.con);
        }
    }

    public interface PutMessageCallBack{
        void onClick(int position);
    }

    public void setPutMessageCallBack(PutMessageCallBack putMessageCallBack) {
        this.putMessageCallBack = putMessageCallBack;
    }
}

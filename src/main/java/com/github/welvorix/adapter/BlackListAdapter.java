/*
 * Lists blocked entries, each with phone number, creation time and remark. A long press on a row
 * and a tap on its clear button are both forwarded to BlackCallBack with the row index. Neither
 * handler checks for null, so setBlackCallBack must be called before the list is touched.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.BlackListBean;
import com.dalnovel.phone.R;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.Holder> {
    List<BlackListBean.DataDTO.ListDTO> list;
    Context context;
    public BlackCallBack blackCallBack;

    public BlackListAdapter(List<BlackListBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_blacklist,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.black_phonenumber.setText(list.get(position).getPhoneNumber());
        holder.black_time.setText(list.get(position).getCreatedAt());
        holder.black_remard.setText(list.get(position).getRemark());

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                blackCallBack.onLongClick(position);
                // Returning false leaves the long press unconsumed. Because no click listener is
                // set on the row here, releasing the press calls nothing else in this adapter.
                return false;
            }
        });


        // The clear button reports the same index as the long press. The callback decides what
        // happens to that entry.
        holder.clear_btn.setOnClickListener(v -> {
            blackCallBack.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        Button clear_btn;
        TextView black_phonenumber;
        TextView black_time;
        TextView black_remard;
        public Holder(View itemView) {
            super(itemView);
            black_phonenumber=itemView.findViewById(R.id.black_phonenumber);
            black_time=itemView.findViewById(R.id.black_time);
            black_remard=itemView.findViewById(R.id.black_remard);
            clear_btn=itemView.findViewById(R.id.clear_btn);
        }
    }

    public void setBlackCallBack(BlackCallBack blackCallBack) {
        this.blackCallBack = blackCallBack;
    }

    /**
     * onClick comes from the clear button and onLongClick from pressing the whole row.
     */
    public interface BlackCallBack{
        void onClick(int position);
        void onLongClick(int position);
    }
}

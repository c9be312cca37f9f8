/*
 * Shows a shop's contacts in the same item_thread_call row layout the lead list uses, but fills
 * only the contact number and the called status. A tap on the phone icon is passed by position to
 * the ShopCallBack the host sets. The adapter holds no other state.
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

import com.github.welvorix.bean.FindShopDetailsBean;
import com.dalnovel.phone.R;

import java.util.List;

public class ThreadShopCallAdapter extends RecyclerView.Adapter<ThreadShopCallAdapter.Holder> {

    List<FindShopDetailsBean.DataDTO.ContactsDTO> list;
    Context context;

    public ThreadShopCallAdapter(List<FindShopDetailsBean.DataDTO.ContactsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thread_call, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder( Holder holder, int position) {
        // Appending an empty string turns whatever getContactInfo returns into text for setText.
        holder.item_phone_text.setText(list.get(position).getContactInfo()+"");
        // The status is set in both branches so a recycled row drops the label left by a contact
        // that was called.
        if (list.get(position).isCalled()){
            holder.item_phone_status.setText("已拨打");
        }else {
            holder.item_phone_status.setText("");
        }
        // The position reported is the one bound here. shopCallBack has to be set before the first
        // tap, because the listener calls it directly.
        holder.item_phone_ima.setOnClickListener(v -> shopCallBack.click(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView item_phone_text,item_phone_people,item_phone_status;
        ImageView item_phone_ima;
        public Holder( View itemView) {
            super(itemView);
            item_phone_text = itemView.findViewById(R.id.item_phone_text);
            item_phone_status = itemView.findViewById(R.id.item_phone_status);
            item_phone_ima = itemView.findViewById(R.id.item_phone_ima);


        }
    }

    public interface ShopCallBack{
        void click(int position);
    }

    public ShopCallBack shopCallBack;

    public void setShopCallBack(ShopCallBack shopCallBack) {
        this.shopCallBack = shopCallBack;
    }
}

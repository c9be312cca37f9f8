/*
 * Lists call-minute packages as single-choice cards, each showing minutes, price and a type label.
 * The selected card gets the vipback1 background and every other card vipback2. Selection is
 * reported from inside onBindViewHolder rather than from the click, so setCallBackListCallBack
 * must be called before a card is selected.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CallBackPackageListBean;
import com.dalnovel.phone.R;

import java.util.List;

public class CallBackListAdapter extends RecyclerView.Adapter<CallBackListAdapter.Holder> {
    List<CallBackPackageListBean.DataDTO> list;
    Context context;
    public CallBackListCallBack callBackListCallBack;
    /**
     * Index of the selected package, or -1 when none is selected.
     */
    private int opened=-1;
    public CallBackListAdapter(List<CallBackPackageListBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_callback_list,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvCon.setText(list.get(position).getMinutes()+"分钟");
        holder.tvPrice.setText(list.get(position).getPrice()+"元");
        // Type 1 shows "基础" and type 2 shows "加量". Any other value sets no text, so the label
        // keeps what the holder last displayed.
        if (list.get(position).getType()==1){
            holder.tvPackegType.setText("基础");
        }else if (list.get(position).getType()==2){
            holder.tvPackegType.setText("加量");
        }
        if (position==opened){
            holder.llVip.setBackgroundResource(R.drawable.vipback1);
            // The callback fires whenever the selected row is bound. A tap works like this: opened
            // becomes the new position, notifyItemChanged rebinds that row, and the rebind calls
            // onClick. Scrolling the selected card back into view calls it again. Deselecting
            // never calls it.
            callBackListCallBack.onClick(position);
        }else {
            holder.llVip.setBackgroundResource(R.drawable.vipback2);
        }
        holder.itemView.setOnClickListener(v -> {
            // Tapping the selected card clears the selection. Tapping another card moves the
            // selection and rebinds both the old and the new card.
            if (opened==position){
                opened=-1;
                notifyItemChanged(position);
            }else {
                int last=opened;
                opened=position;
                notifyItemChanged(last);
                notifyItemChanged(opened);
            }

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView tvCon;
        TextView tvPrice;
        TextView tvPackegType;
        LinearLayout llVip;
        public Holder(View itemView) {
            super(itemView);
            llVip=itemView.findViewById(R.id.llVip);
            tvCon=itemView.findViewById(R.id.tvCon);
            tvPrice=itemView.findViewById(R.id.tvPrice);
            tvPackegType=itemView.findViewById(R.id.tvPackegType);
        }
    }


    public void setCallBackListCallBack(CallBackListCallBack callBackListCallBack) {
        this.callBackListCallBack = callBackListCallBack;
    }

    /**
     * Receives the index of the package that is now selected.
     */
    public  interface CallBackListCallBack{
        void onClick(int position);
    }
}

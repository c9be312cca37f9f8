/*
 * Shows a read-only list of minute purchase records. Each row gives the record type, the changed
 * minutes and the minutes, both suffixed "分钟", followed by the time and the phone number. The
 * adapter keeps no selection state and sets no listeners.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.MinutesHistoraBean;
import com.dalnovel.phone.R;

import java.util.List;

public class CallBuyHistoryAdapter extends RecyclerView.Adapter<CallBuyHistoryAdapter.Holder> {
    List<MinutesHistoraBean.DataDTO.ListDTO> list;
    Context context;

    public CallBuyHistoryAdapter(List<MinutesHistoraBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_callbuyhistory,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvTitle.setText(list.get(position).getType());
        // Both minute values are joined to the suffix by string concatenation, so a null value
        // appears as "null分钟" instead of throwing.
        holder.tvBuy.setText(list.get(position).getVariableMinutes()+"分钟");
        holder.tvMin.setText(list.get(position).getMinutes()+"分钟");
        holder.tvTime.setText(list.get(position).getTime());
        holder.tvNum.setText(list.get(position).getPhoneNumber());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five text views once per inflated row so that binding only sets their text.
     */
    class Holder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvBuy;
        TextView tvMin;
        TextView tvTime;
        TextView tvNum;
        public Holder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tvTitle);
            tvBuy=itemView.findViewById(R.id.tvBuy);
            tvMin=itemView.findViewById(R.id.tvMin);
            tvTime=itemView.findViewById(R.id.tvTime);
            tvNum=itemView.findViewById(R.id.tvNum);
        }
    }

}

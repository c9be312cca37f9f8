/*
 * Shows payment records as an accordion list. Each item_vip_record row shows the plan type,
 * payment method, amount, order id, time and status, and at most one row at a time is expanded to
 * show its extra section. The opened field tracks the expanded row, with -1 meaning none. Binding
 * reads it to choose the background, detail visibility and arrow image. A row tap updates it and
 * asks RecyclerView to rebind only the rows whose state changed.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.VipRecordBean;
import com.dalnovel.phone.R;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class VipRecordAdapter extends RecyclerView.Adapter<VipRecordAdapter.Holdet> {

    List<VipRecordBean.DataDTO> list;
    Context context;

    public VipRecordAdapter(List<VipRecordBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holdet onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_record, parent, false);

        return new Holdet(view);
    }

    @Override
    public void onBindViewHolder( Holdet holder, int position) {
        holder.vip_title.setText(list.get(position).getShippingType());
        holder.pay_type.setText(list.get(position).getPaymentType());
        // The amount is shown with a fixed unit suffix appended by string concatenation.
        holder.pay_price.setText(list.get(position).getOrderAmount()+"元");
        holder.pay_number.setText(list.get(position).getOrderId());
        holder.pay_time.setText(list.get(position).getTime());
        holder.pay_end.setText(list.get(position).getStatus());
        // The status text must match exactly, including the leading and trailing spaces, to pick
        // one of the two badge backgrounds. Any other status sets no badge background here.
        if (list.get(position).getStatus().equals(" 支付成功 ")){
            holder.pay_end.setBackgroundResource(R.drawable.payback1);
        }
        else if (list.get(position).getStatus().equals(" 支付失败 ")) {
            holder.pay_end.setBackgroundResource(R.drawable.payback2);
        }

        holder.rl_back.setBackgroundResource(R.drawable.vipback1);

        // The expanded row shows the detail section and the up arrow on one background. All other
        // rows hide the details and show the down arrow on the other background.
        if (position==opened){
            holder.rl_back.setBackgroundResource(R.drawable.vipback1);
            holder.ll_more.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.shang_ima).into(holder.ima);
        }else {
            holder.rl_back.setBackgroundResource(R.drawable.vipback2);
            holder.ll_more.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.xia_ima).into(holder.ima);
        }

        holder.itemView.setOnClickListener(v -> {
            // Tapping the open row collapses it and rebinds just that row. Tapping another row
            // moves the expansion: the old index is saved first so both the previously open row
            // and the new one are rebound. For example, going from row 2 to row 5 refreshes 2 and
            // 5.
            if (opened==position){
                opened = -1;
                notifyItemChanged(position);
            }else {
                int before = opened;
                opened = position;
                notifyItemChanged(before);
                notifyItemChanged(opened);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout so each bind can set them without searching
     * the view tree again.
     */
    class Holdet extends RecyclerView.ViewHolder {
        TextView vip_title,pay_type,pay_price,pay_number,pay_time,pay_end;
        ImageView pay_ima,ima;
        NeumorphCardView pay_card;
        LinearLayout ll_more,ll;
        RelativeLayout rl_back;
        public Holdet( View itemView) {
            super(itemView);
            vip_title = itemView.findViewById(R.id.vip_title);
            pay_type = itemView.findViewById(R.id.pay_type);
            pay_price = itemView.findViewById(R.id.pay_price);
            pay_number = itemView.findViewById(R.id.pay_number);
            pay_time = itemView.findViewById(R.id.pay_time);
            pay_end = itemView.findViewById(R.id.pay_end);
            pay_ima = itemView.findViewById(R.id.pay_ima);
            ima = itemView.findViewById(R.id.ima);
            ll_more = itemView.findViewById(R.id.ll_more);
            ll = itemView.findViewById(R.id.ll);
            pay_card = itemView.findViewById(R.id.pay_card);
            rl_back = itemView.findViewById(R.id.rl_back);

        }
    }

    /**
     * Index of the expanded row, or -1 when all rows are collapsed. It starts at -1, so the list
     * first appears fully collapsed.
     */
    private int opened = -1;
}

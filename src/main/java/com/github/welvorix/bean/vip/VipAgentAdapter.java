/*
 * Binds a list of VipAgentBean plan options into RecyclerView rows and keeps a single row
 * selected. onBindViewHolder builds the month label and savings text from each bean. A tap on a
 * row runs onItemSelected, which clears the previous selection and marks the tapped row, then
 * reports the position through SipComboCallBack. mLastSelectedPosition is the shared state that
 * links binding and selection.
 */
package com.github.welvorix.bean.vip;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.util.List;

public class VipAgentAdapter extends RecyclerView.Adapter<VipAgentAdapter.Holder> {
    List<VipAgentBean> list;
    Context context;
    /**
     * Starts at 0. It is updated both when a selected bean is bound and when a row is tapped.
     */
    int mLastSelectedPosition;

    public VipAgentAdapter(List<VipAgentBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_agent, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Recording the position during binding lets a selection made in the list before display
        // be cleared on the first tap.
        if (list.get(position).isSelected()) {
            mLastSelectedPosition = position;
        }
        VipAgentBean vipAgentBean = list.get(position);
        int giveMonth = vipAgentBean.getGiveMonth();
        // With month 12, giveMonth 0 gives 12个月 and giveMonth 2 gives 12(2)月.
        String month = giveMonth == 0 ? vipAgentBean.getMonth() + "个月" : vipAgentBean.getMonth() + "(" + giveMonth + ")月";
        int imageUrl = vipAgentBean.getImageUrl();
        // Both prices are Integer in the bean, so unboxing here throws NullPointerException if
        // either was never set.
        int originalPrice = vipAgentBean.getOriginalPrice();
        // Savings are the original price minus the amount paid. For example, 300 minus 240 shows
        // 立省60元 below.
        int discountedPrice = originalPrice - vipAgentBean.getAmountPaid();

        boolean selected = vipAgentBean.isSelected();
        boolean recommend = vipAgentBean.isRecommend();

        holder.ll_box.setBackgroundResource(selected ? R.drawable.rounded_vip_type_yes : R.drawable.rounded_vip_type_no);
        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not they
        // are recommended.
        holder.tv_recommend.setVisibility(recommend ? View.VISIBLE : View.INVISIBLE);

        holder.tv_original_price.setText(originalPrice + "");
        holder.tv_month.setText(month);
        // Adds strike-through to the Paint's existing flags.
        holder.tv_original_price.getPaint().setFlags(holder.tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_discounted_price.setText("立省" + discountedPrice + "元");
        // imageUrl holds a drawable resource id, not a URL.
        holder.image_price.setImageResource(imageUrl);
        holder.itemView.setOnClickListener(v -> {
            onItemSelected(position);
            // Called without a null check, so setComboCallBack must run before any row can be
            // tapped.
            sipComboCallBack.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_recommend;
        TextView tv_month;
        TextView tv_original_price;
        TextView tv_discounted_price;
        ImageView image_price;
        LinearLayout ll_box;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_recommend = itemView.findViewById(R.id.tv_recommend);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            tv_discounted_price = itemView.findViewById(R.id.tv_discounted_price);
            image_price = itemView.findViewById(R.id.image_price);
            ll_box = itemView.findViewById(R.id.ll_box);
        }
    }

    private void onItemSelected(int position) {
        // Example: with row 1 selected, tapping row 3 unselects and redraws row 1, then selects
        // and redraws row 3, leaving mLastSelectedPosition at 3.
        if (mLastSelectedPosition != -1 && mLastSelectedPosition != position) {
            list.get(mLastSelectedPosition).setSelected(false);
            notifyItemChanged(mLastSelectedPosition);
        }
        list.get(position).setSelected(true);
        notifyItemChanged(position);
        mLastSelectedPosition = position;
    }

    public SipComboCallBack sipComboCallBack;

    public void setComboCallBack(SipComboCallBack sipComboCallBack) {
        this.sipComboCallBack = sipComboCallBack;
    }

    public interface SipComboCallBack {
        void onClick(int position);
    }
}

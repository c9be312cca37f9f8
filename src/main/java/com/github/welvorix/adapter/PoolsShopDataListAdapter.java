/*
 * Binds shop entries to rows that show the logo text, name, business state, source and address,
 * plus a count of contacts already called. Each row's logo area gets a rounded background in a
 * random color, regenerated on every bind. Row taps and call-button taps go by position to the
 * ShopCallBack set through setShopCallBack.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.PoolsShopDataListBean;
import com.dalnovel.phone.R;

import java.util.List;
import java.util.Random;

public class PoolsShopDataListAdapter extends RecyclerView.Adapter<PoolsShopDataListAdapter.Holder> {
    List<PoolsShopDataListBean.DataDTO.ListDTO> list;
    Context context;
    public PoolsShopDataListAdapter(List<PoolsShopDataListBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pool_shop_detail, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Concatenating with "" turns each value into text, and a null field displays as "null".
        holder.logo.setText("" + list.get(position).getLogo());
        holder.shopname.setText("" + list.get(position).getShopName());
        holder.businessState.setText("" + list.get(position).getBusinessState());
        holder.comeFrom.setText("" + list.get(position).getComeFrom());
        holder.location.setText("" + list.get(position).getAddress());

        // The listeners capture the position at bind time and call shopCallBack without a null
        // check, so the callback must be set before rows are tapped.
        holder.itemView.setOnClickListener(v -> {
            shopCallBack.click(position);
        });
        holder.call_ima.setOnClickListener(v -> {
            shopCallBack.callima(position);
        });
        // The contacts list must be non-null. When it is empty, the call button and the progress
        // text are both hidden.
        if (list.get(position).getContacts().size() == 0) {
            holder.call_ima.setVisibility(View.GONE);
            holder.call_schedule.setVisibility(View.GONE);
        } else {
            holder.call_ima.setVisibility(View.VISIBLE);
            holder.call_schedule.setVisibility(View.VISIBLE);
        }
        // Counts contacts marked as called. For example, 3 contacts with 2 called shows "2/3".
        int ll = 0;
        for (int i = 0; i < list.get(position).getContacts().size(); i++) {
            if (list.get(position).getContacts().get(i).isCalled()) {
                ll += 1;
            }
        }
        //已拨打数
        holder.call_schedule.setText(ll + "/" + list.get(position).getContacts().size());


        //随机背景色
        Random random = new Random();
        // A new Random on every bind means the color changes whenever a row is rebound, for
        // example when it is scrolled back into view.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Eight radii give an x and y radius for each of the four corners, all 20 pixels.
        drawable.setCornerRadii(new float[]{20, 20, 20, 20, 20, 20, 20, 20});
        // An alpha of 156 out of 255 makes each random color partly transparent.
        drawable.setColor(Color.argb(156, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        holder.rl_ima.setBackground(drawable);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView call_ima;
        RelativeLayout rl_ima;
        TextView shopname, businessState, comeFrom, location, logo, call_schedule;

        public Holder(View itemView) {
            super(itemView);
            call_ima = itemView.findViewById(R.id.call_ima);
            rl_ima = itemView.findViewById(R.id.rl_ima);
            shopname = itemView.findViewById(R.id.shopname);
            businessState = itemView.findViewById(R.id.businessState);
            comeFrom = itemView.findViewById(R.id.comeFrom);
            location = itemView.findViewById(R.id.location);
            logo = itemView.findViewById(R.id.logo);
            call_schedule = itemView.findViewById(R.id.call_schedule);
        }
    }

    /**
     * Receives row taps through click and call-button taps through callima, each with the bound
     * position.
     */
    public ShopCallBack shopCallBack;

    public void setShopCallBack(ShopCallBack shopCallBack) {
        this.shopCallBack = shopCallBack;
    }

    public interface ShopCallBack {
        void click(int position);

        void callima(int position);
    }

}

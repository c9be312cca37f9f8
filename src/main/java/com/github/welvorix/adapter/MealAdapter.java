/*
 * Lists purchasable packages as tappable cards showing minutes and price, plus a type label and
 * icon for type codes 1 and 2. The last list entry is bound but its card is hidden. One card at a
 * time can be highlighted: opened holds its position, and a tap toggles or moves it, rebinds only
 * the affected rows, then passes the position to MealCallBack. setMealCallBack must be called
 * before any card is tapped.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.MealBean;
import com.dalnovel.phone.R;

import java.util.List;

public class MealAdapter extends RecyclerView.Adapter<MealAdapter.Holder> {

    List<MealBean.DataDTO> list;
    Context context;

    int num = 0;

    /**
     * Position of the highlighted card, or -1 when none is.
     */
    private int opened = -1;

    public MealAdapter(List<MealBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public MealAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meal, parent, false);
        MealAdapter.Holder holder = new MealAdapter.Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The last entry still counts in getItemCount but shows no card: with four entries, only
        // positions 0 to 2 appear as cards.
        if (position == list.size() - 1) {
            holder.card.setVisibility(View.GONE);
        } else {
            holder.card.setVisibility(View.VISIBLE);
            if (list.get(position).getType() == 2) {
                holder.typetext.setText("加量包");
                holder.typetext.setTextColor(Color.rgb(255, 255, 255));
                holder.rl1_ima.setVisibility(View.VISIBLE);
            } else if (list.get(position).getType() == 1) {
                holder.typetext.setText("基础套餐");
                holder.typetext.setTextColor(Color.rgb(0, 0, 0));
                holder.rl1_ima.setVisibility(View.INVISIBLE);
            }
        }

        // Minutes and price get a unit suffix appended. This runs for every row, including the
        // hidden last one.
        holder.min.setText(list.get(position).getMinutes() + "分钟");
        holder.price.setText(list.get(position).getPrice() + "元");

        holder.card.setOnClickListener(v -> {
            Log.e("aaa", "点击的数据:" + position);
            mealCallBack.onClick(position);
        });

        holder.card.setOnClickListener(v -> {
            // Example: with card 1 open, tapping card 3 notifies 1 and 3, so only those rebind, 1
            // with vipback2 and 3 with vipback1. Tapping 3 again sets opened to -1 and rebinds
            // just 3.
            if (opened == position) {
                opened = -1;
                notifyItemChanged(position);
            } else {
                int oldopened = opened;
                opened = position;
                notifyItemChanged(oldopened);
                notifyItemChanged(opened);

            }
            // Runs after the state change on both select and deselect, so the position alone does
            // not tell the caller whether the card is now open.
            mealCallBack.onClick(position);
        });
        // Set on every bind because a recycled holder keeps the background of the row it showed
        // before.
        if (position == opened) {
            holder.card.setBackgroundResource(R.drawable.vipback1);
        } else {
            holder.card.setBackgroundResource(R.drawable.vipback2);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public MealCallBack mealCallBack;

    public void setMealCallBack(MealCallBack mealCallBack) {
        this.mealCallBack = mealCallBack;
    }

    public interface MealCallBack {
        void onClick(int position);
    }


    class Holder extends RecyclerView.ViewHolder {

        RelativeLayout card;
        TextView price;
        TextView min;
        ImageView rl1_ima;
        TextView typetext;
        RelativeLayout rl1;
        RelativeLayout rl0;


        /**
         * Finds each view once per inflated row so binds only update the cached views.
         */
        public Holder(View itemView) {
            super(itemView);
            rl1_ima = itemView.findViewById(R.id.rl1_ima);
            card = itemView.findViewById(R.id.card);
            rl0 = itemView.findViewById(R.id.rl0);
            rl1 = itemView.findViewById(R.id.rl1);
            min = itemView.findViewById(R.id.min);
            price = itemView.findViewById(R.id.price);
            typetext = itemView.findViewById(R.id.typetext);
        }
    }
}

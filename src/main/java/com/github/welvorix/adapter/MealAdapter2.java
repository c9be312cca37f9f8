/*
 * Lists packages as cards but fills in only entries of type 1, while rows of any other type stay
 * in the adapter with rl0 hidden. Filled cards show minutes and price. One card at a time can be
 * highlighted through opened, which a tap toggles or moves before passing the position to
 * MealCallBack. Positions count hidden rows too, so every position refers into the full list given
 * to the constructor. setMealCallBack must be called before a card is tapped.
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

public class MealAdapter2 extends RecyclerView.Adapter<MealAdapter2.Holder> {

    List<MealBean.DataDTO> list;
    Context context;

    int num = 0;

    /**
     * -1 when no card is open; otherwise a position in the full list, hidden rows included.
     */
    private int opened = -1;

    public MealAdapter2(List<MealBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public MealAdapter2.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meal, parent, false);
        MealAdapter2.Holder holder = new MealAdapter2.Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Texts, the click listener and the background are set only for type-1 entries; a row of
        // any other type skips all of them.
        if (list.get(position).getType() == 1) {
            holder.rl0.setVisibility(View.VISIBLE);
            if (list.get(position).getType() == 2) {
                holder.typetext.setText("加量包");
                holder.typetext.setTextColor(Color.rgb(255, 255, 255));
                holder.rl1_ima.setVisibility(View.VISIBLE);
            } else if (list.get(position).getType() == 1) {
                holder.typetext.setText("基础套餐");
                holder.typetext.setTextColor(Color.rgb(0, 0, 0));
                holder.rl1_ima.setVisibility(View.INVISIBLE);
            }

            // Minutes and price get a unit suffix appended.
            holder.min.setText(list.get(position).getMinutes() + "分钟");
            holder.price.setText(list.get(position).getPrice() + "元");

            holder.card.setOnClickListener(v -> {
                Log.e("aaa", "点击的数据:" + position);
                mealCallBack.onClick(position);
            });

            holder.card.setOnClickListener(v -> {
                // Example: with positions 0 and 2 of type 1 and position 1 hidden, tapping card 2
                // while 0 is open sets opened to 2 and rebinds 0 and 2. Tapping 2 again clears
                // opened and rebinds only 2.
                if (opened == position) {
                    opened = -1;
                    notifyItemChanged(position);
                } else {
                    int oldopened = opened;
                    opened = position;
                    notifyItemChanged(oldopened);
                    notifyItemChanged(opened);

                }
                mealCallBack.onClick(position);
            });

            // Set on every bind because a recycled holder keeps the background of the row it
            // showed before.
            if (position == opened) {
                holder.card.setBackgroundResource(R.drawable.vipback1);
            } else {
                holder.card.setBackgroundResource(R.drawable.vipback2);
            }
        }else {
            // Hidden rows keep their slot, so the positions of later type-1 entries do not shift.
            holder.rl0.setVisibility(View.GONE);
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

    /**
     * Receives the tapped card's position in the full list.
     */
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

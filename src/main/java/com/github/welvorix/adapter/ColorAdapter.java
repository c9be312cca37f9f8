package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.ColorBean;
import com.dalnovel.phone.R;

import java.util.List;

/**
 * Theme colours: a swatch filled with each entry's colour ("#RRGGBB") and its name below. A tap
 * reports the position.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    List<ColorBean> list;
    Context context;

    public ColorAdapter(List<ColorBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public ColorCallBack colorCallBack;

    @NonNull
    @Override
    public ColorAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorAdapter.Holder holder, int position) {
        holder.color_view.setBackgroundColor(Color.parseColor(list.get(position).getColor()));
        holder.color_name.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(v -> colorCallBack.onClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        View color_view;
        TextView color_name;

        public Holder(@NonNull View itemView) {
            super(itemView);
            color_view = itemView.findViewById(R.id.color_view);
            color_name = itemView.findViewById(R.id.color_name);
        }
    }

    public interface ColorCallBack {
        void onClick(int position);
    }

    public void setColorCallBack(ColorCallBack colorCallBack) {
        this.colorCallBack = colorCallBack;
    }
}

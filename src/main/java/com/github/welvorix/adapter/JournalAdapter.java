/*
 * Shows a customer's operation log as a list of item_journal rows. Each row has the current user's
 * avatar, the entry's value as the name and its label as the content.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.welvorix.bean.CRM_Customer_Details_Bean;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;

import java.util.List;

public class JournalAdapter extends RecyclerView.Adapter<JournalAdapter.Holder> {

    List<CRM_Customer_Details_Bean.DataDTO.OperationLogDTO> list;
    Context context;

    public JournalAdapter(List<CRM_Customer_Details_Bean.DataDTO.OperationLogDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_journal, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The avatar URL comes from the stored preference userima and is the same for every row.
        // Glide rounds its corners with a 200-pixel radius.
        Glide.with(context).load(SPUtils.getStringFromSP("userima")).apply(RequestOptions.bitmapTransform(new RoundedCorners(200))).into(holder.userima);
        holder.name.setText(list.get(position).getValue());
        holder.content.setText(list.get(position).getLabel());
        // xian1 is hidden on the first row and xian2 on the last, so a one-row list hides both.
        // Because the check reads list.size() at bind time, a row that stops being last only shows
        // xian2 again when it is re-bound.
        holder.xian1.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.xian2.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView xian1, xian2, userima;
        TextView name, content;

        public Holder(View itemView) {
            super(itemView);
            xian1 = itemView.findViewById(R.id.xian1);
            xian2 = itemView.findViewById(R.id.xian2);
            userima = itemView.findViewById(R.id.userima);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(com.melsanor.live.R.id.content);
        }
    }

}

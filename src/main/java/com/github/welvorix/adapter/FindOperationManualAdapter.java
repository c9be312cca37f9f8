/*
 * Lists FindOperationManualBean entries by title and sends the tapped row's position to a
 * HintCallBack. Binding sets only the title text and the click listener. The other views found in
 * the holder keep the look defined by item_findoperationmanual.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.FindOperationManualBean;
import com.dalnovel.phone.R;

import java.util.List;

public class FindOperationManualAdapter extends RecyclerView.Adapter<FindOperationManualAdapter.Holder> {


    Context context;
    List<FindOperationManualBean.DataDTO> list;
    /**
     * Called directly by the row click lambda, so set it through setHintCallBack before the list
     * can be tapped.
     */
    public HintCallBack hintCallBack;

    public FindOperationManualAdapter(List<FindOperationManualBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_findoperationmanual, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.hint_text.setText(list.get(position).getTitle());
        // The position is captured at bind time, so after the list is edited the adapter must be
        // notified or taps map to the wrong entry.
        holder.itemView.setOnClickListener(v -> hintCallBack.onClick(position));


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setHintCallBack(HintCallBack hintCallBack) {
        this.hintCallBack = hintCallBack;
    }

    public interface HintCallBack {
        void onClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {

        /**
         * Binding never changes hint_ima or ll, so they show whatever the row layout defines.
         */
        ImageView hint_ima;
        TextView hint_text;
        LinearLayout ll;

        public Holder(@NonNull View itemView) {
            super(itemView);

            hint_ima = itemView.findViewById(R.id.hint_ima);
            hint_text = itemView.findViewById(R.id.hint_text);
            ll = itemView.findViewById(R.id.ll);
        }
    }
}

/*
 * Shows a list of strings as tappable items, with at most one highlighted. A tap first reports its
 * position to StrCallBack, if one is set, and then setIndex moves or clears the highlight and
 * redraws every item.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.util.List;

public class GetPoolAdapter extends RecyclerView.Adapter<GetPoolAdapter.Holder> {

    List<String> list;
    Context context;

    public GetPoolAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_pool_str, parent, false);
        return new Holder(view);
    }

    /**
     * The highlighted position, -1 for none. indexlast holds the last position selected by
     * setIndex; it starts at -2, so no position matches it before the first call.
     */
    private int index=-1;
    private int indexlast=-2;

    public void setIndex(int index) {
        // A second tap on the selected item deselects it. For example, tap 4: index=4 and
        // indexlast=4. Tap 4 again: index == indexlast, so the selection clears and indexlast
        // resets to -2, letting a third tap select it.
        if(index ==indexlast){
            this.index = -1;
            indexlast=-2;
        }else{
            this.index = index;
            indexlast=index;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.getnum.setText(list.get(position));
        // Both branches set a background, so a recycled view never keeps the previous item's
        // highlight.
        if(index==position){
            holder.getnum.setBackgroundResource(R.drawable.shape_get_pool2);
        }else{
            holder.getnum.setBackgroundResource(R.drawable.shape_get_pool);
        }
        // The callback runs before setIndex, so it sees the tap before the highlight changes; the
        // position is fixed at bind time.
        holder.getnum.setOnClickListener(v->{
           if(strCallBack!=null ){
               strCallBack.click(position);
           }
            setIndex(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView getnum;
        public Holder(View itemView) {
            super(itemView);
            getnum = itemView.findViewById(R.id.getnum);
        }
    }

    public StrCallBack strCallBack;

    public interface StrCallBack {
        void click(int position);
    }

    public void setStrCallBack(StrCallBack strCallBack) {
        this.strCallBack = strCallBack;
    }
}

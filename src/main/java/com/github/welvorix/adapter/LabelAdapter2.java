/*
 * Shows the same grouped label list as LabelAdapter, but for picking values. Each row of
 * item_label_tit2 shows a group title over a flexbox of value chips. Tapping a chip reports the
 * group and chip positions through LabelCallBack, then highlights that chip. Each group's inner
 * SmallAdapter keeps its own selection state, so one chip per group can be highlighted, and there
 * is no delete control.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.RecordLabelBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.util.List;

public class LabelAdapter2 extends RecyclerView.Adapter<LabelAdapter2.Holder> {

    List<RecordLabelBean.DataDTO> list;
    Context context;

    public LabelAdapter2(List<RecordLabelBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label_tit2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(list.get(position).getLabel());
        // wai_position ties the inner adapter to its group, so chip taps can report both
        // positions. The inner adapter, and with it the selection, is created anew on every bind
        // of the group row.
        SmallAdapter adapter = new SmallAdapter(list.get(position).getValue(), context, position);
        holder.recyclerview.setLayoutManager(new FlexboxLayoutManager(context));
        holder.recyclerview.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerview;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(butterknife.R.id.title);
            recyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }

    public class SmallAdapter extends RecyclerView.Adapter<SmallAdapter.Holder> {

        List<RecordLabelBean.DataDTO.ValueDTO> list2;
        Context context;
        int wai_position;

        public SmallAdapter(List<RecordLabelBean.DataDTO.ValueDTO> list2, Context context, int wai_position) {
            this.list2 = list2;
            this.context = context;
            this.wai_position = wai_position;
        }

        /**
         * -1 means no chip has been chosen in this group yet.
         */
        private int index = -1;//正在被选中状态的item position
        private int indexlast = -2;//上次被选中的item position
        /**
         * Set during the bind that shows the chosen chip as deselected, then reset in the same
         * bind.
         */
        private boolean isindex = false;

        /**
         * Records the chosen chip and re-binds all chips, which applies the highlight rules in
         * onBindViewHolder.
         */
        public void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_label_content, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.content.setText(list2.get(position).getStr());
            // A tap highlights the chip with blue text on bg_call_times_corner, and tapping the
            // same chip again shows it plain. Trace: the first tap on chip 2 sets index to 2 while
            // indexlast is -2, so the chip is highlighted and indexlast becomes 2. The second tap
            // binds with index equal to indexlast, so the plain style wins and indexlast returns
            // to -2. A third tap highlights the chip again.
            if (index == position) {
                holder.content.setBackgroundResource(R.drawable.bg_call_times_corner);
                holder.content.setTextColor(Color.rgb(74, 119, 252));
                if (index == indexlast) {
                    holder.content.setBackgroundResource(R.drawable.bg_label);
                    holder.content.setTextColor(Color.rgb(0, 0, 0));
                    isindex = true;
                }
                if (isindex) {
                    indexlast = -2;
                    isindex = false;
                } else {
                    indexlast = position;
                }
            } else {
                holder.content.setBackgroundResource(R.drawable.bg_label);
                holder.content.setTextColor(Color.rgb(0, 0, 0));
            }
            // The callback runs before setIndex, so labelCallBack must be set before any chip is
            // tapped. Both positions are the ones captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    labelCallBack.Click(wai_position, position);
                    setIndex(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list2.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView content;

            public Holder(View itemView) {
                super(itemView);
                content = itemView.findViewById(com.melsanor.live.R.id.content);
            }
        }
    }

    public LabelCallBack labelCallBack;

    public void setLabelCallBack(LabelCallBack labelCallBack) {
        this.labelCallBack = labelCallBack;
    }

    public interface LabelCallBack {
        /**
         * groupPosition is the outer row, and childPosition is the chip within that row.
         */
        void Click(int groupPosition, int childPosition);
    }

}

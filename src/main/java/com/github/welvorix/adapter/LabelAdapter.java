/*
 * Lists record label groups. Each row of item_label_tit shows the group's label, a delete icon,
 * and a nested flexbox list of the group's values built by the inner SmallAdapter. A delete tap is
 * only reported, with the group position, through the DeleteCallBack set by setDeleteCallBack. The
 * list is not changed here, so the caller removes the item and notifies the adapter.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.RecordLabelBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.Holder> {

    List<RecordLabelBean.DataDTO> list;
    Context context;

    public LabelAdapter(List<RecordLabelBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label_tit, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(list.get(position).getLabel());
        // The listener captures the bind-time position, and deleteCallBack must be set before the
        // first tap. After a removal, the caller has to refresh the rows so their positions match
        // the list again.
        holder.delete_ima.setOnClickListener(v -> {
            deleteCallBack.onclick(position);
        });
        // A new inner adapter and FlexboxLayoutManager are created on every bind, so a recycled
        // row never keeps the previous group's values.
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
        ImageView delete_ima;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(butterknife.R.id.title);
            recyclerview = itemView.findViewById(R.id.recyclerview);
            delete_ima = itemView.findViewById(R.id.delete_ima);
        }
    }

    public DeleteCallBack deleteCallBack;

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public interface DeleteCallBack {
        void onclick(int position);
    }

    /**
     * Shows one group's values as wrapping chips in item_label_content, each showing getStr. It is
     * read-only and has no click handling.
     */
    public class SmallAdapter extends RecyclerView.Adapter<SmallAdapter.Holder> {

        List<RecordLabelBean.DataDTO.ValueDTO> list2;
        Context context;
        int index;

        public SmallAdapter(List<RecordLabelBean.DataDTO.ValueDTO> list2, Context context, int index) {
            this.list2 = list2;
            this.context = context;
            this.index = index;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_label_content, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.content.setText(list2.get(position).getStr());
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

}

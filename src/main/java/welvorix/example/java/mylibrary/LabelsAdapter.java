package welvorix.example.java.mylibrary;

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

import java.util.Arrays;
import java.util.List;

/**
 * The call labels by group (the reply of /api/app/recordLabel), each group's values as flexbox chips.
 * A value named in the comma-joined selection (the "label" string CheckLabelActivity returns) is drawn
 * selected.
 */
public class LabelsAdapter extends RecyclerView.Adapter<LabelsAdapter.Holder> {

    List<RecordLabelBean.DataDTO> list;
    Context context;
    List<String> selected;

    public LabelsAdapter(Context context, List<RecordLabelBean.DataDTO> list, String selected) {
        this.context = context;
        this.list = list;
        this.selected = Arrays.asList((selected == null ? "" : selected).split(","));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label_tit2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(list.get(position).getLabel());
        holder.recyclerview.setLayoutManager(new FlexboxLayoutManager(context));
        holder.recyclerview.setAdapter(new ValueAdapter(list.get(position).getValue()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerview;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }

    class ValueAdapter extends RecyclerView.Adapter<ValueAdapter.Holder> {

        List<RecordLabelBean.DataDTO.ValueDTO> values;

        ValueAdapter(List<RecordLabelBean.DataDTO.ValueDTO> values) {
            this.values = values;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_label_content, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            String str = values.get(position).getStr();
            holder.content.setText(str);
            if (selected.contains(str)) {
                holder.content.setBackgroundResource(R.drawable.bg_call_times_corner);
                holder.content.setTextColor(Color.rgb(74, 119, 252));
            } else {
                holder.content.setBackgroundResource(R.drawable.bg_label);
                holder.content.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        @Override
        public int getItemCount() {
            return values.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView content;

            Holder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.content);
            }
        }
    }
}

/*
 * Lists received files with their name, number count and import time, and can add a checkbox to
 * each row. The sty mode chosen at construction decides whether the checkboxes show. The selection
 * lives in checkedItems, keyed by item rather than by row, so it is independent of which view
 * currently shows an item. Taps on the row body, as opposed to the box, are passed on by position
 * through File_twoCallBack.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.ReceiveFileBean;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.List;

public class Receive_File_Adapter extends RecyclerView.Adapter<Receive_File_Adapter.Holder> {
    List<ReceiveFileBean.DataDTO> list = new ArrayList<>();
    List<String> listid = new ArrayList<>();
    /**
     * Items whose box is checked. contains and remove rely on DataDTO equality, so two equal items
     * count as one.
     */
    private final List<ReceiveFileBean.DataDTO> checkedItems = new ArrayList<>();
    Context context;
    /**
     * Display mode: 1 hides the checkboxes and 2 shows them. Any other value leaves visibility
     * unchanged.
     */
    int sty;
    public Receive_File_Adapter(List<ReceiveFileBean.DataDTO> list, Context context, int sty) {
        this.list = list;
        this.context = context;
        this.sty = sty;
    }

    public File_twoCallBack file_twoCallBack;

    @NonNull
    @Override
    public Receive_File_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receive_file_two, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Receive_File_Adapter.Holder holder, int position) {
        if (sty==1){
            holder.check.setVisibility(View.GONE);
        }else if (sty==2){
            holder.check.setVisibility(View.VISIBLE);
        }
        holder.name.setText(list.get(position).getFileName());
        // The count and the time are shown after fixed label prefixes, concatenated with the raw
        // values.
        holder.file_sum.setText("号码总量 : " + list.get(position).getCount());
        holder.time.setText("导入时间 : " + list.get(position).getTime());
        // Row taps go to file_twoCallBack, which must be set first because it is called without a
        // null check. The checkbox's checked state is restored from checkedItems.
        final ReceiveFileBean.DataDTO item = list.get(position);
        // The listener is detached before setChecked. Otherwise, restoring the state of a recycled
        // row would fire the previous row's listener and add or remove the wrong item.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(checkedItems.contains(item));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // This guard keeps an item from being listed twice if the listener reports
                    // true again.
                    if (!checkedItems.contains(item)) {
                        checkedItems.add(item);
                    }
                } else {
                    // remove(Object) drops the first equal item, and does nothing if the item was
                    // never checked.
                    checkedItems.remove(item);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file_twoCallBack.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView file_sum;
        TextView time;
        CheckBox check;

        public Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.file_name);
            file_sum = itemView.findViewById(R.id.file_sum);
            time = itemView.findViewById(R.id.file_time);
            check=itemView.findViewById(R.id.check);
        }
    }

    public interface File_twoCallBack {
        void onClick(int position);
    }

    public void setFile_twoCallBack(File_twoCallBack file_twoCallBack) {
        this.file_twoCallBack = file_twoCallBack;
    }

}

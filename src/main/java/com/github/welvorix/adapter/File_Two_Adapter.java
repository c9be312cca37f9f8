/*
 * Binds FileTwoBean entries to rows that show a name, an optional source, a count, a time and a
 * progress bar with percentage text. Row taps and long presses go to a File_twoCallBack by
 * position. A mode fixed at construction decides whether rows show a selection checkbox. Selected
 * beans are kept in checkedItems, apart from the bean data, and every bind restores its checkbox
 * from that list, so a selection survives holder recycling.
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

import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.utils.CustomizedProgressBar;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.List;

public class File_Two_Adapter extends RecyclerView.Adapter<File_Two_Adapter.Holder> {

    Context context;
    /**
     * Both row listeners call it without a null check, so set it through setFile_twoCallBack
     * before rows are tapped.
     */
    public File_twoCallBack file_twoCallBack;
    List<FileTwoBean.DataDTO> list = new ArrayList<>();
    List<String> listid = new ArrayList<>();
    /**
     * Membership uses contains and remove, so it depends on the bean's equals. The contains check
     * before add keeps one entry per bean.
     */
    private final List<FileTwoBean.DataDTO> checkedItems = new ArrayList<>();

    /**
     * Mode value: 1 hides the checkbox and 2 shows it. Any other value leaves the visibility the
     * recycled or freshly inflated view already had.
     */
    int sty;

    public File_Two_Adapter(List<FileTwoBean.DataDTO> list, Context context, int stys) {
        this.list = list;
        this.context = context;
        this.sty = stys;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_two, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (sty == 1) {
            holder.check.setVisibility(View.GONE);
        } else if (sty == 2) {
            holder.check.setVisibility(View.VISIBLE);
        }
        holder.name.setText(list.get(position).getName());
        // The checkbox's checked state is restored from checkedItems.
        final FileTwoBean.DataDTO item = list.get(position);
        // Removing the listener first stops the setChecked call below from firing the listener
        // left from the holder's previous item, which would add or remove the wrong bean.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(checkedItems.contains(item));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!checkedItems.contains(item)) {
                        checkedItems.add(item);
                    }
                } else {
                    checkedItems.remove(item);
                }
            }
        });
        // Both branches set visibility, because a recycled holder may have been hidden for an
        // earlier row with an empty source.
        if(list.get(position).getSource().isEmpty()){
            holder.file_source.setVisibility(View.GONE);
        } else {
            holder.file_source.setVisibility(View.VISIBLE);
        }
        holder.file_source.setText(list.get(position).getSource());
        holder.file_sum.setText("号码总量 : " + list.get(position).getCount());
        holder.time.setText("导入时间 : " + list.get(position).getTime());
        // The progress value is scaled by 100 and the cast truncates toward zero, so 0.456 becomes
        // 45. That same integer drives both the bar and the percentage text.
        int i = (int) (Double.valueOf(list.get(position).getJd()) * 100);
        holder.progressBar.setCurrentCount(i);
        holder.file_pro_text.setText("呼叫进度："+i+"%");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                file_twoCallBack.onClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no click is delivered after it.
                file_twoCallBack.onLongClick222(position);
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setFile_twoCallBack(File_twoCallBack file_twoCallBack) {
        this.file_twoCallBack = file_twoCallBack;
    }

    public interface File_twoCallBack {
        void onClick(int position);

        void onLongClick222(int position);

    }

    class Holder extends RecyclerView.ViewHolder {

        TextView name, time, file_sum,file_pro_text,file_source;
        CustomizedProgressBar progressBar;
        CheckBox check;

        public Holder(@NonNull View itemView) {
            super(itemView);
            file_source = itemView.findViewById(R.id.file_source);
            file_pro_text = itemView.findViewById(R.id.file_pro_text);
            name = itemView.findViewById(R.id.file_name);
            file_sum = itemView.findViewById(R.id.file_sum);
            time = itemView.findViewById(R.id.file_time);
            progressBar = itemView.findViewById(R.id.file_progress);
            check = itemView.findViewById(R.id.check);


        }
    }
}

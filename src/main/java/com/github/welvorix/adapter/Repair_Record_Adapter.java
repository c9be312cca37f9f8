package com.github.welvorix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Recording files found for a customer: name and time of each, with a call icon (dials the number
 * in the file name) and a play icon (plays the file).
 */
public class Repair_Record_Adapter extends RecyclerView.Adapter<Repair_Record_Adapter.Holder> {
    List<File> list;
    Context context;

    public Repair_Record_Adapter(List<File> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public FileCallBack fileCallBack;

    @NonNull
    @Override
    public Repair_Record_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_repair_file, parent, false);
        return new Holder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull Repair_Record_Adapter.Holder holder, int position) {
        File file = list.get(position);
        holder.file_name.setText(file.getName());
        holder.file_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.lastModified()));
        holder.call_ima.setOnClickListener(v -> fileCallBack.callPhone(getPhone(file.getName())));
        holder.play_ima.setOnClickListener(v -> fileCallBack.openMxx(file.getPath()));
        holder.itemView.setOnClickListener(v -> fileCallBack.onClick(holder.getAdapterPosition()));
    }

    /**
     * Recordings are named "<number or contact>_<yyyyMMddHHmmss>.<ext>". The digits before the
     * last underscore are the number: "138 0013 8000_20240101120000.mp3" gives "13800138000".
     */
    static String getPhone(String name) {
        int end = name.lastIndexOf('_');
        if (end < 0) {
            end = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        }
        return name.substring(0, end).replaceAll("[^0-9]", "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView file_name;
        TextView file_time;
        ImageView call_ima;
        ImageView play_ima;

        public Holder(@NonNull View itemView) {
            super(itemView);
            file_name = itemView.findViewById(R.id.file_name);
            file_time = itemView.findViewById(R.id.file_time);
            call_ima = itemView.findViewById(R.id.call_ima);
            play_ima = itemView.findViewById(R.id.play_ima);
        }
    }

    /** Row tap picks the recording (onClick), the icons dial its number or play it; callers take what they need. */
    public interface FileCallBack {
        default void callPhone(String phone) {
        }

        default void openMxx(String path) {
        }

        default void onClick(int position) {
        }
    }

    public void setFileCallBack(FileCallBack fileCallBack) {
        this.fileCallBack = fileCallBack;
    }
}

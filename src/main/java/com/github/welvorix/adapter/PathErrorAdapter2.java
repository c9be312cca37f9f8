/*
 * Shows each candidate recording folder with its audio file count, a path line and a time line,
 * all worked out through FileUtil. The delete button hands the row's File to PathErrorCallBack.
 * Folders that are empty paths or missing on disk hide the detail block and delete button, but the
 * count line is still set.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.utils.FileUtil;
import com.dalnovel.phone.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class PathErrorAdapter2 extends RecyclerView.Adapter<PathErrorAdapter2.Holder> {
    Context context;
    List<File> list;

    public PathErrorAdapter2(List<File> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public PathErrorAdapter2.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_error_path2, parent, false);
        return new PathErrorAdapter2.Holder(view);
    }


    @Override
    public void onBindViewHolder(final PathErrorAdapter2.Holder holder, int position) {
        if (list.get(position) != null){
            String recordPath = list.get(position).getPath();
            Log.i("bitcat", "路径：" + recordPath);
            // Both FileUtil calls run on every bind; their results are read below once the folder
            // is known to exist.
            String recordPathResult = FileUtil.checkRecordPathResult(recordPath);
            int fileCount = FileUtil.getFileCount(recordPath);
            // Here list.size() is at least 1, since position indexes into it, so the count text is
            // always set; a folder with 3 recordings shows a count of 3.
            holder.sum.setText(list.size()>0? "当前文件夹下有录音:" + fileCount + "条" : "");
            Log.e("aaa", "每个路径的录音111:" + String.valueOf(list.get(position)) + new File(recordPath).exists());
            if (TextUtils.isEmpty(recordPath) || !new File(recordPath).exists()) {
                holder.ll.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
            } else {
                holder.ll.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.VISIBLE);
                // setSelected(true) is what lets a TextView scroll a long path when its layout
                // gives it marquee ellipsizing.
                holder.path.setSelected(true);
                // With recordings present, recordPathResult is used as a file path and its
                // modification time is shown. With none, the folder path is shown and
                // recordPathResult goes into the time line as plain text.
                if (fileCount > 0) {
                    holder.path.setText(recordPathResult);
                    holder.time.setText("最后操作时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new File(recordPathResult).lastModified()));
                } else {
                    holder.path.setText(recordPath);
                    holder.time.setText(recordPathResult);
                }
            }




            // The File is looked up at tap time, using the position captured at this bind.
            holder.delete.setOnClickListener(v -> {
                pathErrorCallBack.delete(list.get(position));
            });

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView path, sum, time;
        LinearLayout ll;
        Button delete;
        public Holder(View itemView) {
            super(itemView);
            sum = itemView.findViewById(R.id.sum);
            path = itemView.findViewById(R.id.path);
            time = itemView.findViewById(R.id.time);
            ll = itemView.findViewById(R.id.ll);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Receives the row's File itself rather than its position; it is read only when the delete
     * button is tapped.
     */
    public PathErrorCallBack pathErrorCallBack;

    public void setPathErrorAdapter(PathErrorCallBack pathErrorCallBack) {
        this.pathErrorCallBack = pathErrorCallBack;
    }

    public interface PathErrorCallBack {
        public void delete(File file);
    }




    private static boolean checkFileNameEnd(String fileName) {
        String[] constants = {".amr", ".wav", ".aac", ".m4a", ".mp3", ".awb"};

        for (String fileNamePiex : constants) {

            if (fileName.toLowerCase().contains(fileNamePiex)) {
                return true;
            }
        }

        return false;
    }

    private static boolean checkFileName(String fileName) {

        return true;
    }


}

/*
 * For each folder in the list, shows the most recently modified audio file found anywhere beneath
 * it, with its path and last-modified time, and reports a tapped row by position. Binding drives
 * the work: onBindViewHolder calls searchFiles to walk the folder tree, then getLastFile to pick
 * the newest result. The scan runs again every time a row is bound, including when a recycled row
 * is rebound after scrolling.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PathErrorAdapter extends RecyclerView.Adapter<PathErrorAdapter.Holder> {
    Context context;
    List<File> list;

    public PathErrorAdapter(List<File> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public PathErrorAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_error_path, parent, false);
        return new PathErrorAdapter.Holder(view);
    }


    @Override
    public void onBindViewHolder(final PathErrorAdapter.Holder holder, int position) {
        // A null entry skips all binding, so the row keeps the views and tap listener set by its
        // previous bind.
        if (list.get(position) != null){
            List<File> files = searchFiles(list.get(position));
            File lastFile = getLastFile(files);
            Log.e("aaa", "每个路径的录音111:" + String.valueOf(list.get(position)) );
            Log.e("aaa", "每个路径的录音222:" +  getLastFile(files) );
            // When no audio file is found, the row's content is hidden. A file of length 0 leaves
            // both texts empty.
            if (lastFile!=null){
                holder.rl.setVisibility(View.VISIBLE);
                if (lastFile.length()>0){
                    holder.path.setText("请检查以下录音是否是你最近拨打的通话录音,点击可以直接设置为此路径" + lastFile.getPath());
                    // lastModified is epoch milliseconds; SimpleDateFormat.format takes it as a
                    // Number and renders it in the device's default time zone.
                    holder.time.setText("最后操作时间:" +  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastFile.lastModified()));

                } else {
                    holder.path.setText("");
                    holder.time.setText("");
                }
            }else {
                holder.rl.setVisibility(View.GONE);
            }

            // The listener is set whether or not the content block is visible, and
            // pathErrorCallBack is read only when the tap happens.
            holder.itemView.setOnClickListener(v -> {
                pathErrorCallBack.Click(position);
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView path, time;
        RelativeLayout rl;
        public Holder(View itemView) {
            super(itemView);
            path = itemView.findViewById(R.id.path);
            time = itemView.findViewById(R.id.time);
            rl = itemView.findViewById(R.id.rl);
        }
    }

    public PathErrorCallBack pathErrorCallBack;

    public void setPathErrorAdapter(PathErrorCallBack pathErrorCallBack) {
        this.pathErrorCallBack = pathErrorCallBack;
    }

    public interface PathErrorCallBack {
        public void Click(int position);
    }




    // 递归的方式，搜索得到目录下所有的文件
    private static List<File> searchFiles(File folder) {

        // If the starting point is itself a file it is added, and listFiles then returns null for
        // it, so the result is just that one file.
        List<File> result = new ArrayList<>();
        if (folder.isFile())
            result.add(folder);

        // The filter keeps every directory, because checkFileName accepts any name, and every
        // entry whose name contains an audio suffix anywhere, so "x.mp3.tmp" is kept too.
        File[] subFolders = folder.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file) {
                if (file.isDirectory() && PathErrorAdapter.checkFileName(file.getName()))
                    return true;
                if (PathErrorAdapter.checkFileNameEnd(file.getName()))
                    return true;
                return false;
            }
        });
        // listFiles returns null for a missing or unreadable folder, which gives an empty result
        // rather than an exception.
        if (subFolders != null) {
            for (File file : subFolders) {
                if (file.isFile()) {
                    // 如果是文件则将文件添加到结果列表中
                    result.add(file);
                } else {
                    // 如果是文件夹，则递归调用本方法，然后把所有的文件加到结果列表中
                    List<File> foldResult = searchFiles(file);
                    result.addAll(foldResult);
                }
            }
        }
        return result;
    }

    private static boolean checkFileNameEnd(String fileName) {
        String[] constants = {".amr", ".wav", ".aac", ".m4a", ".mp3", ".awb"};

        for (String fileNamePiex : constants) {

            // Lower-casing makes the match ignore case, so "CALL.AMR" matches ".amr".
            if (fileName.toLowerCase().contains(fileNamePiex)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts every directory name, so the search descends into all subfolders.
     */
    private static boolean checkFileName(String fileName) {

        return true;
    }

    private static File getLastFile(List<File> files) {
        // Starting from 0 and replacing only on a strictly greater time means ties keep the first
        // file found, and a file whose lastModified is 0, as File reports when it cannot read the
        // time, is never picked. A null or empty list returns null.
        long lastModified = 0;
        File file = null;
        if (files != null && files.size() > 0) {
            for (File file1 : files) {
                if (file1.lastModified() > lastModified) {
                    lastModified = file1.lastModified();
                    file = file1;
                }
            }
        }
        return file;
    }



}

/*
 * Lists java.io.File entries with their name, a rounded size and last-modified time, and reports a
 * tapped row's position to a FileCallBack. Size and time are read from the File objects at each
 * bind, so they reflect the file system when the row is drawn, not when the list was built.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class File_listAdapter extends RecyclerView.Adapter<File_listAdapter.Holder> {

    Context context;
    List<File> file;
    public FileCallBack fileCallBack;


    
    public File_listAdapter(List<File> list, Context context) {
        this.file = list;

        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_excel,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder( Holder hold, final int position) {

        hold.filename.setText(file.get(position).getName());  //文件名字
        // MB here means 1024 × 1000 bytes. The division is done on longs before Math.round, so the
        // result is already truncated: 2,500,000 bytes shows "2MB". Files of 1024 bytes or less
        // get an empty size text.
        if (file.get(position).length() > 1024 * 1000) {
            hold.filesize.setText(Math.round(file.get(position).length() / (1024*1000)) + "MB");
        } else if (file.get(position).length() > 1024) {
            // Between 1025 and 1,024,000 bytes the size is shown in whole units of 1024 bytes,
            // truncated by long division, so 5000 bytes shows 4KB.
            hold.filesize.setText(Math.round(file.get(position).length() / 1024) + "KB");
        } else {
            hold.filesize.setText("");
        }
        // The formatter uses the device's default locale and time zone and is created anew for
        // each bind. File.lastModified returns 0 for a missing file, which formats as the epoch in
        // that zone.
        hold.filetime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.get(position).lastModified()));

        hold.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fileCallBack.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return file.size();
    }

    /**
     * onClick uses fileCallBack without a check, so this must be called before rows can be tapped.
     */
    public void setFileCallBack(FileCallBack fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    public interface FileCallBack {
        void onClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView filename, filesize, filetime;

        public Holder(View view) {
            super(view);
            filename = view.findViewById(R.id.filename);
            filesize = view.findViewById(R.id.filesize);
            filetime = view.findViewById(R.id.filetime);
        }
    }
}

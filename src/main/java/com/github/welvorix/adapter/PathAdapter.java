/*
 * Shows a list of path strings, each with an icon chosen from how the string ends, and reports a
 * tapped row's position through PathCallBack. The string itself is displayed unchanged, and only
 * the icon depends on it. Each icon is a drawable resource loaded through Glide into the row's
 * ImageView.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnovel.phone.R;

import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.Holder> {
    Context context;
    List<String> list;

    public PathAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public PathAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_path, parent, false);
        return new PathAdapter.Holder(view);
    }


    @Override
    public void onBindViewHolder(final PathAdapter.Holder holder, int position) {
        // Every branch below loads an icon into ima, so a recycled row never keeps the icon of an
        // earlier item.
        holder.text.setText(list.get(position));
        // A string with no dot anywhere gets the record_file_ima icon. Any string with a dot goes
        // through the suffix checks, even when the dot is in a folder name, as in "v1.2/record",
        // which then falls through to the generic icon.
        if (list.get(position).contains(".")) {
            // Suffixes are tested on the upper-cased string with endsWith, so case is ignored and
            // only the text end counts, not a real extension. For example "call.M4a" becomes
            // "CALL.M4A" and gets the music icon, while "a.b/mydoc" ends in DOC and gets the
            // document icon. The checks run in order and the first match wins.
            if (list.get(position).toUpperCase().endsWith("DOC") ||list.get(position).toUpperCase().endsWith("DOCX") ) {
                Glide.with(context).load(R.drawable.docx).into(holder.ima);
            } else if (list.get(position).toUpperCase().endsWith("XLS") ||list.get(position).toUpperCase().endsWith("XLSX")){
                Glide.with(context).load(R.drawable.excel_ima).into(holder.ima);
            } else if (list.get(position).toUpperCase().endsWith("JPG") ||list.get(position).toUpperCase().endsWith("PNG")
                    ||list.get(position).toUpperCase().endsWith("JPEG") ||list.get(position).toUpperCase().endsWith("GIF")){
                Glide.with(context).load(R.drawable.caameraima).into(holder.ima);
            } else if (list.get(position).toUpperCase().endsWith("MP3") ||list.get(position).toUpperCase().endsWith("AWB")
                    ||list.get(position).toUpperCase().endsWith("AMR") ||list.get(position).toUpperCase().endsWith("WAV")
                    ||list.get(position).toUpperCase().endsWith("AAC") ||list.get(position).toUpperCase().endsWith("M4A")){
                Glide.with(context).load(R.drawable.music_ima2).into(holder.ima);
            } else if (list.get(position).toUpperCase().endsWith("MP4") ||list.get(position).toUpperCase().endsWith("AVI")
                    ||list.get(position).toUpperCase().endsWith("MPEG") ||list.get(position).toUpperCase().endsWith("WMV")
                    ||list.get(position).toUpperCase().endsWith("MOV") ||list.get(position).toUpperCase().endsWith("FLV")
                    ||list.get(position).toUpperCase().endsWith("QSV") ||list.get(position).toUpperCase().endsWith("KUX")){
                Glide.with(context).load(R.drawable.videoima).into(holder.ima);
            } else {
                // A string with a dot whose ending matches none of the lists above gets the
                // generic icon.
                Glide.with(context).load(R.drawable.otherima).into(holder.ima);
            }
        }else {
            Glide.with(context).load(R.drawable.record_file_ima).into(holder.ima);
        }
        // Only the position is reported; the caller reads the path from its own list.
        holder.itemView.setOnClickListener(v -> {
            pathCallBack.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView ima;
        public Holder(View itemView) {
            super(itemView);
            ima = itemView.findViewById(R.id.ima);
            text = itemView.findViewById(R.id.text);
        }
    }

    public PathCallBack pathCallBack;

    public void setPathCallBack(PathCallBack pathCallBack) {
        this.pathCallBack = pathCallBack;
    }

    public interface PathCallBack {
        public void onClick(int position);
    }

}

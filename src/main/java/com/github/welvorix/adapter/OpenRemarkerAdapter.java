/*
 * Lists opening-remark records in swipeable rows, each showing name, creation time and whether the
 * record is enabled. Every user action on a row goes to one OpenRemarkerAdapterCallBack: set as
 * default, delete, play recording, and image. The adapter keeps no state beyond the list, so the
 * caller performs each action, updates the record and refreshes the adapter so that the marker and
 * button text follow.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.OpeningRemarksListBean;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.dalnovel.phone.R;

import java.util.List;

//开场白Adapter
public class OpenRemarkerAdapter extends RecyclerView.Adapter<OpenRemarkerAdapter.Holder> {
    Context context;
    List<OpeningRemarksListBean.DataDTO> list;

    public OpenRemarkerAdapter(List<OpeningRemarksListBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public OpenRemarkerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_remarker, parent, false);
        return new OpenRemarkerAdapter.Holder(view);
    }


    @Override
    public void onBindViewHolder(final OpenRemarkerAdapter.Holder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.tvTime.setText(list.get(position).getCreatedAt());

        // One flag drives three views: the marker icon is shown only when it is true, and both the
        // radio button's label and its checked state follow it.
        boolean isDefault = list.get(position).isEnable();
        holder.ivKcbType.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        holder.radio_set.setText(  isDefault ?  "已设置开场白" : "设置开场白");
        holder.radio_set.setChecked(isDefault);

        // A RadioButton checks itself when clicked, so it is reset to the bound value right after
        // the callback; the display then stays tied to the data until the caller changes the
        // record and rebinds.
        holder.radio_set.setOnClickListener(v -> {
            openRemarkerAdapterCallBack.onclickSet(position);
            holder.radio_set.setChecked(isDefault);
        });
        holder.tvDelete.setOnClickListener(v -> {
            openRemarkerAdapterCallBack.onclickDel(position);
        });
        holder.music_file.setOnClickListener(v -> {
            // The row's SeekBar and play icon are handed over so the callback can show playback
            // progress and swap the icon on this exact row without looking it up.
            openRemarkerAdapterCallBack.onclickRecord(position,holder.seekBar,holder.music_file);
        });
        holder.tvSetIma.setOnClickListener(v -> {
            openRemarkerAdapterCallBack.onclickIma(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        RadioButton radio_set;
        TextView tvTime;
        TextView tvName;
        ImageView tvDelete;
        ImageView tvSetIma;
        ImageView ivKcbType;
        ImageView music_file;
        EasySwipeMenuLayout es;
        SeekBar seekBar;
        public Holder(View itemView) {
            super(itemView);
            seekBar = itemView.findViewById(R.id.seekBar);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            tvName = itemView.findViewById(R.id.tvName);
            es = itemView.findViewById(R.id.es);
            music_file = itemView.findViewById(R.id.music_file);
            ivKcbType = itemView.findViewById(R.id.ivKcbType);
            tvSetIma = itemView.findViewById(R.id.tvSetIma);
            radio_set = itemView.findViewById(R.id.radio_set);
        }
    }

    public OpenRemarkerAdapterCallBack openRemarkerAdapterCallBack;

    /**
     * Installs the listener that all four row actions call; it is read at tap time, so it may be
     * set after binding.
     */
    public void setDepartment_adapterCallBack(OpenRemarkerAdapterCallBack openRemarkerAdapterCallBack) {
        this.openRemarkerAdapterCallBack = openRemarkerAdapterCallBack;
    }

    /**
     * Every method receives the adapter position of the tapped row; onclickRecord also gets that
     * row's progress bar and icon.
     */
    public interface OpenRemarkerAdapterCallBack {
        public void onclickRecord(int position, SeekBar sk, ImageView voice_ima);

        public void onclickDel(int position);

        public void onclickSet(int position);

        public void onclickIma(int position);
    }

}

/*
 * Binds call-history entries (History_List) into item_history rows showing call time, a status
 * badge derived from the call duration, an intention badge, the duration as mm:ss and the remark.
 * At most one row is expanded at a time. The opened field holds that row's position, or -1, and
 * onBindViewHolder shows the ll_progress area only for it and loads one of two drawables into ima
 * depending on the state. Tapping a row's ll area moves or clears opened and rebinds the affected
 * rows. Taps go to a HistoryCallBack together with the row's views, so the host can update them,
 * and that callback must be set through setHistoryCallBack before any tap.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.History_List;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class History_Adapter extends RecyclerView.Adapter<History_Adapter.Holder> {

    List<History_List> list;
    Context context;
    /**
     * Null until setHistoryCallBack or direct assignment; both tap listeners call it without a
     * check.
     */
    public HistoryCallBack historyCallBack;

    class Holder extends RecyclerView.ViewHolder {
        TextView his_time, his_type, his_intention, his_ss, his_remark, music_cur, music_length;
        ImageView music_file, ima;
        SeekBar seekBar;
        LinearLayout ll, ll_progress;

        public Holder(View itemView) {
            super(itemView);
            his_time = itemView.findViewById(R.id.his_time);
            his_type = itemView.findViewById(R.id.his_type);
            his_intention = itemView.findViewById(R.id.his_intention);
            his_ss = itemView.findViewById(R.id.his_ss);
            his_remark = itemView.findViewById(R.id.his_remark);
            music_cur = itemView.findViewById(R.id.music_cur);
            music_length = itemView.findViewById(R.id.music_length);
            music_file = itemView.findViewById(R.id.music_file);
            ima = itemView.findViewById(R.id.ima);
            seekBar = itemView.findViewById(R.id.seekBar);
            ll = itemView.findViewById(R.id.ll);
            ll_progress = itemView.findViewById(R.id.ll_progress);
        }
    }

    public History_Adapter(List<History_List> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull History_Adapter.Holder holder, int position) {
        // getCallDate must be a numeric string of epoch milliseconds; it is formatted in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.his_time.setText(sdf.format(Long.valueOf(list.get(position).getCallDate())));
        // The badge is chosen by duration alone: null means not dialed, 0 means not connected, and
        // a positive value means connected, so a duration of 42 picks the third badge. A negative
        // duration matches no case.
        if (list.get(position).getCallDuration() == null) {
            holder.his_type.setText("   未拨打   ");
            holder.his_type.setTextColor(0xff795dd8);
            holder.his_type.setBackgroundResource(R.drawable.bg_picker_wbd);
        } else if (list.get(position).getCallDuration() == 0) {
            holder.his_type.setText("   未接通   ");
            holder.his_type.setTextColor(0xffcb444b);
            holder.his_type.setBackgroundResource(R.drawable.bg_picker_wjt);
        } else if (list.get(position).getCallDuration() > 0) {
            holder.his_type.setText("   已接通   ");
            holder.his_type.setTextColor(0xff18aa79);
            holder.his_type.setBackgroundResource(R.drawable.bg_picker_yjt);
        }


        // getIntention must be non-null. The five known labels each map to padded text and a
        // drawable, and the text color is left as it was.
        if (list.get(position).getIntention().equals("A: 意向强")) {
            holder.his_intention.setText("   A: 意向强   ");
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_yxq);

        } else if (list.get(position).getIntention().equals("B: 意向一般")) {
            holder.his_intention.setText("   B: 意向一般   ");
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_yxyb);

        } else if (list.get(position).getIntention().equals("C: 无意向")) {
            holder.his_intention.setText("   C: 无意向   ");
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_wyx);

        } else if (list.get(position).getIntention().equals("D: 需再跟进")) {
            holder.his_intention.setText("   D: 需再跟进   ");
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_xzgj);

        } else if (list.get(position).getIntention().equals("E: 无需跟进")) {
            holder.his_intention.setText("   E: 无需跟进   ");
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_wxgj);

        }

        // A null duration is shown as 00:00, surrounded by padding spaces like the badges.
        holder.his_ss.setText("   " + formatSeconds(list.get(position).getCallDuration() == null ? 0 : list.get(position).getCallDuration()) + "   ");
        holder.his_remark.setText(list.get(position).getRemark());
        if (position == opened) {
            holder.ll_progress.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.shang_ima).into(holder.ima);

        } else {
            holder.ll_progress.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.xia_ima).into(holder.ima);
        }
        // Toggles the expanded item and refreshes the previously expanded one
        holder.ll.setOnClickListener(v -> {
            // The callback runs before opened changes, so the host sees the state from before the
            // toggle.
            historyCallBack.onClickll(position, holder.music_file);
            // The old value is saved so both rows can be rebound. For example, with opened at 2,
            // tapping row 5 sets opened to 5 and rebinds rows 2 and 5; tapping row 5 again sets it
            // to -1 and rebinds only row 5.
            int lastOpened = opened;
            if (lastOpened == position) {
                opened = -1;
                notifyItemChanged(position);
            } else {
                opened = position;
                notifyItemChanged(lastOpened);
                notifyItemChanged(opened);
            }
        });
        holder.music_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyCallBack.onClick(position,holder.seekBar,holder.music_length,holder.music_cur,holder.music_file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Position of the expanded row, or -1 for none. It persists across binds and is changed only
     * by the ll tap handler.
     */
    private int opened = -1;

    /**
     * Splits whole seconds into minutes and the remainder and zero-pads each to two digits: 125
     * gives 2 and 5, which shows as 02:05. Minutes above 99 print with more digits.
     */
    private String formatSeconds(int timeInSeconds) {
        int minutes = timeInSeconds / 60;
        int seconds = timeInSeconds - minutes * 60;

        return (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
    }

    public void setHistoryCallBack(HistoryCallBack historyCallBack) {
        this.historyCallBack = historyCallBack;
    }

    /**
     * onClickll reports a tap on the row's ll area; onClick reports a tap on music_file and also
     * passes the seek bar and both time texts.
     */
    public interface HistoryCallBack {
        void onClickll(int position, ImageView music_file);

        void onClick(int position, SeekBar seekBar, TextView music_length, TextView music_cur, ImageView music_file);
    }
}

/*
 * Binds call-history records to rows of item_history. Each row shows the call time, a connection
 * badge chosen from the duration, an intention badge, the duration text and the remark, plus an
 * expandable playback panel. The adapter's one shared piece of state, opened, is the position of
 * the single expanded row; a tap on a row's ll toggles it and re-binds the rows involved. Playback
 * is left to the HosCallBack set through setHosCallBack, which receives the row's seek bar, time
 * captions and file icon, so it must be set before any row is tapped.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.HostoryBean;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HostoryAdapter extends RecyclerView.Adapter<HostoryAdapter.Holder> {

    List<HostoryBean.DataDTO> list;
    Context context;

    public HostoryAdapter(List<HostoryBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        return new Holder(view);
    }

    /**
     * Position of the expanded row, or -1 when no row is open. At most one row is expanded,
     * because opening a new one re-binds the previously open row as closed.
     */
    private int opened = -1;

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Incoming calls show the type icon and their own time caption; other calls get the
        // layout's icon visibility and caption back.
        if (list.get(position).isIncoming()) {
            holder.call_record_type.setVisibility(View.VISIBLE);
            holder.strr.setText("来电时间");
        } else {
            holder.call_record_type.setVisibility(holder.defaultTypeVisibility);
            holder.strr.setText(holder.defaultStrrText);
        }
        // getCallDate holds epoch milliseconds as a string. If it is not a number, the exception
        // is caught and the time text is not set in this bind.
        try {
            holder.his_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(list.get(position).getCallDate())));
        } catch (
                NumberFormatException e) {
            e.printStackTrace();
        }

        // The badge follows the duration: null means the call was never dialed, 0 means it was
        // dialed but not connected, and a positive value means it was connected.
        if (list.get(position).getCallDuration() == null) {
            holder.his_type.setText("   未拨打   ");
            holder.his_type.setTextColor(-8823336);
            holder.his_type.setBackgroundResource(R.drawable.bg_picker_wbd);
        } else if (list.get(position).getCallDuration() == 0) {
            holder.his_type.setText("   未接通   ");
            holder.his_type.setTextColor(-3455925);
            holder.his_type.setBackgroundResource(R.drawable.bg_picker_wjt);
        } else if (list.get(position).getCallDuration() > 0) {
            holder.his_type.setText("   已接通   ");
            holder.his_type.setTextColor(-15160711);
            holder.his_type.setBackgroundResource(R.drawable.bg_picker_yjt);
        }

        // Only the five exact A to E strings get their own background with white text. Any other
        // intention value, including an empty one, falls through to the red risk-number badge.
        if (list.get(position).getIntention().equals("A: 意向强")) {
            holder.his_intention.setText("   A: 意向强   ");
            holder.his_intention.setTextColor(Color.rgb(255, 255, 255));
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_yxq);
        } else if (list.get(position).getIntention().equals("B: 意向一般")) {
            holder.his_intention.setText("   B: 意向一般   ");
            holder.his_intention.setTextColor(Color.rgb(255, 255, 255));
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_yxyb);
        } else if (list.get(position).getIntention().equals("C: 无意向")) {
            holder.his_intention.setText("   C: 无意向   ");
            holder.his_intention.setTextColor(Color.rgb(255, 255, 255));
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_wyx);
        } else if (list.get(position).getIntention().equals("D: 需再跟进")) {
            holder.his_intention.setText("   D: 需再跟进   ");
            holder.his_intention.setTextColor(Color.rgb(255, 255, 255));
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_xzgj);
        } else if (list.get(position).getIntention().equals("E: 无需跟进")) {
            holder.his_intention.setText("   E: 无需跟进   ");
            holder.his_intention.setTextColor(Color.rgb(255, 255, 255));
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_wxgj);
        } else {
            holder.his_intention.setText("   风险号码   ");
            holder.his_intention.setTextColor(Color.rgb(255, 0, 0));
            holder.his_intention.setBackgroundResource(R.drawable.bg_intention_fxhm);
        }

        // a call that was never dialed has no duration
        Integer callDuration = list.get(position).getCallDuration();
        // The duration is in seconds, e.g. 75 prints as 01:15. Hours are shown only for calls of
        // an hour or more.
        int seconds = callDuration == null ? 0 : callDuration;
        // In the hour branch, hours are unpadded; for example 3725 seconds gives 1:02:05.
        String durationText = seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        holder.his_ss.setText("   " + durationText + "   ");
        holder.his_remark.setText(list.get(position).getRemark());

        // The expanded state is applied before the recording check below, which may still hide the
        // progress panel. The arrow image is swapped to match the state.
        if (position == opened) {
            holder.ll_progress.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.shang_ima).into(holder.ima);
        } else {
            holder.ll_progress.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.xia_ima).into(holder.ima);
        }
        // Rows with an empty recording path, or whose call was never dialed or not connected,
        // cannot be played. For them the toggle row and progress panel are hidden even if this is
        // the opened row, and the duration is replaced by an unpadded 00:00.
        if (list.get(position).getRecordPath().length() == 0 || callDuration == null || callDuration == 0) {
            holder.ll.setVisibility(View.GONE);
            holder.ll_progress.setVisibility(View.GONE);
            holder.his_ss.setText("00:00");
        } else {
            holder.ll.setVisibility(View.VISIBLE);
        }
        // The callback runs before the toggle and uses the position captured at bind time. Tapping
        // the open row closes it; tapping another row closes the old one and opens this one by
        // re-binding both, which runs the opened check above.
        holder.ll.setOnClickListener(v -> {
            hosCallBack.onClickmore(position, holder.music_file);
            if (opened == position) {
                opened = -1;
                notifyItemChanged(position);
            } else {
                int oldposition = opened;
                opened = position;
                notifyItemChanged(oldposition);
                notifyItemChanged(opened);
            }
        });
        // The callback receives the seek bar, then music_length, then music_cur, then the file
        // icon, in that order. This lets it drive progress and the time captions for this row.
        holder.music_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hosCallBack.onClick(position, holder.seekBar, holder.music_length, holder.music_cur, holder.music_file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView call_record_type, music_file, ima;
        TextView strr, his_time, his_type, his_intention, his_ss, his_remark, music_cur, music_length;
        SeekBar seekBar;
        LinearLayout ll;
        LinearLayout ll_progress;
        int defaultTypeVisibility;
        CharSequence defaultStrrText;

        public Holder(View itemView) {
            super(itemView);
            call_record_type = itemView.findViewById(R.id.call_record_type);
            strr = itemView.findViewById(R.id.strr);
            // These values are read right after inflation, before any bind changes them.
            // onBindViewHolder restores them when a recycled incoming-call row is reused for
            // another kind of call.
            defaultTypeVisibility = call_record_type.getVisibility();
            defaultStrrText = strr.getText();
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

    public HosCallBack hosCallBack;

    public void setHosCallBack(HosCallBack hosCallBack) {
        this.hosCallBack = hosCallBack;
    }

    /**
     * Implemented by the screen that plays recordings. onClickmore fires on every expand or
     * collapse tap, and onClick fires on a tap of the file icon.
     */
    public interface HosCallBack {
        void onClick(int position, SeekBar seekBar, TextView textView, TextView textView1, ImageView imageView);

        void onClickmore(int position, ImageView imageView);
    }

}

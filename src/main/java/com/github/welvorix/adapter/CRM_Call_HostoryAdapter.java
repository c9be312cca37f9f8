/*
 * Renders call history rows with a formatted call time, a status badge chosen from the duration,
 * the duration text, the remark and an expandable playback area. The badge uses null for not
 * dialed, 0 for not connected and greater than 0 for connected. Only one row is expanded at a
 * time, tracked in opened, and only rows with a recording path and a positive duration can expand.
 * Playback is delegated: the row hands its seek bar, time labels and play button to HosCallBack,
 * which receives the views to update.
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
import com.github.welvorix.bean.CRM_Customer_Call_History_Bean;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class CRM_Call_HostoryAdapter extends RecyclerView.Adapter<CRM_Call_HostoryAdapter.Holder> {
    List<CRM_Customer_Call_History_Bean.DataDTO> list;
    Context context;
    public HosCallBack hosCallBack;
    /**
     * Position of the row whose playback area is open, or -1 when none is.
     */
    private int opened=-1;
    public CRM_Call_HostoryAdapter(List<CRM_Customer_Call_History_Bean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_crm_history,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The call date is converted to a Long and formatted as epoch milliseconds in the
            // device time zone. A non-numeric or null value throws NumberFormatException, which is
            // caught here, so his_time is left unchanged.
            holder.his_time.setText(format.format(Long.valueOf(list.get(position).getCallDate())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (list.get(position).getCallDuration()==null){
            holder.his_type.setText("   未拨打   ");
            holder.his_type.setTextColor(Color.rgb(121,93,216));
            holder.his_type.setBackgroundResource(R.drawable.bg_picker_wbd);
        }else {
            // A negative duration matches neither branch, so the badge keeps whatever the recycled
            // view showed.
            if (list.get(position).getCallDuration()==0){
                holder.his_type.setText("   未接通   ");
                holder.his_type.setTextColor(Color.rgb(203,68,75));
                holder.his_type.setBackgroundResource(R.drawable.bg_picker_wjt);
            }else if (list.get(position).getCallDuration()>0){
                holder.his_type.setText("   已接通   ");
                holder.his_type.setTextColor(Color.rgb(24,170,121));
                holder.his_type.setBackgroundResource(R.drawable.bg_picker_yjt);
            }
        }

        if (list.get(position).getCallDuration()!=null){
            // The duration is in seconds and is shown as "mm:ss", or "h:mm:ss" from one hour on.
            // 75 is shown as "01:15" and 3675 as "1:01:15".
            long durationSec = list.get(position).getCallDuration();
            String durationText = durationSec >= 3600
                    ? String.format("%d:%02d:%02d", durationSec / 3600, durationSec / 60 % 60, durationSec % 60)
                    : String.format("%02d:%02d", durationSec / 60, durationSec % 60);
            // The spaces pad the text inside the badge background, the same way the status labels
            // are padded.
            holder.his_ss.setText("   "+durationText+"   ");
        }
        holder.his_remark.setText(list.get(position).getRemark());



        // The arrow image is reloaded through Glide on every bind: shang_ima while expanded,
        // xia_ima while collapsed.
        if (position==opened){
            holder.ll_progress.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.shang_ima).into(holder.ima);
        }
        else {
            holder.ll_progress.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.xia_ima).into(holder.ima);
        }
        // This check runs after the expanded state is applied, so it overrides it. A row without a
        // recording, or with a null or zero duration, hides the toggle and forces its progress
        // area closed even when opened equals its position. It also replaces the duration text
        // with an unpadded "00:00".
        if (list.get(position).getRecordPath()==null || list.get(position).getCallDuration()==null || list.get(position).getCallDuration()==0){
            holder.ll.setVisibility(View.GONE);
            holder.ll_progress.setVisibility(View.GONE);
            holder.his_ss.setText("00:00");//防止意外出现
        }else {
            holder.ll.setVisibility(View.VISIBLE);
        }



        holder.ll.setOnClickListener(v -> {
            // The callback runs before opened changes, so it sees the state from before this tap.
            // Afterwards, rebinding flips the arrow image and the visibility of the progress area.
            hosCallBack.onClickmore(position,holder.music_file);
            //展开或者收起进度条
            if (opened==position){
                opened=-1;
                notifyItemChanged(position);
            }
            else {
                int last=opened;
                opened=position;
                notifyItemChanged(last);
                notifyItemChanged(opened);
            }
        });

        //播放录音：进度条、总播放时间、当前播放时间、播放按钮
        holder.music_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views passed here belong to this holder. If the row is recycled, they will
                // be showing another call.
                hosCallBack.onClick(position,holder.seekBar,holder.music_length,holder.music_cur,holder.music_file);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView his_time;
        TextView his_type;
        TextView his_ss;
        TextView his_remark;
        TextView music_cur;
        TextView music_length;
        ImageView music_file;
        LinearLayout ll;
        LinearLayout ll_progress;
        ImageView ima;
        SeekBar seekBar;

        public Holder(View itemView) {
            super(itemView);
            his_time=itemView.findViewById(R.id.his_time);
            his_type=itemView.findViewById(R.id.his_type);
            his_ss=itemView.findViewById(R.id.his_ss);

            his_remark=itemView.findViewById(R.id.his_remark);
            music_cur=itemView.findViewById(R.id.music_cur);
            music_length=itemView.findViewById(R.id.music_length);
            music_file=itemView.findViewById(R.id.music_file);
            ima=itemView.findViewById(R.id.ima);
            seekBar=itemView.findViewById(R.id.seekBar);
            ll=itemView.findViewById(R.id.ll);
            ll_progress=itemView.findViewById(R.id.ll_progress);

        }
    }

    public void setHosCallBack(HosCallBack hosCallBack) {
        this.hosCallBack = hosCallBack;
    }

    /**
     * onClickmore fires on each expand or collapse tap. onClick fires on the play button and
     * receives the views that display playback progress.
     */
    public interface HosCallBack{
        void onClick(int position, SeekBar seekBar, TextView music_length, TextView music_cur, ImageView music_file);
        void onClickmore(int position, ImageView music_file);
    }
}

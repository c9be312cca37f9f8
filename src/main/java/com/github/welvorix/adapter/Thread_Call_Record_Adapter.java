/*
 * Renders call records as a vertical timeline, one item_thread_call_record row per
 * GetcollectDataBean entry. Each bind works out the date and clock time from the call timestamp
 * and formats the duration. It also picks a connected or not-connected badge from that duration,
 * maps the intention string to a styled label, and shows the recording row only when there is a
 * recording path. Remark, share and play taps all go through one CallBack. The play tap also hands
 * over the row's seek bar and time labels, so the host, not the adapter, drives what that row
 * shows during playback.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.GetcollectDataBean;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class Thread_Call_Record_Adapter extends RecyclerView.Adapter<Thread_Call_Record_Adapter.Holder> {

    List<GetcollectDataBean.DataDTO> list;
    Context context;

    public Thread_Call_Record_Adapter(List<GetcollectDataBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thread_call_record, parent, false);
        return new Holder(view);
    }
    /**
     * Scratch values shared by all binds. Each bind resets them to empty before use, so nothing
     * carries over from one row to the next.
     */
    private String customerName,phoneModel,call_date;
    @Override
    public void onBindViewHolder( Holder holder, int position) {
        // Recycled holders must get their timeline lines back
        if (position==0){
            holder.xian1.setVisibility(View.INVISIBLE);
        }else {
            holder.xian1.setVisibility(View.VISIBLE);
        }

        // The last row hides its lower connector so the line stops at the final entry. A one-item
        // list hides both connectors.
        if (position==list.size()-1){
            holder.xian2.setVisibility(View.INVISIBLE);
        }else {
            holder.xian2.setVisibility(View.VISIBLE);
        }
        holder.phonenumber.setText(""+list.get(position).getPhoneNumber());
        customerName = "";
        phoneModel = "";
        call_date = "";

        // Each getter is read in its own try block, so a failure on one field leaves only that
        // value empty and the rest of the row still binds.
        try {
            customerName = ""+list.get(position).getCustomerName();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            phoneModel = ""+list.get(position).getPhoneModel();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The call date is turned into a Long and formatted as epoch milliseconds in the
            // device's default time zone. If it does not parse as a number, call_date stays empty.
            SimpleDateFormat spd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            call_date = spd.format(Long.valueOf(list.get(position).getCallDate()));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        if (!call_date.isEmpty()){
            // With the fixed pattern, characters 5 to 9 are the MM-dd part and 11 to 15 the HH:mm
            // part. The row therefore shows month-day and hour-minute without year or seconds.
            holder.date.setText(call_date.substring(5,10));
            holder.time.setText(call_date.substring(11,16));
        }

        holder.name_location_date.setText(customerName);
        // Duration is taken as seconds and shown as minutes:seconds, e.g. 75 gives "01:15", or
        // with hours from one hour on, so 3675 gives "1:01:15".
        long durationSec = list.get(position).getCallDuration();
        holder.call_duration.setText(durationSec >= 3600
                ? String.format("%d:%02d:%02d", durationSec / 3600, durationSec / 60 % 60, durationSec % 60)
                : String.format("%02d:%02d", durationSec / 60, durationSec % 60));
        // Zero seconds counts as not connected and any positive duration as connected. A negative
        // duration matches neither branch and leaves the badge as it was.
        if (list.get(position).getCallDuration()==0){
            holder.status.setText("   未接通   ");
            holder.status.setTextColor(0xffCB444B);
            holder.status.setBackgroundResource(R.drawable.bg_picker_wjt);
        }else if (list.get(position).getCallDuration()>0) {
            holder.status.setText("   已接通   ");
            holder.status.setTextColor(0xff18AA79);
            holder.status.setBackgroundResource(R.drawable.bg_picker_yjt);
        }

        // Only these seven exact strings, spaces and letter prefix included, change the label. The
        // first five get white text on their own backgrounds, and the last two share red text and
        // one background. Any other value leaves the label untouched.
        if (list.get(position).getIntention().equals("A: 意向强")){
            holder.location.setText("  A: 意向强  ");
            holder.location.setTextColor(Color.rgb(255,255,255));
            holder.location.setBackgroundResource(R.drawable.bg_intention_yxq);
        }else if (list.get(position).getIntention().equals("B: 意向一般")){
            holder.location.setText("  B: 意向一般  ");
            holder.location.setTextColor(Color.rgb(255,255,255));
            holder.location.setBackgroundResource(R.drawable.bg_intention_yxyb);
        }else if (list.get(position).getIntention().equals("C: 无意向")){
            holder.location.setText("  C: 无意向  ");
            holder.location.setTextColor(Color.rgb(255,255,255));
            holder.location.setBackgroundResource(R.drawable.bg_intention_wyx);
        }else if (list.get(position).getIntention().equals("D: 需再跟进")){
            holder.location.setText("  D: 需再跟进  ");
            holder.location.setTextColor(Color.rgb(255,255,255));
            holder.location.setBackgroundResource(R.drawable.bg_intention_xzgj);
        }else if (list.get(position).getIntention().equals("E: 无需跟进")){
            holder.location.setText("  E: 无需跟进  ");
            holder.location.setTextColor(Color.rgb(255,255,255));
            holder.location.setBackgroundResource(R.drawable.bg_intention_wxgj);
        }else if (list.get(position).getIntention().equals("风险号码")){
            holder.location.setText("  风险号码  ");
            holder.location.setTextColor(Color.rgb(255,0,0));
            holder.location.setBackgroundResource(R.drawable.bg_intention_fxhm);
        }else if (list.get(position).getIntention().equals("命中黑名单")){
            holder.location.setText("  命中黑名单  ");
            holder.location.setTextColor(Color.rgb(255,0,0));
            holder.location.setBackgroundResource(R.drawable.bg_intention_fxhm);
        }

        holder.remark.setText(list.get(position).getRemark());
        // An empty recording path hides the whole playback row. Otherwise the row is shown again,
        // which recycled rows need after being hidden.
        if (list.get(position).getRecordPath().toString().isEmpty()){
            holder.ll_record.setVisibility(View.GONE);
        }else {
            holder.ll_record.setVisibility(View.VISIBLE);
        }
        holder.remark_ima.setOnClickListener(v -> {
            callBack.RemarkClick(position);
        });

        holder.share_record.setOnClickListener(v -> callBack.ShareClick(position));

        // The seek bar, both time labels and the play icon of this row are passed along so the
        // host can update them while the recording plays. The adapter keeps no playback state
        // itself.
        holder.music_file.setOnClickListener(v -> {
            callBack.onClick(position,holder.seekBar,holder.music_length,holder.music_cur,holder.music_file);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }




    class Holder extends RecyclerView.ViewHolder {
        TextView phonenumber,status,name_location_date,location,call_duration,remark,date,time,music_cur,music_length;
        RelativeLayout ll_record;
        ImageView remark_ima,xian1,xian2,share_record,music_file;
        SeekBar seekBar;
        public Holder( View itemView) {
            super(itemView);
            ll_record = itemView.findViewById(R.id.ll_record);
            phonenumber = itemView.findViewById(R.id.phonenumber);
            status = itemView.findViewById(R.id.status);
            name_location_date = itemView.findViewById(R.id.name_location_date);
            location = itemView.findViewById(R.id.location);
            call_duration = itemView.findViewById(R.id.call_duration);
            remark = itemView.findViewById(R.id.remark);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(butterknife.R.id.time);
            music_cur = itemView.findViewById(R.id.music_cur);
            music_length = itemView.findViewById(R.id.music_length);
            remark_ima = itemView.findViewById(R.id.remark_ima);
            xian1 = itemView.findViewById(R.id.xian1);
            xian2 = itemView.findViewById(R.id.xian2);
            share_record = itemView.findViewById(R.id.share_record);
            music_file = itemView.findViewById(R.id.music_file);
            seekBar = itemView.findViewById(R.id.seekBar);

        }
    }

    /**
     * All three methods receive the bound position. callBack must be set before any of the row's
     * icons are tapped, since the listeners call it without a check.
     */
    public interface CallBack{
        void onClick(int position, SeekBar seekBar, TextView music_length, TextView music_cur, ImageView music_file);
        void RemarkClick(int position);
        void ShareClick(int position);
    }

    public CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}

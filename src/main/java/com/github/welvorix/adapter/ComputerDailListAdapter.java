/*
 * Binds call records from ComputerDailListBean to rows showing a masked phone number, customer
 * name, phone model, call time, status badge, intention tag, duration and an optional remark, and
 * reports row taps by position. RecyclerView reuses holders, so each bind must reset or overwrite
 * what an earlier row set. The holder captures the layout's default time label and icon visibility
 * when it is created. onBindViewHolder restores these for non-incoming rows and clears the status
 * and intention before choosing them again.
 */
package com.github.welvorix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.ComputerDailListBean;
import com.github.welvorix.utils.MyCommonUtils;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ComputerDailListAdapter extends RecyclerView.Adapter<ComputerDailListAdapter.Holder> {

    Context context;
    List<ComputerDailListBean.DataDTO> list;
    public ComputerDailListAdapter(List<ComputerDailListBean.DataDTO> list, Context context){
        this.list=list;
        this.context=context;
    }
    /**
     * Receives row taps. It is set through setPhoneCallBack and called directly by the click
     * listener, so set it before rows are tapped.
     */
    public ComputerDailListCallBack computerDailListCallBack;
    public void setPhoneCallBack(ComputerDailListCallBack computerDailListCallBack) {
        this.computerDailListCallBack = computerDailListCallBack;
    }
    @NonNull
    @Override
    public ComputerDailListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_phone, parent, false);
        return new ComputerDailListAdapter.Holder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull ComputerDailListAdapter.Holder holder, int position) {
        // The number passes through MyCommonUtils.getSecretePhoneNumber, and only the result is
        // shown.
        String secretePhoneNumber = MyCommonUtils.getSecretePhoneNumber(list.get(position).getPhoneNumber());
        holder.phone.setText(secretePhoneNumber);
        holder.name.setText(list.get(position).getCustomerName());
        // Incoming calls show the record-type icon and a fixed time label. Other rows restore the
        // icon visibility and label text read from the freshly inflated layout, so a holder that
        // last showed an incoming call does not keep that look.
        if(list.get(position).isIncoming()==true){
            holder.call_record_type.setVisibility(View.VISIBLE);
            holder.strtime.setText("来电时间:");
        }else {
            holder.call_record_type.setVisibility(holder.defaultRecordTypeVisibility);
            holder.strtime.setText(holder.defaultStrtime);
        }
        holder.location.setText(list.get(position).getPhoneModel());
        if (list.get(position).getCallDate()!=null){
            try {
                // callDate is parsed as epoch milliseconds. An empty or non-numeric string throws
                // NumberFormatException, which is printed, and the time view keeps its earlier
                // text. An empty callDate, the in-progress case below, never sets the time here.
                holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(list.get(position).getCallDate())));
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

        }
        // A null callDate leaves the status blank and the intention hidden. An empty callDate
        // marks the call as in progress. Any other value takes the branch driven by callStatus.
        holder.status.setText("");
        // These resets run before the branches. A row whose callDate is null, or whose callStatus
        // matches none of the three labels, then ends with no status text, no badge and a hidden
        // intention, instead of the values of the row this holder showed before.
        holder.status.setBackground(null);
        holder.intention.setVisibility(View.GONE);
        if (list.get(position).getCallDate()!=null){
            if(list.get(position).getCallDate().isEmpty()){
                if(list.get(position).getCallDate().isEmpty()){
                    holder.status.setText("拨打中");
                    holder.status.setTextColor(Color.BLACK);
                    holder.status.setBackgroundResource(R.drawable.bg_picker_bdz);
                }
            }else {
                // callStatus is compared by exact string with three fixed labels, each paired with
                // its own opaque ARGB text colour and background drawable. Any other value keeps
                // the cleared text and no background.
                if(list.get(position).getCallStatus().equals("未拨打")){
                    holder.status.setText("未拨打");
                    holder.status.setTextColor(0xFF795DD8);
                    holder.status.setBackgroundResource(R.drawable.bg_picker_wbd);
                }else if(list.get(position).getCallStatus().equals("未接通")){
                    holder.status.setText("未接通");
                    holder.status.setTextColor(0xFFCB444B);
                    holder.status.setBackgroundResource(R.drawable.bg_picker_wjt);
                }else if(list.get(position).getCallStatus().equals("已接通")){
                    holder.status.setText("已接通");
                    holder.status.setTextColor(0xFF18AA79);
                    holder.status.setBackgroundResource(R.drawable.bg_picker_yjt);
                }

                // A null intention keeps the tag hidden. A known label shows it with two spaces of
                // padding on each side and a matching background, and an unknown label hides it
                // again.
                if(list.get(position).getIntention()==null){
                    holder.intention.setVisibility(View.GONE);
                }else {
                    holder.intention.setVisibility(View.VISIBLE);
                    if(list.get(position).getIntention().equals("A: 意向强")) {
                        holder.intention.setText("  A: 意向强  ");
                        holder.intention.setTextColor(Color.rgb(255,255,255));  //文字颜色
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_yxq);
                    }else if(list.get(position).getIntention().equals("B: 意向一般")) {
                        holder.intention.setText("  B: 意向一般  ");
                        holder.intention.setTextColor(Color.rgb(255,255,255));  //文字颜色
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_yxyb);
                    }else if(list.get(position).getIntention().equals("C: 无意向")) {
                        holder.intention.setText("  C: 无意向  ");
                        holder.intention.setTextColor(Color.rgb(255,255,255));  //文字颜色
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_wyx);
                    }else if(list.get(position).getIntention().equals("D: 需再跟进")) {
                        holder.intention.setText("  D: 需再跟进  ");
                        holder.intention.setTextColor(Color.rgb(255,255,255));  //文字颜色
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_xzgj);
                    }else if(list.get(position).getIntention().equals("E: 无需跟进")) {
                        holder.intention.setText("  E: 无需跟进  ");
                        holder.intention.setTextColor(Color.rgb(255,255,255));  //文字颜色
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_wxgj);
                    }else if(list.get(position).getIntention().equals("风险号码")) {
                        holder.intention.setText("  风险号码  ");
                        holder.intention.setTextColor(Color.rgb(255,0,0));  //文字颜色
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_fxhm);
                    }else if(list.get(position).getIntention().equals("命中黑名单")) {
                        holder.intention.setText("  命中黑名单  ");
                        holder.intention.setTextColor(Color.rgb(255,0,0));  //文字颜色
                        holder.intention.setBackgroundResource(R.drawable.bg_intention_fxhm);
                    }else {
                        holder.intention.setVisibility(View.GONE);
                    }
                }

                if(list.get(position).getCallDuration()!=null){
                    // The duration is in seconds and shows as mm:ss, so 125 shows as 02:05. An hour
                    // or more adds an hour field, so 3725 shows as 1:02:05.
                    long seconds = list.get(position).getCallDuration().longValue();
                    if (seconds >= 3600) {
                        // Locale.US keeps the digits ASCII whatever the device locale, and seconds
                        // % 3600 / 60 gives the minutes within the hour.
                        holder.duration.setText(String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
                    } else {
                        holder.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                    }
                }
            }
        }

        // A non-null remark is shown and its row made visible, and concatenating with an empty
        // string turns a non-String value into text. A null remark hides the whole remark row.
        if(list.get(position).getRemark()!=null){
            holder.remark.setText(""+list.get(position).getRemark());
            holder.ll_remark.setVisibility(View.VISIBLE);
        }else {
            holder.ll_remark.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when the row was bound.
                computerDailListCallBack.onclick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        TextView phone,name,location,time,status,intention,duration,remark,dial_size,strtime;
        LinearLayout ll_remark,ll_abnormal;
        ImageView call_record_type;
        /**
         * Time label text read from the inflated layout before any bind, used to restore
         * non-incoming rows.
         */
        CharSequence defaultStrtime;
        /**
         * Record-type icon visibility read from the inflated layout, restored for non-incoming
         * rows.
         */
        int defaultRecordTypeVisibility;
        public Holder(@NonNull View itemView) {
            super(itemView);
            call_record_type=itemView.findViewById(R.id.call_record_type);
            strtime=itemView.findViewById(R.id.strtime);
            defaultStrtime=strtime.getText();
            defaultRecordTypeVisibility=call_record_type.getVisibility();
            phone=itemView.findViewById(R.id.phone);
            name=itemView.findViewById(R.id.name);
            location=itemView.findViewById(R.id.location);
            time=itemView.findViewById(R.id.time);
            status=itemView.findViewById(R.id.status);
            intention=itemView.findViewById(R.id.intention);
            duration=itemView.findViewById(R.id.duration);
            remark=itemView.findViewById(R.id.remark);
            dial_size=itemView.findViewById(R.id.dial_size);
            ll_remark=itemView.findViewById(R.id.ll_remark);
            ll_abnormal=itemView.findViewById(R.id.ll_abnormal);
        }
    }

    public interface ComputerDailListCallBack{
        void onclick(int position);
    }
}

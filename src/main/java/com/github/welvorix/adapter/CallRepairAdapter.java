/*
 * Shows call-repair records in a RecyclerView, one row per CallDateBean with its phone number,
 * formatted time and duration in seconds, and passes a row tap to a CallDateCallBack by position.
 * The list is kept by reference and read on each bind, so the caller owns it and notifies the
 * adapter after changing it.
 */
package com.github.welvorix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CallDateBean;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class CallRepairAdapter extends RecyclerView.Adapter<CallRepairAdapter.Holder> {

    Context context;
    List<CallDateBean> list;
    public CallRepairAdapter(List<CallDateBean> list, Context context){
        this.list=list;
        this.context=context;
    }
    /**
     * Receives row taps. The click lambda calls it directly, so set it through setCallDateCallBack
     * before rows can be tapped.
     */
    public CallDateCallBack callDateCallBack;
    public void setCallDateCallBack(CallDateCallBack callDateCallBack) {
        this.callDateCallBack = callDateCallBack;
    }
    @NonNull
    @Override
    public CallRepairAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_repair_adapter, parent, false);
        return new CallRepairAdapter.Holder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull CallRepairAdapter.Holder holder, int position) {
        holder.phone.setText(list.get(position).getPhonenumber());
        // The time goes straight to SimpleDateFormat.format, which accepts a Date or a Number of
        // epoch milliseconds. The pattern is fixed and does not follow the device locale.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(list.get(position).getTime()));
        // The stored duration is divided by 1000 before the seconds suffix is added. For an
        // integer value, 65400 shows as 65 and the remainder is dropped.
        holder.call_duration.setText((list.get(position).getCall_duration()/1000)+"秒");
        // The lambda captures the position at bind time and passes it to Click.
        holder.itemView.setOnClickListener(v -> {
            callDateCallBack.Click(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        TextView phone,time,call_duration;
        public Holder(@NonNull View itemView) {
            super(itemView);
            phone=itemView.findViewById(R.id.phone);
            time=itemView.findViewById(R.id.time);
            call_duration=itemView.findViewById(R.id.call_duration);

        }
    }

    public interface CallDateCallBack{
        void Click(int position);
    }
}

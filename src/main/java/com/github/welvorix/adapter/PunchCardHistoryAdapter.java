/*
 * Binds attendance history entries to rows that show a name and four counts: normal, late, leave
 * early and sleep. A tap on a row is forwarded with its position to the CallBack registered
 * through setCallBack.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.RecordListBean;
import com.dalnovel.phone.R;

import java.util.List;

public class PunchCardHistoryAdapter extends RecyclerView.Adapter<PunchCardHistoryAdapter.Holder> {

    List<RecordListBean.DataDTO> list;
    Context context;

    public PunchCardHistoryAdapter(List<RecordListBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        holder.name.setText(list.get(position).getNormalName());
        // Concatenating with "" turns each count into text, and a null value displays as "null".
        holder.normally.setText(""+list.get(position).getNormally());
        holder.late.setText(""+list.get(position).getLate());
        holder.leaveEarly.setText(""+list.get(position).getLeaveEarly());
        holder.sleep.setText(""+list.get(position).getSleep());

        // The listener captures the bind-time position and calls callBack without a null check, so
        // the callback must be set before rows are tapped.
        holder.itemView.setOnClickListener(v -> {
            callBack.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five text views once per inflated row.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView name, normally, late, leaveEarly, sleep ;
        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            normally = itemView.findViewById(R.id.normally);
            late = itemView.findViewById(R.id.late);
            leaveEarly = itemView.findViewById(R.id.leaveEarly);
            sleep = itemView.findViewById(R.id.sleep);
        }
    }

    /**
     * The only receiver of row taps, called from every bound row's click listener.
     */
    public CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onClick(int position);
    }

}

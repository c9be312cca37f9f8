/*
 * Binds notice records (NoticeBean.DataDTO) to news rows in a RecyclerView, showing each notice's
 * title and creation time, and forwards row taps by position to the NoticeCallBack set from
 * outside. Data goes from the list passed to the constructor, through onBindViewHolder, into the
 * two TextViews of the reused Holder.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.NoticeBean;
import com.dalnovel.phone.R;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.Holder> {
    Context context;
    List<NoticeBean.DataDTO> list;

    public NoticeAdapter(List<NoticeBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public NoticeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
        return new NoticeAdapter.Holder(view);
    }


    @Override
    public void onBindViewHolder(final NoticeAdapter.Holder holder, int position) {
        // The view named call_time carries the title, and time carries getCreatedAt exactly as
        // returned, with no date formatting here.
        holder.call_time.setText(list.get(position).getTitle());
        holder.time.setText(list.get(position).getCreatedAt());

        // noticeCallBack is read at tap time, so it may be set after binding; the position passed
        // is the one this row was last bound with.
        holder.itemView.setOnClickListener(v -> {
            noticeCallBack.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per inflated row and reused across every later bind.
         */
        TextView call_time,time;

        public Holder(View itemView) {
            super(itemView);
            call_time = itemView.findViewById(R.id.call_time);
            time = itemView.findViewById(R.id.time);
        }
    }

    public NoticeCallBack noticeCallBack;

    public void setNoticeCallBack(NoticeCallBack noticeCallBack) {
        this.noticeCallBack = noticeCallBack;
    }

    public interface NoticeCallBack {
        public void onClick(int position);
    }


}

/*
 * Fills each row of the past-call list from a CallDetailEntity: call time, remark, duration as
 * minutes:seconds, an intention tag and a call status badge. onBindView reads the entity;
 * formatSeconds builds the duration text and setIntentBackground picks the tag background. A null
 * duration is shown as "未拨打", zero as "未接通" and a positive value as "已接通", each with its own color
 * and background.
 */
package com.github.welvorix.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.utils.DateUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.base.BaseAdapter;

import java.util.List;

/**
 * 历史外呼
 */
public class HistoryRecordAdapter extends BaseAdapter<CallDetailEntity> {

    public HistoryRecordAdapter(List<CallDetailEntity> mDataBeans,
                                RecyclerView mRlv) {
        super(mDataBeans, mRlv);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_history_record;
    }

    @Override
    protected void onBindView(Context mContext, Holder holder, CallDetailEntity item, int position) {
        //沟通时间赋值

        try {
            // callDate holds epoch milliseconds as a string. If it is not numeric, the error is
            // printed and the time text is cleared.
            holder.setText(R.id.item_number, "外呼时间 " + DateUtils.formatDate(Long.parseLong(item.getCallDate())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.setText(R.id.item_number, "外呼时间 ");
        }

        //备注赋值
        String remark = item.getRemark();
        // A null remark is shown as an empty string after the label.
        holder.setText(R.id.remark, "备注: " + ((remark == null) ? "" : remark));
        //时长赋值
        holder.setText(R.id.duration, formatSeconds(item.getCallDuration() == null ? 0 : item.getCallDuration()));

        //客户意向赋值
        String intention = item.getIntention();
        // TextUtils.isEmpty covers both null and "", so the tag is hidden in both cases.
        if (TextUtils.isEmpty(intention)) {
            holder.getView(R.id.tv_intention).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_intention).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_intention, intention);

            setIntentBackground((TextView) holder.getView(R.id.tv_intention), intention);
        }
        Integer callDuration = item.getCallDuration();
        if (callDuration == null) {
            holder.setText(R.id.callStatus, "未拨打");
            // The colors are ARGB values with full alpha.
            holder.setTextColor(R.id.callStatus, 0xFF795DD8);
            holder.getView(R.id.callStatus).setBackgroundResource(R.drawable.bg_picker_wbd);
        } else {
            if (callDuration == 0) {
                holder.setText(R.id.callStatus, "未接通");
                holder.setTextColor(R.id.callStatus, 0xFFCB444B);
                holder.getView(R.id.callStatus).setBackgroundResource(R.drawable.bg_picker_wjt);
            } else {
                if (callDuration > 0) {
                    holder.setText(R.id.callStatus, "已接通");
                    holder.setTextColor(R.id.callStatus, 0xFF18AA79);
                    holder.getView(R.id.callStatus).setBackgroundResource(R.drawable.bg_picker_yjt);
                }
            }
        }
    }

    /**
     * Pads minutes and seconds below 10 with a zero. Example: 125 gives 2 minutes and 5 seconds,
     * which is "02:05". Minutes are not split into hours, so 3725 gives "62:05".
     */
    private String formatSeconds(int second) {
        String Hh = (second / 60 < 10) ? "0" : "";
        String Mm0 = (second%60 < 10) ? "0" : "";
        String m = second / 60 + ":";
        String s = (second % 60) + "";
        return Hh + m + Mm0 + s;
    }

    private void setIntentBackground(TextView mIntentionView, String intention) {
        if (mIntentionView == null || intention == null) {
            return;
        }

        // Used when the intention matches none of the five labels below. The match is exact,
        // including the letter, colon and space.
        int backgroundResId = R.drawable.bg_intention_corner;
        switch (intention) {
            case "A: 意向强": {
                backgroundResId = R.drawable.bg_intention_yxq;
                break;
            }
            case "B: 意向一般": {
                backgroundResId = R.drawable.bg_intention_yxyb;
                break;
            }
            case "C: 无意向": {
                backgroundResId = R.drawable.bg_intention_wyx;
                break;
            }
            case "D: 需再跟进": {
                backgroundResId = R.drawable.bg_intention_xzgj;
                break;
            }
            case "E: 无需跟进": {
                backgroundResId = R.drawable.bg_intention_wxgj;
                break;
            }
        }

        mIntentionView.setBackgroundResource(backgroundResId);

    }

}

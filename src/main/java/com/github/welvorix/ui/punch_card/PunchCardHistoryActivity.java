/*
 * Shows a month's punch-card record list, starting at the current month, with left and right
 * arrows that step the month. Each step updates num, rewrites the month label from a fixed base
 * month plus num, and sends a recordList request with num as the month offset. The presenter
 * delivers the response to onSuccess, which swaps in a new adapter. Tapping a row opens
 * PunchStatisticsActivity for that row's user.
 */
package com.github.welvorix.ui.punch_card;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.PunchCardHistoryAdapter;
import com.github.welvorix.bean.RecordListBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TimeUtils;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PunchCardHistoryActivity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.left_ima)
    ImageView left_ima;
    @BindView(R.id.right_ima)
    ImageView right_ima;
    @BindView(R.id.mon_text)
    TextView mon_text;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Net month offset from the month shown on open. It is 0 at start, negative for earlier months
     * and positive for later ones. The same value goes to the server and into the label.
     */
    int num = 0;
    private long baseMonthMillis;

    @Override
    protected int Layout() {
        return R.layout.activity_punch_card_history;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first request goes out before the layout manager is set. That is fine because the
        // list fills only later, when onSuccess sets an adapter.
        iniList(num);
        // SimpleDateFormat with the device's default locale and time zone. It gives a year-month
        // label such as "YYYY-MM", which is then parsed back to form the base.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM");
        String monstring = fmt.format(new Date().getTime());
        mon_text.setText(monstring);
        // This is the anchor for the arrows. Each label is this value moved by num calendar months.
        baseMonthMillis = TimeUtils.StringToTimestamp4(monstring);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
    }

    /**
     * Builds the request with the stored user id and month offset i, and expects a RecordListBean
     * in onSuccess. Each call is a new request, and no earlier one is cancelled.
     */
    private void iniList(int i) {
        Map<String, Object> params = new HashMap();
        params.put("userId", SPUtils.getStringFromSP("userid"));
        params.put("month", i);
        mPresenter.startgetInfoHavaToken("/api/app/recordList", RecordListBean.class, params, "");

    }

    @Override
    protected void startCoding() {

    }

    @OnClick({R.id.gather_back, R.id.left_ima, R.id.right_ima})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.left_ima:
                // Example: two left taps and then one right tap leave num at -1. Both the label
                // and the request then point one month before the base month.
                num--;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                // The label moves num calendar months from the base month, matching the offset
                // sent to the server.
                long millis = TimeUtils.addMonths(baseMonthMillis, num);
                String previousMonth = format.format(millis);
                mon_text.setText(previousMonth);
                iniList(num);
                break;
            case R.id.right_ima:
                num++;
                SimpleDateFormat nextFormat = new SimpleDateFormat("yyyy-MM");
                long nextMillis = TimeUtils.addMonths(baseMonthMillis, num);
                String nextMonth = nextFormat.format(nextMillis);
                mon_text.setText(nextMonth);
                iniList(num);
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof RecordListBean) {
            // Every response creates a new adapter that replaces the whole list, rather than
            // updating the old one.
            PunchCardHistoryAdapter adapter = new PunchCardHistoryAdapter(((RecordListBean) o).getData(), this);
            recyclerview.setAdapter(adapter);
            adapter.setCallBack(new PunchCardHistoryAdapter.CallBack() {
                @Override
                public void onClick(int i) {
                    Intent intent = new Intent(PunchCardHistoryActivity.this, PunchStatisticsActivity.class);
                    // The callback captures this response's o, so index i is looked up in the same
                    // data the adapter shows.
                    intent.putExtra("id", ((RecordListBean) o).getData().get(i).getUserId());
                    Log.e("aaa", "id:" + ((RecordListBean) o).getData().get(i).getUserId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onError(String s) {

    }
}

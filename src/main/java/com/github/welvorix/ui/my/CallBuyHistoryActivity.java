/*
 * Shows the call-minute expense entries for one day. initView sets up a vertical list, loads
 * today's date and shows it in a label. Tapping the label opens a date picker. Each picked date is
 * written to the label and then reloaded. The presenter delivers each result to onSuccess, which
 * replaces the list, or to onError, which empties it and shows a toast.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.CallBuyHistoryAdapter;
import com.github.welvorix.bean.MinutesHistoraBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TimePickUtils;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CallBuyHistoryActivity extends BaseActivity22 {
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.gather_back)
    ImageView gather_back;

    private TimePickUtils timePickUtils;
    Calendar calendar = Calendar.getInstance(Locale.CHINA);


    @Override
    protected int Layout() {
        return R.layout.activity_call_buy_history;
    }


    @Override
    protected void startCoding() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(layoutManager);

        timePickUtils = new TimePickUtils(this);
        // The date is sent and shown as yyyy-MM-dd text, four-digit year then two-digit month and
        // day.
        iniGetDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        tvTime.setOnClickListener(v -> {
            timePickUtils.initTimePickerDialog("", true);
            timePickUtils.setTimeListener(new TimePickUtils.TimeListener() {
                @Override
                public void setTime(String time1) {
                    // The label is set first and then read back, so the request always asks for
                    // the date the label shows.
                    tvTime.setText(time1);
                    iniGetDate(tvTime.getText().toString());
                }
            });
            timePickUtils.showDialog();
        });
    }

    /**
     * Asks for page 1 with a page size of 500, so at most 500 entries for the day are fetched and
     * no later page is ever requested. The reply arrives in onSuccess as a MinutesHistoraBean.
     */
    final void iniGetDate(String time) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("phone", SPUtils.getStringFromSP("user"));
        map.put("time", time);
        map.put("type", "App");
        map.put("pageIndex", "1");
        map.put("pageSize", "500");
        mPresenter.startpostInfoHava("/api/telA/expenseDetail", MinutesHistoraBean.class, map);
    }

    @OnClick({R.id.gather_back})
    public void onClick(View view) {
        // Only the back button is wired here, and it closes the screen.
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
        }
    }

    /**
     * Errors clear the list and show the message, so no other day's entries stay under the label.
     */
    @Override
    public void onError(String string) {
        rvHistory.setAdapter(null);
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object) {
        // Other response types are ignored. Each matching reply gets a new adapter, which replaces
        // everything the list showed before.
        if (object instanceof MinutesHistoraBean) {
            CallBuyHistoryAdapter callBuyHistoryAdapter = new CallBuyHistoryAdapter(((MinutesHistoraBean) object).getData().getList(), this);
            rvHistory.setAdapter(callBuyHistoryAdapter);
        }
    }
}

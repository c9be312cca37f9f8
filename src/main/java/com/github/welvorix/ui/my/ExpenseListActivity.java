/*
 * Shows one day's spending records in a vertical list. On start it requests today's records.
 * Tapping the date opens a picker, and the chosen value is shown and sent as time in the same
 * request. Each response replaces the list's adapter, and both requests read phone and userId from
 * shared preferences.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.ExpenseAdapter;
import com.github.welvorix.bean.ExpenseDetailBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TimePickUtils;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

//花费记录
public class ExpenseListActivity extends BaseActivity22 {
   @BindView(R.id.gather_back)
   ImageView gather_back;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created once in initView and reused by every tap on the date label.
     */
    private TimePickUtils timePickUtils;
    @Override
    protected void startCoding() {

    }

    @Override
    protected int Layout() {
        return R.layout.activity_expense_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       gather_back.setOnClickListener(view -> finish());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The same formatted date fills the label and the first request's time, so the label
        // matches the data shown.
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
        time.setText(sdf3.format(new Date().getTime()));
        timePickUtils = new TimePickUtils(this);
        time.setOnClickListener(view -> {
            timePickUtils.initTimePickerDialog("", true);
            // The listener is set on each tap before showDialog, so a picked date both updates the
            // label and reloads the list.
            timePickUtils.setTimeListener(new TimePickUtils.TimeListener() {
                @Override
                public void setTime(String timess) {
                    time.setText(timess);
                    Map<String,Object> map=new HashMap<>();
                    map.put("phone",SPUtils.getStringFromSP("user"));
                    map.put("userId",SPUtils.getStringFromSP("userid"));
                    // Only the first page, with at most 100 records, is requested for the chosen
                    // day.
                    map.put("pageIndex",1);
                    map.put("pageSize",100);
                    map.put("time",timess);
                    map.put("type","App");
                  mPresenter.startpostInfoHava("/api/inventory/expenseDetail",ExpenseDetailBean.class,map);
                }
            });
            timePickUtils.showDialog();
        });
        Map<String,Object> map=new HashMap<>();
        map.put("phone",SPUtils.getStringFromSP("user"));
        map.put("userId",SPUtils.getStringFromSP("userid"));
        map.put("pageIndex",1);
        map.put("pageSize",100);
        map.put("time",sdf3.format(new Date().getTime()));
        map.put("type","App");
        // Initial load for today, sent with the same keys as the picker's request.
        mPresenter.startpostInfoHava("/api/inventory/expenseDetail",ExpenseDetailBean.class,map);
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ExpenseDetailBean){
            // A new adapter is built for each response, so the list shows only the most recent
            // reply's records.
            ExpenseAdapter expenseAdapter=new ExpenseAdapter(((ExpenseDetailBean) o).getData().getList(),this);
            recyclerview.setAdapter(expenseAdapter);
        }
    }

    @Override
    public void onError(String msg) {

    }
    }

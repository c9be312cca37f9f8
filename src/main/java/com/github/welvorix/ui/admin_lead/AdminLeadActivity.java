/*
 * Shows a searchable, vertically scrolling list of customer files for the current user by posting
 * to /api/app/customerFile through the presenter. Every trigger sends the same request through
 * iniList: the first automatic refresh, pull to refresh, load more, the keyboard action on the
 * search box, clearing the search, and returning from the add screen. iniList rebuilds the request
 * each time from the stored user id, the current search text and the shared limit field. A list
 * response reaching onSuccess replaces the adapter with the returned rows.
 */
package com.github.welvorix.ui.admin_lead;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.AdminLeadADapter;
import com.github.welvorix.bean.Lead_CustomerFile_List_Bean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class AdminLeadActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.Lead_add)
    ImageView Lead_add;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_lead)
    EditText et_lead;
    @BindView(R.id.et_lead_dlete_ima)
    ImageView et_lead_dlete_ima;
    /**
     * Page size sent with every request: 30 for the first load, reset to 10 by pull to refresh,
     * and raised by 10 on each load more.
     */
    int limit = 30;

    @Override
    protected int Layout() {
        return R.layout.activity_admin_lead;
    }


    @Override
    protected void startCoding() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        Text_Search_Utils.textChangedListener(et_lead,et_lead_dlete_ima);
        iniList();
        // The header starts at zero height; the refresh listener sets it to 66 whenever a refresh
        // runs.
        refreshLayout.setHeaderHeight(0.0f);
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter())
                .setOnRefreshListener(refreshlayout -> {
                    refreshLayout.setHeaderHeight(66);
                    // Pull to refresh drops back to a page of 10 rows.
                    limit=10;
                    iniList();
                    refreshlayout.finishRefresh(500);
                });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Load more never advances pageIndex; it asks for page 1 again with 10 more rows, so
            // after a refresh two load-mores go 10 to 20 to 30.
            limit=limit+10;
            iniList();
            refreshlayout.finishLoadmore(500);
        });
        et_lead.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iniList();
                // Returning false leaves the editor's default action handling in place after the
                // search request is sent.
                return false;
            }
        });
    }

    /**
     * pageIndex is fixed at 1, so each call fetches the whole list from the top up to limit rows;
     * name is the raw search text and is an empty string after the search box is cleared.
     */
    private void iniList() {
        Map<String,Object>map=new HashMap<String,Object>();
        map.put("currentUserId", SPUtils.getStringFromSP("userid"));
        map.put("name",et_lead.getText().toString());
        map.put("pageIndex",  1);
        map.put("pageSize", limit);
        mPresenter.startpostInfoHava1("/api/app/customerFile", Lead_CustomerFile_List_Bean.class,map, "");

    }

    @OnClick({R.id.gather_back, R.id.Lead_add,R.id.et_lead_dlete_ima})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.Lead_add:
                // Request code 11 is matched in onActivityResult to reload the list once the add
                // screen closes.
                startActivityForResult(new Intent(this, AdminLead_Add_Activity.class), 11);
                break;
            case R.id.et_lead_dlete_ima:
                et_lead.setText("");
                iniList();
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof Lead_CustomerFile_List_Bean) {
            // A fresh adapter is built for each response, so the list shows only the latest result
            // and nothing is appended.
            AdminLeadADapter dapter=new AdminLeadADapter(((Lead_CustomerFile_List_Bean) o).getData().getList(),this);
            recyclerview.setAdapter(dapter);

        }
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled add.
        if(requestCode==11){
            iniList();
        }
    }

}

/*
 * Shows the user's blacklist, lets them filter it by phone number, remove entries and open the add
 * screen. Every load goes through inilist, which sends a query built from the current filter text
 * and the page size in limit. Replies come back in onSuccess, which either shows the no-data image
 * or builds a new adapter. Pull-to-refresh resets limit to 10 and load-more raises it by 10. A
 * delete, a search or a return from the add screen reloads with the limit in place at that moment.
 */
package com.github.welvorix.ui.blacklist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.BlackListAdapter;
import com.github.welvorix.bean.BlackListBean;
import com.github.welvorix.bean.Black_DeleteBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;//退出
    @BindView(R.id.et_filter)
    EditText et_filter;//内容
    @BindView(R.id.et_filter_dlete_ima)
    ImageView et_filter_dlete_ima;//清除
    @BindView(R.id.black_add)
    ImageView black_add;//添加
    @BindView(R.id.no_ima)
    ImageView no_ima;//暂无数据
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Page size sent with every query. The page index is always 1, so loading more fetches the
     * whole longer list again: 10, then 20, then 30 after two load-mores.
     */
    int limit = 10;

    @Override
    protected int Layout() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        //搜索
        Text_Search_Utils.textChangedListener(et_filter, et_filter_dlete_ima);
        //加载内容
        inilist();


        //刷新
        refreshLayout.setHeaderHeight(0);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66);
            limit = 10;
            inilist();
            //结束刷新
            refreshlayout.finishRefresh(500);
        });
        // Load-more widens the page instead of asking for page 2. For example, after one load-more
        // the request carries pageIndex 1 and pageSize 20.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            limit += 10;
            inilist();
            refreshlayout.finishLoadmore(500);
        });
        //搜索监听
        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action (the keyboard's search or enter key) re-queries with the
                // current limit and filter. Returning false leaves the default action handling in
                // place.
                inilist();
                return false;
            }
        });
    }

    private void inilist() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", SPUtils.getStringFromSP("userid"));
        paramsMap.put("pageIndex", 1);
        paramsMap.put("pageSize", limit);
        paramsMap.put("means", "app");
        // phoneNumber is added only when the filter is non-empty, so an empty box sends no filter
        // at all.
        if (!et_filter.getText().toString().isEmpty()){
            paramsMap.put("phoneNumber",et_filter.getText().toString());
        }
        // The reply comes back as a BlackListBean through onSuccess.
        mPresenter.startgetInfoHavaToken("/api/blackList/list", BlackListBean.class, paramsMap, "");
    }

    @Override
    protected void startCoding() {

    }

    @OnClick({R.id.gather_back,R.id.et_filter_dlete_ima,R.id.black_add})
    public void oncllick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.et_filter_dlete_ima:
                et_filter.setText("");
                break;
            case R.id.black_add:
                Intent intent = new Intent(BlackListActivity.this,BlackAddActivity.class);
                // onActivityResult matches request code 11 and reloads the list when the add
                // screen closes.
                startActivityForResult(intent,11);
                break;

        }
    }


    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof BlackListBean){
            BlackListBean blackListBean = (BlackListBean) obj;
            // Zero entries swaps the list for the no-data image.
            if (blackListBean.getData().getList().size() == 0){
                no_ima.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.no_data2).into(no_ima);
            }else {
                //加载内容
                BlackListAdapter blackListAdapter = new BlackListAdapter(blackListBean.getData().getList(),BlackListActivity.this);
                recyclerview.setAdapter(blackListAdapter);
                no_ima.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);

                blackListAdapter.setBlackCallBack(new BlackListAdapter.BlackCallBack() {
                    @Override
                    public void onClick(int position) {
                        TFUtils tHutils = new TFUtils();
                        tHutils.Popdia(BlackListActivity.this,"是否移除该号码","取消","移除");
                        tHutils.setCallBack(new TFUtils.CallBack() {
                            @Override
                            public void onOk() {
                                Map<String, Object> paramsMap = new HashMap<>();
                                // position indexes the list from the reply captured when this
                                // adapter was built, which is the same list the adapter shows.
                                paramsMap.put("id",blackListBean.getData().getList().get(position).getId());
                                // The delete reply arrives as a Black_DeleteBean in onSuccess
                                // below.
                                mPresenter.startpostInfoHava("/api/blackList/delete", Black_DeleteBean.class, paramsMap);
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                    }

                    @Override
                    public void onLongClick(int position) {

                    }
                });
            }
        }else if (obj instanceof Black_DeleteBean){
            // After a delete, the server's message is shown and the list is reloaded with the
            // current limit and filter, whatever the message says.
            Black_DeleteBean black_deleteBean = (Black_DeleteBean) obj;
            ToastUtils.showToast(black_deleteBean.getMessage());
            inilist();
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("aaa","resultCode"+resultCode);
        // The reload happens for request 11 whatever resultCode is. BlackAddActivity finishes
        // without setting a result, so both a save and a back press refetch the list. limit goes
        // back to 10 first.
        if (requestCode == 11){
            //刷新
            limit = 10;
            inilist();
        }
    }
}

/*
 * Shows the operation log of one intention customer as a vertical list with pull-to-refresh and
 * load-more. initView reads the customer id from the fragment arguments and calls inilist, which
 * asks the presenter for the customer details; onSuccess receives the parsed bean and fills the
 * list. Each refresh or load-more gesture repeats the same request, so the list is rebuilt from
 * the whole log each time.
 */
package com.github.welvorix.ui.client_admin;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.JournalAdapter;
import com.github.welvorix.bean.CRM_Customer_Details_Bean;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.util.HashMap;

public class Fragment_Problem extends BaseFragment22 {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    /**
     * Customer id from the "id" argument; it is sent with every request, so it must be set before
     * inilist runs.
     */
    private String id;

    @Override
    protected int Layout() {
        return R.layout.activity_fragment_problem;
    }

    @Override
    protected void startCoding() {

    }

    @Override
    protected void initView(View view) {
        id=getArguments().getString("id");
        LinearLayoutManager instance=new androidx.recyclerview.widget.LinearLayoutManager(getActivity());
        instance.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(instance);
        inilist();
        refreshLayout.setHeaderHeight(0);//设置上拉头0 防止悬浮顶部
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // On a manual refresh the header gets a visible height of 66 and the request is sent
        // again; the animation closes after 500 ms, whether or not the response has arrived.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            refreshLayout.setHeaderHeight(66);
            inilist();
            refreshlayout.finishRefresh(500);
        });
        // Load-more sends the same request as refresh, so the result replaces the list instead of
        // adding to it.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            inilist();
            refreshlayout.finishLoadmore(500);
        });
    }

    private void inilist() {
        HashMap map=new HashMap();
        map.put("id",id);
        mPresenter.startgetInfoHavaToken("/api/intentionCustomer/findDetails", CRM_Customer_Details_Bean.class,map,"");
    }
    @Override
    public void onSuccess(Object bean) {
        // Beans of other types are ignored; each success installs a new JournalAdapter, which
        // drops the previous list.
        if (bean instanceof CRM_Customer_Details_Bean){
            JournalAdapter adapter = new JournalAdapter(((CRM_Customer_Details_Bean) bean).getData().getOperationLog(), getActivity());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onError(String error) {

    }
}

/*
 * Shows a paged list of tasks fetched from the server in a pull-to-refresh RecyclerView and opens
 * a task's details on tap. Pull-to-refresh resets to page 1, empties the list and queries again,
 * while load-more moves to the next page and queries. Each successful response appends its items
 * to the shared list. A refresh counter captured with each request makes responses sent before the
 * latest refresh be ignored. A failed load-more rolls the page back so the same page is asked for
 * again.
 */
package com.github.welvorix.ui.task;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.task.TaskCenterAdapter;
import com.github.welvorix.bean.task.TaskCenterBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.task.TaskInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCenterActivity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayou_taskCenter)
    SmartRefreshLayout refreshLayou_taskCenter;
    /**
     * Shared by the adapter and the callbacks; stays null until the first refresh creates it.
     */
    List<TaskCenterBean.DataDTO> data;
    TaskCenterAdapter taskCenterAdapter;
    /**
     * The 1-based page to request next.
     */
    private int pageIndex=1;
    /**
     * Incremented by every refresh so older in-flight responses can be recognised as stale.
     */
    private int refreshGeneration;
    private static final int pageSize=10;

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected int Layout() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);

        // The list, the adapter and the first query are created only inside the refresh listener
        // set below.
        refreshLayou_taskCenter.autoRefresh();
        refreshLayou_taskCenter.setRefreshHeader(new ClassicsHeader(this));
        refreshLayou_taskCenter.setRefreshFooter(new ClassicsFooter(this));
        refreshLayou_taskCenter.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
            pageIndex=1;
            refreshGeneration++;
            // The first refresh builds the list and adapter. Later refreshes clear the same list
            // in place so the adapter keeps its reference. The cast is valid because data is
            // created as an ArrayList.
            if (data == null) {
                data = new ArrayList<>();
                taskCenterAdapter = new TaskCenterAdapter((ArrayList<TaskCenterBean.DataDTO>) data, TaskCenterActivity.this);
                recycler_view.setAdapter(taskCenterAdapter);
                taskCenterAdapter.setTaskCenter_callBack(position -> {
                    // position indexes data directly, so it relies on the adapter showing data in
                    // the same order.
                    TaskInfoUtil.show(TaskCenterActivity.this,data.get(position));

                });
            } else {
                data.clear();
                taskCenterAdapter.notifyDataSetChanged();
            }
            queryData();
            // Hides the indicator after 500 ms whether or not the query has answered.
            refreshlayout.finishRefresh(500);
        });
        refreshLayou_taskCenter.setOnLoadmoreListener(refreshlayout -> {
            // Advanced before querying; rollbackPage undoes this if the page fails to load.
            pageIndex+=1;
            queryData();
            refreshLayou_taskCenter.finishLoadmore(500);
        });
    }

    @Override
    protected void startCoding() {

        gather_back.setOnClickListener(v -> finish());

    }
    /**
     * Steps back only for a load-more (page above 1) from the current generation, and only if no
     * later load-more has moved pageIndex. Example: page 3 fails, so pageIndex goes to 2 and the
     * next load-more asks for 3 again. After a refresh the generation differs and nothing changes.
     */
    private void rollbackPage(int generation, int requestedPage) {
        if (generation == refreshGeneration && requestedPage > 1 && pageIndex == requestedPage) {
            pageIndex = requestedPage - 1;
        }
    }

    public void queryData() {
        // Captured at send time because pageIndex and refreshGeneration can change before the
        // callback runs.
        final int requestedPage = pageIndex;
        final int generation = refreshGeneration;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        NetUtil22.getInstance().getInfoHava("/api/user-task/get-task", TaskCenterBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.i("bitcat", "o："+o);
                if (o instanceof TaskCenterBean) {
                    TaskCenterBean taskCenterBean = (TaskCenterBean) o;
                    // Drops a response from before the latest refresh so old pages never mix into
                    // the new list.
                    if (generation != refreshGeneration) {
                        return;
                    }
                    if (taskCenterBean.getCode() == 200) {
                        // An empty page leaves the list as it is and does not roll back, so
                        // pageIndex stays advanced.
                        if (taskCenterBean.getData().getList().size() > 0) {
                            data.addAll(taskCenterBean.getData().getList());
                            taskCenterAdapter.notifyDataSetChanged();
                        }
                    } else {
                        rollbackPage(generation, requestedPage);
                    }
                }
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(TaskCenterActivity.this, error);
                // A failed request shows a tip and rolls the page back the same way a non-200 code
                // does.
                rollbackPage(generation, requestedPage);
            }
        });
    }
}

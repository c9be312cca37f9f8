/*
 * Lists help entries fetched from the server and opens each one's URL. initView sets a vertical
 * list and asks the presenter for "/api/notice/findOperationManual" with an empty parameter map.
 * onSuccess builds the adapter from the returned bean and, on an item click, starts an ACTION_VIEW
 * intent with that item's URL. Errors go to AppAnomalyLoginUtil.errorTips.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.FindOperationManualAdapter;
import com.github.welvorix.bean.FindOperationManualBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.dalnovel.phone.R;

import java.util.HashMap;

public class FaqAct extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView imageView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title)
    TextView title;
    @Override
    protected int Layout() {
        return R.layout.activity_faq;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The reply arrives in onSuccess or onError, so the adapter is set there, not here.
        mPresenter.startgetInfoHavaToken("/api/notice/findOperationManual", FindOperationManualBean.class, new HashMap<>(), "");
        imageView.setOnClickListener(v -> finish());
    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onSuccess(Object o) {
        // Other result types are ignored, leaving the list without an adapter.
        if (o instanceof FindOperationManualBean){
            FindOperationManualAdapter findOperationManualAdapter = new FindOperationManualAdapter(((FindOperationManualBean) o).getData(), this);
           recyclerview.setAdapter(findOperationManualAdapter);
           findOperationManualAdapter.setHintCallBack(new FindOperationManualAdapter.HintCallBack() {
               @Override
               public void onClick(int position) {
                   // The position indexes the same data list given to the adapter, so it points at
                   // the clicked item.
                   Uri uri = Uri.parse(((FindOperationManualBean) o).getData().get(position).getUrl());
                   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                   // NEW_TASK lets the viewer open in its own task, such as a browser for a web
                   // URL.
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   startActivity(intent);
               }
           });
        }
    }

    @Override
    public void onError(String string) {
        // Error text from the request is shown through the shared helper.
        AppAnomalyLoginUtil.errorTips(this, string);
    }

}

package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.VipRecordAdapter;
import com.github.welvorix.bean.VipRecordBean;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值记录: the user's top-up orders of the kind named by the extra "type" ("wn" phone-bill top-ups,
 * "dj" DXT card top-ups), newest first; without the extra, the membership orders (Vip_Record_Activity).
 * Orders are never paid here, so every row shows its stored status.
 */
public class Pay_ListActivity extends BaseActivity22 {

    ImageView gather_back;
    TextView title;
    RecyclerView recyclerview;
    TextView empty;

    @Override
    protected int Layout() {
        return R.layout.activity_pay_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back = findViewById(R.id.gather_back);
        title = findViewById(R.id.title);
        recyclerview = findViewById(R.id.recyclerview);
        empty = findViewById(R.id.empty);
        gather_back.setOnClickListener(view -> finish());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void startCoding() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        if (getIntent().hasExtra("type")) {
            map.put("type", getIntent().getStringExtra("type"));
        }
        mPresenter.startpostInfoHava(Constant22.BASE_Vip_Record, VipRecordBean.class, map);
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof VipRecordBean) {
            VipRecordBean bean = (VipRecordBean) o;
            if (bean.getCode() == 200 && bean.getData() != null) {
                recyclerview.setAdapter(new VipRecordAdapter(bean.getData(), this));
                empty.setVisibility(bean.getData().isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showToast(bean.getMessage());
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast("请检查网络状态");
    }
}

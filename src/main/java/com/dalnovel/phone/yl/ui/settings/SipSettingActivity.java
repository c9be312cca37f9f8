/*
 * Edits two settings stored through SPUtils: the transport type under "sip_transport_type", picked
 * from "Udp" or "Tcp" in a popup list, and a boolean switch under "is_internet_traffic".
 * startCoding fills the choice list and shows the stored values. onClick handles back, opening the
 * popup and flipping the switch, each reading and writing the same keys.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.Crm_From_Adapter;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.List;

public class SipSettingActivity extends BaseActivity22 {
    /**
     * Entries are added in startCoding; popup positions index this list.
     */
    List<String> list_from=new ArrayList<>();
    private PopupWindow popupWindow_from;
    @BindView(R.id.ll_transport_type)
    TextView ll_transport_type;
    @BindView(R.id.tv_internet_traffic)
    ImageView tv_internet_traffic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int Layout() {
        return R.layout.activity_sip_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void startCoding() {
        list_from.add("Udp");
        list_from.add("Tcp");
        // An empty or missing value keeps the layout's default text.
        if (!TextUtils.isEmpty(SPUtils.getStringFromSP("sip_transport_type"))){
            ll_transport_type.setText(SPUtils.getStringFromSP("sip_transport_type"));
        }
        // The switch image mirrors the stored flag.
        if (SPUtils.getBooleanFromSP("is_internet_traffic")) {
            Glide.with(this).load(R.drawable.sw_true).into(tv_internet_traffic);
        } else {
            Glide.with(this).load(R.drawable.sw_false).into(tv_internet_traffic);
        }
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String string) {

    }
    @OnClick({R.id.gather_back, R.id.ll_transport_type, R.id.tv_internet_traffic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.ll_transport_type:
                    // Dims the window behind the popup to half opacity.
                    ScreenUtils.backgroundAlpha(0.5f, this);
                    View contentView = ((LayoutInflater) getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.popuwindow_enterprise_list, null, false);
                    // The last argument makes the popup focusable, so it takes touches and the
                    // back key.
                    popupWindow_from = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_from.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                    // Width and height are set again after construction; the popup fills the
                    // screen.
                    popupWindow_from.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                    RecyclerView recyc_home_enterprise = contentView.findViewById(R.id.recyc_home_enterprise);
                    //创建layoutManager
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyc_home_enterprise.setLayoutManager(linearLayoutManager);
                    Crm_From_Adapter department_adapter = new Crm_From_Adapter(list_from, this);
                    //设置适配器
                    recyc_home_enterprise.setAdapter(department_adapter);
                    // A tap shows the chosen name, stores it under the same key startCoding reads,
                    // and closes the popup.
                    department_adapter.setDepartment_adapterCallBack(position -> {
                        ll_transport_type.setText(list_from.get(position));
                        SPUtils.putString2SP("sip_transport_type", list_from.get(position));
                        popupWindow_from.dismiss();
                    });
                    Pop_Utils poputils = new Pop_Utils();
                    poputils.poplisten(popupWindow_from, this);
                    poputils.setPopupDis(popupWindow_from, contentView, this);
                    View bottombar_view = LayoutInflater.from(this).
                            inflate(R.layout.popuwindow_department, null);
                    // Placed at offsets of 20 dp and 170 dp, turned into pixels for this screen.
                    popupWindow_from.showAtLocation(bottombar_view, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(this, 20), new Dp_Px_Util().Dp2Px(this, 170));
                    popupWindow_from.setTouchable(true);
                break;
            case R.id.tv_internet_traffic:
                // Flips the stored flag and shows the matching image, so a tap when the flag is
                // false stores true.
                if (!SPUtils.getBooleanFromSP("is_internet_traffic")) {
                    Glide.with(this).load(R.drawable.sw_true).into(tv_internet_traffic);
                    SPUtils.putBoolean2SP("is_internet_traffic", true);
                } else {
                    Glide.with(this).load(R.drawable.sw_false).into(tv_internet_traffic);
                    SPUtils.putBoolean2SP("is_internet_traffic", false);
                }
                break;
        }
    }
}

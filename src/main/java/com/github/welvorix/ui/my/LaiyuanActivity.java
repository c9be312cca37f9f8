/*
 * Shows the customer sources of the stored company and lets the user add or remove one. initView
 * sets up the list, requests the sources and attaches a handler to add_from that opens a popup
 * with a text field; confirming posts a JSON body with the company id and the entered text.
 * onSuccess rebuilds a FromAdapter for each list response; its item callback opens a confirm
 * dialog whose OK posts the item's position for deletion. Add and delete responses show the
 * server's message and request the list again, so every change ends with a fresh list.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.FromAdapter;
import com.github.welvorix.bean.AddCustomerSourceBean;
import com.github.welvorix.bean.AppGetCustomerSourceBean;
import com.github.welvorix.bean.DeleteCustomerSourceBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LaiyuanActivity extends BaseActivity22 {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.add_from)
    Button add_from;

    /**
     * Holds the add popup opened most recently; each click on add_from replaces it.
     */
    private PopupWindow popupWindow;

    @Override
    protected int Layout() {
        return R.layout.activity_laiyuan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        Map<String, Object> map = new HashMap<>();
        // The company id is read from preferences on every request.
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        mPresenter.startgetInfoHavaToken("/api/customize/appGetCustomerSource", AppGetCustomerSourceBean.class, map, "");
        add_from.setOnClickListener(view -> {
            // The window background is dimmed to 0.5 alpha while the popup is open; Pop_Utils
            // below is handed the popup and this activity when it closes.
            ScreenUtils.backgroundAlpha(0.5f, this);
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view2 = mLayoutInflater.inflate(R.layout.item_add_form, null, false);
            popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            EditText edit=view2.findViewById(R.id.edit);
            TextView btn_cancle = view2.findViewById(R.id.btn_cancle);
            TextView btn_gantvip = view2.findViewById(R.id.btn_getvip);
            btn_cancle.setOnClickListener(view11 -> popupWindow.dismiss());
            btn_gantvip.setOnClickListener(view22 -> {
                // The popup closes before the request is sent; if put throws, the error is only
                // printed and the request still goes out with whatever was put.
                popupWindow.dismiss();
                JSONObject j=new JSONObject();
                try {
                    j.put("companyId",SPUtils.getStringFromSP("companyId"));
                    j.put("source",edit.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike the other calls in this class, this one sends a JSON string body rather
                // than a parameter map.
                mPresenter.startpostInfoJson("/api/customize/addCustomerSource", AddCustomerSourceBean.class, j.toString());
            });
            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow, this);
            pop_utils.setPopupDis(popupWindow, view2, this);
            View vv = LayoutInflater.from(this).inflate(R.layout.item_true_false, null);
            popupWindow.showAtLocation(vv, Gravity.BOTTOM, 0, 0);
            popupWindow.setTouchable(true);
        });

    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof AppGetCustomerSourceBean) {
            AppGetCustomerSourceBean gonggaoBean = (AppGetCustomerSourceBean) bean;
            FromAdapter fromAdapter = new FromAdapter(gonggaoBean.getData(), this);
            recyclerview.setAdapter(fromAdapter);

            // position is the adapter's item position, sent as "index" so the server knows which
            // source to remove.
            fromAdapter.setScheduleCallBack(position -> {
                TFUtils tfUtils=new TFUtils();
                tfUtils.Popdia(this, "是否移除该原因","取消","移除");
                tfUtils.setCallBack(new TFUtils.CallBack() {
                    @Override
                    public void onOk() {
                        Map<String, Object> oo = new HashMap<>();
                        oo.put("index",position);
                        oo.put("companyId", SPUtils.getStringFromSP("companyId"));
                        mPresenter.startpostInfoHava("/api/customize/deleteCustomerSource", DeleteCustomerSourceBean.class, oo);
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            });

        }
        // The list is requested again whatever the message says, so the screen shows the server's
        // current state.
        if (bean instanceof DeleteCustomerSourceBean) {
            DeleteCustomerSourceBean deleteCustomerSourceBean=(DeleteCustomerSourceBean)bean;
            ToastUtils.showToast(deleteCustomerSourceBean.getMessage());
            Map<String, Object> map = new HashMap<>();
            map.put("companyId", SPUtils.getStringFromSP("companyId"));
            mPresenter.startgetInfoHavaToken("/api/customize/appGetCustomerSource", AppGetCustomerSourceBean.class, map, "");
        }
        if (bean instanceof AddCustomerSourceBean) {
            AddCustomerSourceBean addCustomerSourceBean=(AddCustomerSourceBean)bean;
            ToastUtils.showToast(addCustomerSourceBean.getMessage());
            Map<String, Object> map = new HashMap<>();
            map.put("companyId", SPUtils.getStringFromSP("companyId"));
            mPresenter.startgetInfoHavaToken("/api/customize/appGetCustomerSource", AppGetCustomerSourceBean.class, map, "");
        }
    }

    /**
     * Request errors are ignored and no message is shown.
     */
    @Override
    public void onError(String error) {

    }


}

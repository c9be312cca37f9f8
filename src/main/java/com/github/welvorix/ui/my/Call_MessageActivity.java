/*
 * Manages the user's SMS templates: it lists them, adds one through a bottom popup, edits one on
 * long press and deletes one after a confirm dialog. initView requests the list, and onSuccess
 * builds the adapter and wires its delete and long-press callbacks. Every add, update or delete
 * reply arrives as a MoRenBean. onSuccess shows its message and then requests the list again, so
 * the screen refreshes after every change.
 */
package com.github.welvorix.ui.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.CallMessage2Adapter;
import com.github.welvorix.bean.MoRenBean;
import com.github.welvorix.bean.ShortMessageBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class Call_MessageActivity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.add_from)
    Button add_from;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shared by the add and edit popups, and each opening replaces it. The cancel and confirm
     * lambdas read this field when clicked, so they dismiss the most recently created popup.
     */
    private PopupWindow popupWindow;

    @Override
    protected int Layout() {
        return R.layout.activity_call_message;
    }


    @Override
    protected void startCoding() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back.setOnClickListener(v -> finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        // Initial load. The reply is handled by the ShortMessageBean branch of onSuccess.
        mPresenter.startpostInfoHava("/api/shortMessage/list", ShortMessageBean.class, map);

        add_from.setOnClickListener(v -> {
            // Dims the activity to half opacity while the popup is open.
            ScreenUtils.backgroundAlpha(0.5f, Call_MessageActivity.this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View popLayout = inflater.inflate(R.layout.item_add_form, null, false);
            // The final true makes the popup focusable so its EditText can take keyboard input.
            // The WRAP_CONTENT height given here is overridden by the setHeight call just below.
            popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置高度和宽度
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            EditText edit = popLayout.findViewById(R.id.edit);
            TextView btn_cancle = popLayout.findViewById(R.id.btn_cancle);
            TextView btn_getvip = popLayout.findViewById(R.id.btn_getvip);
            edit.setHint("请输入短信模板");
            btn_cancle.setOnClickListener(v1 -> popupWindow.dismiss());
            btn_getvip.setOnClickListener(v12 -> {
                // Only a zero-length entry is rejected. The text is not trimmed, so a single space
                // is accepted and sent.
                if (edit.getText().toString().isEmpty()) {
                    ToastUtils.showToast("不能为空!");
                } else {
                    // The popup is closed before the request, so the result shows up through
                    // onSuccess's toast and reload.
                    popupWindow.dismiss();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("userId", SPUtils.getStringFromSP("userid"));
                    map1.put("content", edit.getText().toString());
                    mPresenter.startpostInfoHava("/api/shortMessage/add", MoRenBean.class, map1);
                }
            });
            final Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow, this);
            pop_utils.setPopupDis(popupWindow, popLayout, this);
            LayoutInflater inflaterd = LayoutInflater.from(this);
            @SuppressLint("InflateParams") View popupAnchorView = inflaterd.inflate(R.layout.item_true_false, null);
            // Gravity.BOTTOM with zero offsets places the popup against the bottom edge of the
            // window.
            popupWindow.showAtLocation(popupAnchorView, Gravity.BOTTOM, 0, 0);
            popupWindow.setTouchable(true);
        });
    }

    /**
     * Errors are ignored: the list keeps its last contents and no message appears.
     */
    @Override
    public void onError(String string) {

    }

    @Override
    public void onSuccess(Object object) {
        // The callbacks below capture this reply's object, so a position always indexes the same
        // list that this adapter displays.
        if (object instanceof ShortMessageBean) {
            CallMessage2Adapter callMessage2Adapter = new CallMessage2Adapter(((ShortMessageBean) object).getData(), this);
            recyclerview.setAdapter(callMessage2Adapter);
            callMessage2Adapter.setScheduleCallBack(new CallMessage2Adapter.ScheduleCallBack() {
                @Override
                public void onDeleteClick(int position) {
                    final TFUtils tfUtils = new TFUtils();
                    // Deletion only happens in onOk. Cancelling the dialog sends nothing.
                    tfUtils.Popdia(Call_MessageActivity.this, "是否移除该模板", "取消", "移除");
                    tfUtils.setCallBack(new TFUtils.CallBack() {
                        @Override
                        public void onOk() {
                            Map<String, Object> map = new HashMap<>();
                            // The delete request is keyed by the template id taken from the
                            // captured list at the clicked position, not by user id.
                            map.put("id", ((ShortMessageBean) object).getData().get(position).getId());
                            mPresenter.startpostInfoHava("/api/shortMessage/delete", MoRenBean.class, map);
                        }

                        @Override
                        public void onCancle() {

                        }
                    });

                }

                @Override
                public void onLongClick(int position) {
                    ScreenUtils.backgroundAlpha(0.5f, Call_MessageActivity.this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") View popLayout = inflater.inflate(R.layout.item_add_form, null, false);
                    popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    //设置高度和宽度
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    EditText edit = popLayout.findViewById(R.id.edit);
                    TextView btn_cancle = popLayout.findViewById(R.id.btn_cancle);
                    TextView btn_getvip = popLayout.findViewById(R.id.btn_getvip);
                    edit.setHint("请输入短信模板");
                    // The editor opens prefilled with the template's current text.
                    edit.setText(((ShortMessageBean) object).getData().get(position).getContent());
                    btn_cancle.setOnClickListener(v1 -> popupWindow.dismiss());
                    btn_getvip.setOnClickListener(v12 -> {
                        if (edit.getText().toString().isEmpty()) {
                            ToastUtils.showToast("不能为空!");
                        } else {
                            popupWindow.dismiss();
                            Map<String, Object> map1 = new HashMap<>();
                            // Updates send only the template id and new content, with no userId.
                            map1.put("id", ((ShortMessageBean) object).getData().get(position).getId());
                            map1.put("content", edit.getText().toString());
                            mPresenter.startpostInfoHava("/api/shortMessage/update", MoRenBean.class, map1);
                        }
                    });
                    final Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow, Call_MessageActivity.this);
                    pop_utils.setPopupDis(popupWindow, popLayout, Call_MessageActivity.this);
                    LayoutInflater inflaterd = LayoutInflater.from(Call_MessageActivity.this);
                    @SuppressLint("InflateParams") View view = inflaterd.inflate(R.layout.item_true_false, null);
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    popupWindow.setTouchable(true);
                }
            });
        }
        // Add, update and delete replies all take this path. For example, after an update the
        // toast shows the server's message and the reload builds a fresh adapter from the new
        // list.
        if (object instanceof MoRenBean) {
            ToastUtils.showToast(((MoRenBean) object).getMessage());
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getStringFromSP("userid"));
            mPresenter.startpostInfoHava("/api/shortMessage/list", ShortMessageBean.class, map);
        }
    }
}

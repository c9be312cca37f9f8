/*
 * Shows a company's list of release reasons and lets the user add or remove entries, all keyed by
 * the "companyId" string from shared preferences. initView sets up the vertical list, sends the
 * fetch request and wires the add button to a popup with one text field. All server replies arrive
 * in onSuccess and are told apart by bean type. A fetched list replaces the adapter and hooks up
 * deletion, while an add or delete result shows its message and fetches the list again. Every
 * change therefore ends in a fresh fetch and a new adapter rather than an edit of the shown list.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.GetReleaseAdapter;
import com.github.welvorix.bean.AddCustomerReleaseBean;
import com.github.welvorix.bean.DeleteCustomerReleaseBean;
import com.github.welvorix.bean.GetCustomerReleaseBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class ReleaseActivity extends BaseActivity22 {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.add_release)
    Button add_release;
    /**
     * Reassigned on each add-button click; the popup's cancel and submit lambdas reach the popup
     * through this field.
     */
    private PopupWindow popupWindow;
    @Override
    protected int Layout() {
        return R.layout.activity_release;
    }

    @Override
    protected void startCoding() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);

        Map<String, Object> rmap = new HashMap<>();
        rmap.put("companyId",SPUtils.getStringFromSP("companyId"));
        // The reply arrives later in onSuccess as a GetCustomerReleaseBean.
        mPresenter.startgetInofHava("/api/customize/getCustomerRelease", GetCustomerReleaseBean.class,rmap);

        add_release.setOnClickListener(v -> {
            // Dims the activity to half opacity while the popup is shown.
            ScreenUtils.backgroundAlpha(0.5f,ReleaseActivity.this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View mMenuView = inflater.inflate(R.layout.item_add_release, null, false);
            // Built focusable so the text field can take input; the two setters below then make
            // the height fill the screen as well as the width.
            popupWindow = new PopupWindow(mMenuView,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            EditText edit =  mMenuView.findViewById(R.id.edit);
            // 关闭
            TextView btn_cancle =  mMenuView.findViewById(R.id.btn_cancle);
            // Cancel only closes the popup; nothing is sent.
            btn_cancle.setOnClickListener(v1 -> popupWindow.dismiss());
            // 提交剔除
            TextView post =  mMenuView.findViewById(R.id.btn_getvip);
            // The popup closes before the request, and the field's text is sent as typed,
            // including an empty string.
            post.setOnClickListener(v1 -> {
                popupWindow.dismiss();

                Map<String, Object> fmap = new HashMap<>();
                fmap.put("str",edit.getText().toString());
                fmap.put("companyId",SPUtils.getStringFromSP("companyId"));
                mPresenter.startpostInfoHava("/api/customize/addCustomerRelease",AddCustomerReleaseBean.class,fmap);
            });

            // Pop_Utils is handed the popup, its content view and this activity before the popup
            // is shown.
            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow,ReleaseActivity.this);
            pop_utils.setPopupDis(popupWindow,mMenuView,ReleaseActivity.this);

            // A fresh view inflated only to serve as the parent argument of showAtLocation, which
            // places the popup at the bottom edge.
            View rootview = LayoutInflater.from(this).inflate(R.layout.item_true_false, null);
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            popupWindow.setTouchable(true);

        });


    }

    @Override
    public void onSuccess(Object t) {

        if (t instanceof GetCustomerReleaseBean){
            GetCustomerReleaseBean bean = (GetCustomerReleaseBean) t;
            // A new adapter is built for every fetched list, so the delete callback below is
            // registered again each time.
            GetReleaseAdapter adapter = new GetReleaseAdapter(bean.getData(),this);
            recyclerview.setAdapter(adapter);

            adapter.setScheduleCallBack(new GetReleaseAdapter.ScheduleCallBack() {
                @Override
                public void onDeleteClick(int position) {

                    // Asks for confirmation first; only onOk sends the delete request, and
                    // cancelling does nothing.
                    TFUtils tfUtils = new TFUtils();
                    tfUtils.Popdia(ReleaseActivity.this,"是否移除该原因","取消","移除");
                    tfUtils.setCallBack(new TFUtils.CallBack() {
                        @Override
                        public void onOk() {
                            Map<String, Object> dmap = new HashMap<>();
                            // The adapter position is sent as the index, so it refers to the list
                            // as last fetched and shown.
                            dmap.put("index",position);
                            dmap.put("companyId",SPUtils.getStringFromSP("companyId"));
                            mPresenter.startpostInfoHava("/api/customize/deleteCustomerRelease",DeleteCustomerReleaseBean.class,dmap);
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }
            });
        }

        // After a delete or an add, the reply's message is shown and the list is fetched again,
        // and that fetch returns here as a GetCustomerReleaseBean.
        if (t instanceof DeleteCustomerReleaseBean){
            DeleteCustomerReleaseBean bean = (DeleteCustomerReleaseBean) t;
            ToastUtils.showToast(bean.getMessage());

            Map<String, Object> rmap = new HashMap<>();
            rmap.put("companyId",SPUtils.getStringFromSP("companyId"));
            mPresenter.startgetInofHava("/api/customize/getCustomerRelease", GetCustomerReleaseBean.class,rmap);
        }

        if (t instanceof AddCustomerReleaseBean){
            AddCustomerReleaseBean bean = (AddCustomerReleaseBean) t;
            ToastUtils.showToast(bean.getMessage());

            Map<String, Object> rmap = new HashMap<>();
            rmap.put("companyId",SPUtils.getStringFromSP("companyId"));
            mPresenter.startgetInofHava("/api/customize/getCustomerRelease", GetCustomerReleaseBean.class,rmap);
        }
    }

    /**
     * Failed requests leave the screen unchanged.
     */
    @Override
    public void onError(String e) {

    }

}

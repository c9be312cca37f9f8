package com.github.welvorix.ui.customer;

import android.app.ActionBar;
import android.text.Html;
import android.text.Spanned;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CustomerListAdapter;
import com.github.welvorix.bean.CustomerListBean;
import com.github.welvorix.bean.Customer_Delete_Bean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.client_admin.Client_Admin_Detail_Activity;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PopupWindowUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Network callback for the customer list request. It fills the fragment's count label and list,
 * and wires row taps and long-presses to the detail screen and the release popup.
 */
class CustomerListCallBack implements NetUtil22.NetCallBack {
    final CustomerFragment customerFragment;

    CustomerListCallBack(final CustomerFragment customerFragment) {
        this.customerFragment = customerFragment;
    }


    @Override
    public void onSuccess(Object o) {
        // Any other response type is ignored, and a null data payload leaves the screen unchanged.
        if (o instanceof CustomerListBean) {
            if (((CustomerListBean) o).getData() != null) {
                String txt = ((CustomerListBean) o).getData().getTotal() + "";
                // The total is wrapped in a font tag so Html.fromHtml colours only the number.
                // customerFragment.str is inserted just before the word for customers.
                Spanned string = Html.fromHtml("******  一共有 <font color='#03FF03'>" + txt + "</font> 位" + customerFragment.str + "客户  ******");
                customerFragment.client_num.setText(string);
                // An empty list swaps the RecyclerView for the no-data image. getList() is assumed
                // non-null here.
                if (((CustomerListBean) o).getData().getList().size() == 0) {
                    Glide.with(customerFragment.getActivity()).load(R.drawable.no_data2).into(customerFragment.no_ima);
                    customerFragment.recyclerview.setVisibility(View.GONE);
                    customerFragment.no_ima.setVisibility(View.VISIBLE);
                } else {
                    customerFragment.recyclerview.setVisibility(View.VISIBLE);
                    customerFragment.no_ima.setVisibility(View.GONE);
                    // A new adapter is built on every successful response, so the callbacks below
                    // always index into this response's list.
                    CustomerListAdapter customerListAdapter = new CustomerListAdapter(((CustomerListBean) o).getData().getList(), customerFragment.getActivity());
                    customerFragment.recyclerview.setAdapter(customerListAdapter);
                    customerListAdapter.setCustomerCallBack(new CustomerListAdapter.CustomerCallBack() {
                        @Override
                        public void onCallClick(int position) {
                        }

                        @Override
                        public void onClick(int position) {
                            Intent intent = new Intent(customerFragment.getActivity(), Client_Admin_Detail_Activity.class);
                            // Each extra is prefixed with "" so the detail screen always receives
                            // Strings, including the text "null" for missing fields.
                            intent.putExtra("customerName", "" + ((CustomerListBean) o).getData().getList().get(position).getCustomerName());
                            intent.putExtra("customerCompany", "" + ((CustomerListBean) o).getData().getList().get(position).getCustomerCompany());
                            intent.putExtra("customerIdentity", "" + ((CustomerListBean) o).getData().getList().get(position).getCustomerIdentity());

                            intent.putExtra("id", "" + ((CustomerListBean) o).getData().getList().get(position).getId());
                            intent.putExtra("sex", "" + ((CustomerListBean) o).getData().getList().get(position).getGender());
                            intent.putExtra("schedule", "" + ((CustomerListBean) o).getData().getList().get(position).getSchedule());
                            intent.putExtra("getScheduleIndex", "" + ((CustomerListBean) o).getData().getList().get(position).getScheduleIndex());
                            // Request code 11 lets the fragment's onActivityResult recognise the
                            // return from the detail screen.
                            customerFragment.startActivityForResult(intent, 11);

                        }

                        @Override
                        public void onLongClick(int position) {
                            //变暗
                            ScreenUtils.backgroundAlpha(0.5f, customerFragment.getActivity());
                            View view = ((LayoutInflater) customerFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_delete_release, null, false);
                            //创建PopupWindow实例
                            customerFragment.popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                            // This overrides the WRAP_CONTENT height passed to the constructor, so
                            // the popup fills the screen.
                            customerFragment.popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                            customerFragment.popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);

                            TextView text = view.findViewById(R.id.text);
                            TextView btn_cancle = view.findViewById(R.id.btn_cancle);
                            TextView btn_getvip = view.findViewById(R.id.btn_getvip);
                            // Tapping the reason field reopens the reason picker. The picked entry
                            // from list_release is written into the field.
                            text.setOnClickListener(v -> {
                                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                                popupWindowUtils.popuwindow(customerFragment.getActivity(), customerFragment.list_release, "请选择释放原因", text);
                                //点击监听
                                popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
                                    @Override
                                    public void onClick(int position) {
                                        text.setText(customerFragment.list_release.get(position));
                                    }
                                });

                            });
                            btn_cancle.setOnClickListener(v -> {
                                customerFragment.popupWindow.dismiss();
                            });
                            btn_getvip.setOnClickListener(v -> {
                                // The release request is sent only once a reason has been picked.
                                // An empty field just shows a toast and keeps the popup open.
                                if (text.getText().toString().isEmpty()) {
                                    ToastUtils.showToast("请先选择释放原因");
                                } else {
                                    customerFragment.popupWindow.dismiss();
                                    Map<String, Object> map = new HashMap<>();
                                    // position is the long-pressed row, so the released id belongs
                                    // to the row that was held.
                                    map.put("id", ((CustomerListBean) o).getData().getList().get(position).getId());
                                    map.put("cause", text.getText().toString());
                                    map.put("userId", SPUtils.getStringFromSP("userid"));
                                    // On success the list is reloaded through inilist so the
                                    // released customer disappears. Errors go through the shared
                                    // error tips.
                                    NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/" + "deleteIntentionCustomer", Customer_Delete_Bean.class, map, "", new NetUtil22.NetCallBack() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            customerFragment.inilist();
                                        }

                                        @Override
                                        public void onError(String error) {
                                            AppAnomalyLoginUtil.errorTips(customerFragment.getActivity(), error);
                                        }
                                    });
                                }
                            });

                            Pop_Utils pop_utils = new Pop_Utils();
                            //设置Pop按钮监听
                            pop_utils.poplisten(customerFragment.popupWindow, customerFragment.getActivity());

                            //设置Pop弹出窗口
                            pop_utils.setPopupDis(customerFragment.popupWindow, view, customerFragment.getActivity());

                            //加载弹窗的布局
                            View rootview = LayoutInflater.from(customerFragment.getActivity()).inflate(R.layout.item_true_false, null);

                            customerFragment.popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                            customerFragment.popupWindow.setTouchable(true);

                            // The reason picker opens right after the popup is shown, so the user
                            // is asked for a reason without tapping the field first.
                            PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                            popupWindowUtils.popuwindow(customerFragment.getActivity(), customerFragment.list_release, "请选择释放原因", text);
                            //点击监听
                            popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
                                @Override
                                public void onClick(int position) {
                                    text.setText(customerFragment.list_release.get(position));
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        // Request failures are shown through the app's shared error handler.
        AppAnomalyLoginUtil.errorTips(customerFragment.getActivity(), error);
    }
}

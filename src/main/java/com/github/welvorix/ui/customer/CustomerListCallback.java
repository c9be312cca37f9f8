/*
 * Handles the response that loads a CustomerAxbFragment's customer list and wires the list rows to
 * actions. onSuccess writes the customer total into the fragment's header. It then shows either an
 * empty-state image or a new adapter over the returned rows. A row tap opens the customer detail
 * screen. A long press opens a popup that asks for a release reason and posts a delete request;
 * when that request succeeds, the fragment's inilist reloads the list. The class has no state of
 * its own: it reads and writes fields of the fragment passed in.
 */
package com.github.welvorix.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CustomerListAdapter;
import com.github.welvorix.bean.CustomerListBean;
import com.github.welvorix.bean.Customer_Delete_Bean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.client_admin.Client_Admin_Detail_Activity;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PopupWindowUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

class CustomerListCallback implements NetUtil22.NetCallBack {
    final CustomerAxbFragment fragment;

    CustomerListCallback(CustomerAxbFragment customerAxbFragment) {
        fragment = customerAxbFragment;
    }

    @Override
    public void onSuccess(Object o) {

        // Any other response type is ignored, so the fragment's views stay as they were.
        if (o instanceof CustomerListBean) {
            CustomerListBean bean = (CustomerListBean) o;
            // With no data the header is left unchanged, as is the list.
            if (bean.getData() == null) return;
            String nums = bean.getData().getTotal() + "";
            // The total goes into a green font tag, and fragment.str is placed before the word for
            // customer. A total of 12 is shown with 12 in green.
            Spanned spanned = Html.fromHtml("******  一共有 <font color='#03FF03'>" +
                    nums + "</font> 位" + fragment.str + "客户  ******");
            fragment.client_num.setText(spanned);
            if (bean.getData() != null) {
                // An empty list swaps the RecyclerView for the no_ima image, which Glide fills
                // with the no_data2 drawable.
                if (bean.getData().getList().size() == 0) {
                    Glide.with(fragment.getActivity()).load(R.drawable.no_data2).into(fragment.no_ima);
                    fragment.recyclerview.setVisibility(View.GONE);
                    fragment.no_ima.setVisibility(View.VISIBLE);
                } else {
                    fragment.recyclerview.setVisibility(View.VISIBLE);
                    fragment.no_ima.setVisibility(View.GONE);
                    // A new adapter is built on every response, so each reload replaces the rows
                    // and their callbacks.
                    CustomerListAdapter customerListAdapter = new CustomerListAdapter(bean.getData().getList(), fragment.getActivity());
                    fragment.recyclerview.setAdapter(customerListAdapter);
                    customerListAdapter.setCustomerCallBack(new CustomerListAdapter.CustomerCallBack() {
                        @Override
                        public void onClick(int position) {
                            // Each field is read by position from the bean captured when this
                            // response arrived. Appending an empty string turns a null field into
                            // the text "null".
                            Intent intent = new Intent(fragment.getActivity(), Client_Admin_Detail_Activity.class);
                            intent.putExtra("customerName", bean.getData().getList().get(position).getCustomerName() + "");
                            intent.putExtra("customerCompany", bean.getData().getList().get(position).getCustomerCompany() + "");
                            intent.putExtra("customerIdentity", bean.getData().getList().get(position).getCustomerIdentity() + "");
                            intent.putExtra("id", bean.getData().getList().get(position).getId() + "");
                            intent.putExtra("sex", bean.getData().getList().get(position).getGender() + "");
                            intent.putExtra("schedule", bean.getData().getList().get(position).getSchedule() + "");
                            intent.putExtra("getScheduleIndex", bean.getData().getList().get(position).getScheduleIndex() + "");
                            // Request code 11 lets the fragment tell this detail screen's result
                            // apart from others.
                            fragment.startActivityForResult(intent, 11);
                        }

                        @Override
                        public void onLongClick(int position) {
                            // The screen is dimmed to half opacity while the release popup is
                            // open.
                            ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());//设置屏幕透明度
                            //加载布局
                            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View linkmanView = inflater.inflate(R.layout.item_delete_release, null, false);
                            // The final true makes the popup focusable, so it takes input while it
                            // is shown.
                            fragment.popupWindow = new PopupWindow(linkmanView, MATCH_PARENT, WRAP_CONTENT, true);
                            //设置宽
                            fragment.popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                            //设置高
                            fragment.popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                            TextView text = linkmanView.findViewById(R.id.text);
                            TextView cancle = linkmanView.findViewById(R.id.btn_cancle);
                            TextView getvip = linkmanView.findViewById(R.id.btn_getvip);
                            // Tapping the reason field opens a picker over fragment.list_release.
                            // The chosen entry is written back into the field, which the confirm
                            // button later reads as the cause.
                            text.setOnClickListener(v1 -> {
                                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                                popupWindowUtils.popuwindow(fragment.getActivity(), fragment.list_release, "请选择释放原因", text);
                                popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
                                    @Override
                                    public void onClick(int position) {
                                        text.setText(fragment.list_release.get(position));
                                    }
                                });
                            });
                            cancle.setOnClickListener(v8 -> {
                                fragment.popupWindow.dismiss();
                            });
                            getvip.setOnClickListener(v9 -> {
                                // An empty reason blocks the request and only shows a toast.
                                if (text.getText().toString().isEmpty()) {
                                    ToastUtils.showToast("请先选择释放原因");
                                } else {
                                    fragment.popupWindow.dismiss();
                                    // The request body holds the row's id, the chosen reason as
                                    // cause and the userId stored in shared preferences.
                                    Map<String, Object> customer_delete = new HashMap<>();
                                    customer_delete.put("id", bean.getData().getList().get(position).getId());
                                    customer_delete.put("cause", text.getText().toString());
                                    customer_delete.put("userId", SPUtils.getStringFromSP("userid"));
                                    NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/deleteIntentionCustomer",
                                            Customer_Delete_Bean.class, customer_delete, "", new NetUtil22.NetCallBack() {
                                                @Override
                                                public void onSuccess(Object o) {
                                                    // On success the list is fetched again, so the
                                                    // released customer disappears from the display.
                                                    fragment.inilist();
                                                }

                                                @Override
                                                public void onError(String e) {
                                                }
                                            });
                                }
                            });
                            // Pop_Utils receives the popup, its view and the activity.
                            Pop_Utils pop_utils = new Pop_Utils();
                            pop_utils.poplisten(fragment.popupWindow, fragment.getActivity());
                            pop_utils.setPopupDis(fragment.popupWindow, linkmanView, fragment.getActivity());
                            LayoutInflater from = LayoutInflater.from(fragment.getActivity());
                            View emailview = from.inflate(R.layout.item_true_false, null);
                            // The popup is anchored to the bottom of the screen with no offset.
                            fragment.popupWindow.showAtLocation(emailview, Gravity.BOTTOM, 0, 0);
                            fragment.popupWindow.setTouchable(true);

                            // The reason picker is also opened at once when the popup appears, so
                            // the user can choose a reason without first tapping the field.
                            PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                            popupWindowUtils.popuwindow(fragment.getActivity(), fragment.list_release, "请选择释放原因", text);
                            popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
                                @Override
                                public void onClick(int position) {
                                    text.setText(fragment.list_release.get(position));
                                }
                            });
                        }

                        @Override
                        public void onCallClick(int position) {

                        }
                    });
                }
            }

        }
    }

    @Override
    public void onError(String e) {

    }
}

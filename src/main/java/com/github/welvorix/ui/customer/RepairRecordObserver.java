/*
 * Drives a repair-record popup on a Customer_Details screen from an RxJava string stream.
 * onSubscribe stores the subscription, inflates the popup and its views into the screen's fields,
 * and wires a close icon and a "no record" area that posts the current call record to the server.
 * onNext only logs each string. onComplete fills the list from the screen's own list field and
 * wires dialing and playback; onError releases the subscription and closes the popup. onError and
 * onComplete rely on the fields onSubscribe assigns, which the Rx contract of calling onSubscribe
 * first guarantees.
 */
package com.github.welvorix.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.welvorix.adapter.Repair_Record_Adapter;
import com.github.welvorix.bean.Phone_UpddateBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.LoadingDialogUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.dalnovel.phone.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

    class RepairRecordObserver implements Observer<String> {
       /**
        * Shared screen whose fields this observer both reads (phone, list, spinner) and writes
        * (disposable, popup views).
        */
       final Customer_Details customerDetails;RepairRecordObserver(Customer_Details customerDetails){
                this.customerDetails=customerDetails;
            }
            @Override
            public void onSubscribe(Disposable d) {
                Log.e("aaa","开始");
                // Stored so unDisposable on the screen can cancel this request from the close icon
                // or the no-record click.
                customerDetails.disposable = d;
                ScreenUtils.backgroundAlpha(0.5f, customerDetails);
                View contentView = ((LayoutInflater) customerDetails.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_repair_record, null, false);
                // Focusable is true so the popup takes input; the WRAP_CONTENT height given here
                // is replaced next, so the popup fills the screen in both directions.
                customerDetails.popupWindow_repair_record = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                customerDetails.popupWindow_repair_record.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                customerDetails.popupWindow_repair_record.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                customerDetails.ll_pro=contentView.findViewById(R.id.ll_pro);
                customerDetails.deleteima=contentView.findViewById(R.id.deleteima);
                customerDetails.recyclerview_record=contentView.findViewById(R.id.recyclerview);
                customerDetails.ll_no_record=contentView.findViewById(R.id.ll_no_record);
                LinearLayoutManager linearLayoutManager_record = new LinearLayoutManager(customerDetails);
                //设置布局管理器
                linearLayoutManager_record.setOrientation(LinearLayoutManager.VERTICAL);
                customerDetails.recyclerview_record.setLayoutManager(linearLayoutManager_record);
                // Closing the popup also cancels the pending request, so onComplete will not fill
                // a dismissed list.
                customerDetails.deleteima.setOnClickListener(v -> {
                    customerDetails.popupWindow_repair_record.dismiss();
                    customerDetails.unDisposable();
                });
                // Cancels the list request and closes the popup before posting, so the record
                // upload runs independently of it.
                customerDetails.ll_no_record.setOnClickListener(v -> {
                    customerDetails.unDisposable();
                    customerDetails.popupWindow_repair_record.dismiss();
                    final Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("phone", customerDetails.phone);//电话
                    map.put("id", customerDetails.id);
                    map.put("phoneStatus",customerDetails.phoneStatus);
                    // The spinner must have a selected item here, since toString is called on it
                    // directly.
                    map.put("intention", customerDetails.spinner.getSelectedItem().toString());
                    map.put("remark", customerDetails.etRemark.getText().toString());
                    map.put("name", customerDetails.tvName.getText().toString());
                    // call_duration is in milliseconds and divided as a long, so 65432 is sent as
                    // "65" with the fraction dropped.
                    map.put("callDuration",String.valueOf(customerDetails.call_duration / 1000));
                    map.put("callDate",String.valueOf(customerDetails.calltime));
                    map.put("callType",customerDetails.calltype);
                    NetUtil22.getInstance().postInfoHava1("/api/app/IncomingAddRecord", Phone_UpddateBean.class, map,"" ,new Observer<Phone_UpddateBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            LoadingDialogUtils.showDialog(customerDetails, "正在上传...", false);
                        }

                        @Override
                        public void onNext(Phone_UpddateBean phone_upddateBean) {
                            // Any status other than 200 shows the server's message; on 200 the
                            // labels list is rebuilt only if resultlabdaa is non-null, using the
                            // first entry of zongxuanzhong.
                            if (phone_upddateBean.getStatus() != 200) {
                                Toast.makeText(customerDetails, phone_upddateBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }else {
                if (customerDetails.resultlabdaa!=null){
                    customerDetails.mLabelsAdapter=new welvorix.example.java.mylibrary.LabelsAdapter(customerDetails,customerDetails.resultlabdaa,customerDetails.zongxuanzhong[0]);
                    customerDetails.recyclerview_label.setAdapter(customerDetails.mLabelsAdapter);
                }
                            }
                            LoadingDialogUtils.closeDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(customerDetails, "上传失败", Toast.LENGTH_SHORT).show();
                            LoadingDialogUtils.closeDialog();
                        }

                        @Override
                        public void onComplete() {
                            // Clears the static caught counter and the duration so the next call
                            // starts from zero, then restarts SuspermanService with key "1".
                            LoadingDialogUtils.closeDialog();
                            Customer_Details.caught = 0;
                            customerDetails.call_duration = 0L;
                            Intent aii = new Intent(customerDetails, SuspermanService.class);
                            aii.putExtra("key", "1");
                            // startService throws IllegalStateException when the app may not start
                            // a background service; that case is ignored and the upload still
                            // counts as done.
                            try {
                                customerDetails.startService(aii);
                            } catch (IllegalStateException ignored) {

                            }
                        }
                    });
                });

                Pop_Utils pop = new Pop_Utils();
                pop.poplisten(customerDetails.popupWindow_repair_record, customerDetails);
                pop.setPopupDis(customerDetails.popupWindow_repair_record, contentView, customerDetails);

                // A freshly inflated view serves only as the anchor argument; Gravity.BOTTOM with
                // offsets 0 and 0 places the popup at the bottom edge.
                View v = LayoutInflater.from(customerDetails).inflate(R.layout.item_repair, null);

                customerDetails.popupWindow_repair_record.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                //弹窗可触摸
                customerDetails.popupWindow_repair_record.setTouchable(true);
            }

            @Override
            public void onNext(String mxx) {
                // Items are only logged; the list shown in onComplete comes from
                // customerDetails.list, not from these strings.
                Log.e("aaa", " " + mxx);
            }

            @Override
            public void onError(Throwable e) {
                // onComplete does not follow an error, so the request is released and the popup
                // closed here.
                Log.e("aaa","错误了");
                customerDetails.unDisposable();
                customerDetails.popupWindow_repair_record.dismiss();
            }

            @Override
            public void onComplete() {
                // Hides the progress view and binds the adapter only after the stream ends, so an
                // empty list still replaces the loading state.
                customerDetails.unDisposable();
                customerDetails.ll_pro.setVisibility(View.GONE);
                Repair_Record_Adapter adapter=new Repair_Record_Adapter(customerDetails.list,customerDetails);
                customerDetails.recyclerview_record.setAdapter(adapter);
                adapter.setFileCallBack(new Repair_Record_Adapter.FileCallBack() {
                    @Override
                    public void callPhone(String phone) {
                        // ACTION_DIAL only opens the dialer with the number filled in, e.g.
                        // "12345" becomes the URI "tel:12345"; the user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        customerDetails.startActivity(intent);
                    }

                    @Override
                    public void openMxx(String path) {
                        // The recording path is handed to Customer_MusicPlay under the extra key
                        // "Content".
                        Intent play = new Intent(customerDetails,Customer_MusicPlay.class);
                        play.putExtra("Content", path);
                        customerDetails.startActivity(play);
                    }
                });
            }
        }

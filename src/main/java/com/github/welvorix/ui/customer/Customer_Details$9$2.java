package com.github.welvorix.ui.customer;

import com.github.welvorix.adapter.Repair_Record_Adapter;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Click handler for a recording in the list. It builds the multipart form and schedules the
 * upload.
 */
class Customer_Details$9$2 implements Repair_Record_Adapter.FileCallBack {
   final Customer_Details$9 observer;

   Customer_Details$9$2(Customer_Details$9 observer) {
      this.observer = observer;
   }

   public void onClick(int position) {
      ToastUtils.showToast("正在修改数据...");
      // position indexes list, and the entry is cast to File.
      File file = (File)this.observer.this$0.list.get(position);
      Map params = new HashMap();
      // Each value is wrapped as a request body so it can be sent as a multipart part beside the
      // file.
      params.put("userId", RequestBodyUtil.toRequestBody(SPUtils.getStringFromSP("userid")));
      params.put("phone", RequestBodyUtil.toRequestBody(this.observer.this$0.phone));
      params.put("id", RequestBodyUtil.toRequestBody(this.observer.this$0.id));
      params.put("phoneStatus", RequestBodyUtil.toRequestBody(this.observer.this$0.phoneStatus));
      params.put("intention", RequestBodyUtil.toRequestBody(this.observer.this$0.spinner.getSelectedItem().toString()));
      params.put("remark", RequestBodyUtil.toRequestBody(this.observer.this$0.etRemark.getText().toString()));
      params.put("name", RequestBodyUtil.toRequestBody(this.observer.this$0.tvName.getText().toString()));
      // call_duration is in milliseconds and is sent as whole seconds, so 65400 becomes "65".
      params.put("callDuration", RequestBodyUtil.toRequestBody(String.valueOf(this.observer.this$0.call_duration / 1000L)));
      params.put("callDate", RequestBodyUtil.toRequestBody(String.valueOf(this.observer.this$0.calltime)));
      params.put("fileName", RequestBodyUtil.toRequestBody(file.getName()));
      // Unlike the Customer_Details$11 form, this one also carries callType.
      params.put("callType", RequestBodyUtil.toRequestBody(this.observer.this$0.calltype));
      HashMap headers = new HashMap();
      Timer timer = new Timer();
      // The first check runs after 1.5 s, then every 1.5 s until the task cancels the timer.
      timer.schedule(new Customer_Details$9$2$1(this, file, timer, params, headers), 1500L, 1500L);
   }
}

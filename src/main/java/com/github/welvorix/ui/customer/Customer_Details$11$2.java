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
 * Click handler for a recording in the list. It builds the multipart update form and schedules the
 * upload.
 */
class Customer_Details$11$2 implements Repair_Record_Adapter.FileCallBack {
   final Customer_Details$11 observer;

   Customer_Details$11$2(Customer_Details$11 observer) {
      this.observer = observer;
   }

   public void onClick(int position) {
      ToastUtils.showToast("正在修改数据...");
      // position indexes details.list, and the entry is cast to File.
      File file = (File)this.observer.details.list.get(position);
      Map params = new HashMap();
      // Each value is wrapped as a request body so it can be sent as a multipart part beside the
      // file.
      params.put("userId", RequestBodyUtil.toRequestBody(SPUtils.getStringFromSP("userid")));
      params.put("phone", RequestBodyUtil.toRequestBody(this.observer.details.phone));
      params.put("id", RequestBodyUtil.toRequestBody(this.observer.details.id));
      params.put("phoneStatus", RequestBodyUtil.toRequestBody(this.observer.details.phoneStatus));
      params.put("intention", RequestBodyUtil.toRequestBody(this.observer.details.spinner.getSelectedItem().toString()));
      params.put("remark", RequestBodyUtil.toRequestBody(this.observer.details.etRemark.getText().toString()));
      params.put("name", RequestBodyUtil.toRequestBody(this.observer.details.tvName.getText().toString()));
      // call_duration is in milliseconds and is sent as whole seconds, so 65400 becomes "65".
      params.put("callDuration", RequestBodyUtil.toRequestBody(String.valueOf(this.observer.details.call_duration / 1000L)));
      params.put("callDate", RequestBodyUtil.toRequestBody(String.valueOf(this.observer.details.calltime)));
      params.put("fileName", RequestBodyUtil.toRequestBody(file.getName()));
      HashMap headers = new HashMap();
      Timer timer = new Timer();
      // The first check runs after 1.5 s, then every 1.5 s until the task cancels the timer.
      timer.schedule(new Customer_Details$11$2$1(this, file, timer, params, headers), 1500L, 1500L);
   }
}

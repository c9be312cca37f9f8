package com.github.welvorix.ui.customer;

import android.media.MediaPlayer;

import com.github.welvorix.bean.PhoneDetailsBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback for the no-recording update started in Customer_Details$9. On success it closes the
 * record popup and reloads the customer details, whatever code the response carries.
 */
class Customer_Details$9$1 implements NetUtil22.NetCallBack {
   final Customer_Details$9 observer;

   Customer_Details$9$1(Customer_Details$9 observer) {
      this.observer = observer;
   }

   public void onSuccess(Object result) {
      this.observer.this$0.popupWindow_repair_record.dismiss();
      // Stop and release the current player before replacing it, so its native resources are freed
      // and not left held.
      if (this.observer.this$0.mediaPlayer != null) {
         this.observer.this$0.mediaPlayer.stop();
         this.observer.this$0.mediaPlayer.release();
         this.observer.this$0.mediaPlayer = null;
      }

      this.observer.this$0.mediaPlayer = new MediaPlayer();
      Map<String, Object> params = new HashMap<>();
      params.put("userId", SPUtils.getStringFromSP("userid"));
      params.put("phone", this.observer.this$0.phone);
      params.put("id", this.observer.this$0.id);
      params.put("phoneStatus", this.observer.this$0.phoneStatus);
      // type must hold a decimal integer string, or parseInt throws here.
      params.put("type", Integer.parseInt(this.observer.this$0.type));
      this.observer.this$0.mPresenter.startgetInfoHavaToken("/api/customer/findDetails", PhoneDetailsBean.class, params, "");
   }

   /**
    * Errors are ignored, so the popup stays open.
    */
   public void onError(String error) {
   }
}

package com.github.welvorix.ui.customer;

import android.media.MediaPlayer;

import com.github.welvorix.bean.PhoneDetailsBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback for the no-recording update started in Customer_Details$11. On success it closes the
 * record popup and reloads the customer details, whatever code the response carries.
 */
class Customer_Details$11$1 implements NetUtil22.NetCallBack {
   final Customer_Details$11 observer;

   Customer_Details$11$1(Customer_Details$11 observer) {
      this.observer = observer;
   }

   public void onSuccess(Object result) {
      this.observer.details.popupWindow_repair_record.dismiss();
      // Stop and release the current player before replacing it, so its native resources are freed
      // and not left held.
      if (this.observer.details.mediaPlayer != null) {
         this.observer.details.mediaPlayer.stop();
         this.observer.details.mediaPlayer.release();
         this.observer.details.mediaPlayer = null;
      }

      this.observer.details.mediaPlayer = new MediaPlayer();
      Map<String, Object> params = new HashMap<>();
      params.put("userId", SPUtils.getStringFromSP("userid"));
      params.put("phone", this.observer.details.phone);
      params.put("id", this.observer.details.id);
      params.put("phoneStatus", this.observer.details.phoneStatus);
      // type must hold a decimal integer string, or parseInt throws here.
      params.put("type", Integer.parseInt(this.observer.details.type));
      this.observer.details.mPresenter.startgetInfoHavaToken("/api/customer/findDetails", PhoneDetailsBean.class, params, "");
   }

   /**
    * Errors are ignored, so the popup stays open.
    */
   public void onError(String error) {
   }
}

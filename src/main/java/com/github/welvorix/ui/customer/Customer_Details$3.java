/*
 * Handles a network reply for Customer_Details: a Black_AddBean result has its message shown as a
 * toast, then the owner's dialog_black_number dialog is dismissed.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.ToastUtils;

class Customer_Details$3 implements NetUtil22.NetCallBack {
   final Customer_Details details;

   Customer_Details$3(Customer_Details details) {
      this.details = details;
   }

   public void onSuccess(Object result) {
      if (result instanceof Black_AddBean) {
         Black_AddBean bean = (Black_AddBean)result;
         // Code 200 and any other code are handled alike, so the server's message is shown either
         // way.
         if (bean.getCode() == 200) {
            ToastUtils.showToast(bean.getMessage());
            this.details.dialog_black_number.dismiss();
         } else {
            ToastUtils.showToast(bean.getMessage());
            this.details.dialog_black_number.dismiss();
         }
      }

   }

   /**
    * Left empty, so a failed request shows nothing and leaves the dialog open.
    */
   public void onError(String error) {
   }
}

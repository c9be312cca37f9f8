/*
 * Handles the result of a NetUtil22 request for ReturnVisit_Avtivity. A Black_AddBean result shows
 * its server message and closes the activity's dialog_black_number whatever the code, and any
 * other result type does nothing. Errors go to AppAnomalyLoginUtil.errorTips with the activity.
 */
package com.github.welvorix.ui.home;

import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ToastUtils;

class ReturnVisit_Avtivity$11 implements NetUtil22.NetCallBack {
   final ReturnVisit_Avtivity visitActivity;

   ReturnVisit_Avtivity$11(final ReturnVisit_Avtivity visitActivity) {
      this.visitActivity = visitActivity;
   }


   @Override
   public void onSuccess(Object result) {
      if (result instanceof Black_AddBean) {
         Black_AddBean blackAddBean=(Black_AddBean)result;
         if (blackAddBean.getCode()==200){
            ToastUtils.showToast(blackAddBean.getMessage());
            visitActivity.dialog_black_number.dismiss();
         }else {
            ToastUtils.showToast(blackAddBean.getMessage());
            visitActivity.dialog_black_number.dismiss();
         }

      }
   }

   @Override
   public void onError(String errorString) {
      AppAnomalyLoginUtil.errorTips(visitActivity,errorString);
   }
}

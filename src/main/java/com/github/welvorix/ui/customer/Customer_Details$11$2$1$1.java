package com.github.welvorix.ui.customer;

import android.media.MediaPlayer;
import android.util.Log;

import com.github.welvorix.bean.PhoneDetailsBean;
import com.github.welvorix.bean.Phone_UpdateBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the result of the upload that Customer_Details$11$2$1 sends once the recording file is
 * ready.
 */
class Customer_Details$11$2$1$1 implements NetUtil22.NetCallBack {
   final Customer_Details$11$2$1 task;

   Customer_Details$11$2$1$1(Customer_Details$11$2$1 task) {
      this.task = task;
   }

   public void onSuccess(Object result) {
      // Results of any other type are dropped without a toast.
      if (result instanceof Phone_UpdateBean) {
         Phone_UpdateBean bean = (Phone_UpdateBean)result;
         // Only code 200 closes the popup and reloads the details. Any other code just shows the
         // server message and leaves the popup open.
         if (bean.getCode() == 200) {
            ToastUtils.showToast(bean.getMessage());
            this.task.fileCallBack.observer.details.popupWindow_repair_record.dismiss();
            // Release the old player before creating a new one, so its native resources are not
            // kept.
            if (this.task.fileCallBack.observer.details.mediaPlayer != null) {
               this.task.fileCallBack.observer.details.mediaPlayer.stop();
               this.task.fileCallBack.observer.details.mediaPlayer.release();
               this.task.fileCallBack.observer.details.mediaPlayer = null;
            }

            this.task.fileCallBack.observer.details.mediaPlayer = new MediaPlayer();
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtils.getStringFromSP("userid"));
            params.put("phone", this.task.fileCallBack.observer.details.phone);
            params.put("id", this.task.fileCallBack.observer.details.id);
            params.put("phoneStatus", this.task.fileCallBack.observer.details.phoneStatus);
            // parseInt throws if type is not a decimal integer string.
            params.put("type", Integer.parseInt(this.task.fileCallBack.observer.details.type));
            this.task.fileCallBack.observer.details.mPresenter.startgetInfoHavaToken("/api/customer/findDetails", PhoneDetailsBean.class, params, "");
         } else {
            ToastUtils.showToast(bean.getMessage());
         }
      }

   }

   /**
    * Failures are only logged. The timer is already cancelled, so no retry follows.
    */
   public void onError(String error) {
      Log.e("aaa", "上传的文件失败的error:" + error);
   }
}

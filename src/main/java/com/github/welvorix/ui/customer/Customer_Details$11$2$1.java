package com.github.welvorix.ui.customer;

import com.github.welvorix.bean.Phone_UpdateBean;
import com.github.welvorix.mvp.NetUtil22;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that waits until the chosen recording file is usable, then uploads it with the
 * prepared form parts.
 */
class Customer_Details$11$2$1 extends TimerTask {
   final Customer_Details$11$2 fileCallBack;
   final File fileUpdate;
   final Timer timer;
   final Map paramMap;
   final Map headerMap;

   Customer_Details$11$2$1(Customer_Details$11$2 fileCallBack, File fileUpdate, Timer timer, Map paramMap, Map headerMap) {
      this.fileCallBack = fileCallBack;
      this.fileUpdate = fileUpdate;
      this.timer = timer;
      this.paramMap = paramMap;
      this.headerMap = headerMap;
   }

   public void run() {
      // Keep polling until the file can be renamed onto itself, then upload it once
      if (this.fileUpdate.renameTo(this.fileUpdate)) {
         // Cancel before posting so the task cannot fire again and upload the same file twice. If
         // the check never passes, the task keeps running every 1.5 s.
         this.timer.cancel();
         NetUtil22.getInstance().postInfoParMapHeaderMap("/api/customer/updateDetails", Phone_UpdateBean.class, this.fileUpdate, this.paramMap, this.headerMap, new Customer_Details$11$2$1$1(this));
      }

   }
}

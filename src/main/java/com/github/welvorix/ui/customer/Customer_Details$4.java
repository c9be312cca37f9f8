/*
 * Reacts to a tap on a call-date row by copying that row's duration and time into
 * Customer_Details, closing popupWindow_repair, then calling iniGet_Record_Path.
 */
package com.github.welvorix.ui.customer;

import android.util.Log;

import com.github.welvorix.adapter.CallRepairAdapter;

class Customer_Details$4 implements CallRepairAdapter.CallDateCallBack {
   final Customer_Details details;

   Customer_Details$4(Customer_Details details) {
      this.details = details;
   }

   public void Click(int position) {
      // position must index list_calldate2, or get throws before any field is set.
      this.details.call_duration = this.details.list_calldate2.get(position).getCall_duration();
      this.details.calltime = this.details.list_calldate2.get(position).getTime();
      Log.e("aaa", "点击获取的时间:" + String.valueOf(this.details.call_duration));

      // A failed dismiss is only printed, so the record-path call below still runs.
      try {
         this.details.popupWindow_repair.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.details.iniGet_Record_Path();
   }
}

package com.github.welvorix.ui.customer;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.Repair_Record_Adapter;
import com.github.welvorix.bean.Phone_UpddateBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.dalnovel.phone.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Observer for the recording search. onSubscribe opens the record popup with a progress view, and
 * onComplete fills its list.
 */
class Customer_Details$11 implements Observer<String> {
   final Customer_Details details;

   Customer_Details$11(Customer_Details details) {
      this.details = details;
   }

   public void onSubscribe(Disposable d) {
      Log.e("aaa", "开始");
      // Keep the subscription so the close and no-record buttons can stop it through unDisposable.
      this.details.disposable = d;
      // Dims the activity behind the popup.
      ScreenUtils.backgroundAlpha(0.5F, this.details);
      LayoutInflater inflater = (LayoutInflater)this.details.getSystemService("layout_inflater");
      View view = inflater.inflate(R.layout.item_repair_record, null, false);
      // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The size is then forced to full screen both
      // ways. Passing true makes the popup focusable.
      this.details.popupWindow_repair_record = new PopupWindow(view, -1, -2, true);
      this.details.popupWindow_repair_record.setWidth(-1);
      this.details.popupWindow_repair_record.setHeight(-1);
      this.details.ll_pro = (LinearLayout)view.findViewById(R.id.ll_pro);
      this.details.deleteima = (ImageView)view.findViewById(R.id.deleteima);
      this.details.recyclerview_record = (RecyclerView)view.findViewById(R.id.recyclerview);
      this.details.ll_no_record = (Button)view.findViewById(R.id.ll_no_record);
      LinearLayoutManager manager = new LinearLayoutManager(this.details);
      // 1 is LinearLayoutManager.VERTICAL.
      manager.setOrientation(1);
      this.details.recyclerview_record.setLayoutManager(manager);
      // Closing also calls unDisposable on the running search.
      this.details.deleteima.setOnClickListener((View v) -> {
         this.details.popupWindow_repair_record.dismiss();
         this.details.unDisposable();
      });
      // Sends the update without a file. The search is stopped, the popup is closed, and the form
      // is posted as plain fields.
      this.details.ll_no_record.setOnClickListener((View v) -> {
         this.details.unDisposable();
         this.details.popupWindow_repair_record.dismiss();
         Map<String, Object> params = new HashMap<>();
         params.put("userId", SPUtils.getStringFromSP("userid"));
         params.put("phone", this.details.phone);
         params.put("id", this.details.id);
         params.put("phoneStatus", this.details.phoneStatus);
         params.put("intention", this.details.spinner.getSelectedItem().toString());
         params.put("remark", this.details.etRemark.getText().toString());
         params.put("name", this.details.tvName.getText().toString());
         // Milliseconds to whole seconds, so 65400 becomes "65".
         params.put("callDuration", String.valueOf(this.details.call_duration / 1000L));
         params.put("callDate", String.valueOf(this.details.calltime));
         NetUtil22.getInstance().postInfoHava1("/api/customer/updateDetails", Phone_UpddateBean.class, params, "", new Customer_Details$11$1(this));
      });
      Pop_Utils utils = new Pop_Utils();
      utils.poplisten(this.details.popupWindow_repair_record, this.details);
      utils.setPopupDis(this.details.popupWindow_repair_record, view, this.details);
      View anchor = LayoutInflater.from(this.details).inflate(R.layout.item_repair, null);
      // 80 is Gravity.BOTTOM.
      this.details.popupWindow_repair_record.showAtLocation(anchor, 80, 0, 0);
      this.details.popupWindow_repair_record.setTouchable(true);
   }

   public void onNext(String result) {
      Log.e("aaa", " " + result);
   }

   /**
    * Errors are only logged. The progress view stays visible and the list stays empty.
    */
   public void onError(Throwable e) {
      Log.e("aaa", "错误了");
   }

   /**
    * Hides the progress view (8 is View.GONE) and lists the found files. Picking one starts the
    * upload in Customer_Details$11$2.
    */
   public void onComplete() {
      this.details.unDisposable();
      this.details.ll_pro.setVisibility(8);
      Repair_Record_Adapter adapter = new Repair_Record_Adapter(this.details.list, this.details);
      this.details.recyclerview_record.setAdapter(adapter);
      adapter.setFileCallBack(new Customer_Details$11$2(this));
   }
}

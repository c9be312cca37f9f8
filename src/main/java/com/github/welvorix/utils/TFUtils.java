/*
 * Shows a two-button yes/no prompt, either as a bottom popup window (Popdia) or as a dialog
 * (DiaDia). Both fill the title and button labels from the arguments. Either button closes the
 * window and then reports the choice through the CallBack stored by setCallBack. Each call
 * replaces the stored popupWindow or dialog.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovel.phone.R;

public class TFUtils {

    private Dialog dialog;
    private PopupWindow popupWindow;
    public CallBack callBack;
  //底部弹窗
  public void Popdia(Context mContext, String tit, String btn1, String btn2) {
      // The context is cast to Activity, so a non-Activity context throws ClassCastException here.
      // The activity window is dimmed to 0.5 before the popup appears.
      ScreenUtils.backgroundAlpha(0.5f, (Activity) mContext);
      LayoutInflater inflater = (LayoutInflater)
              mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      View view = inflater.inflate(R.layout.item_true_false, null, false);
      // Passing true makes the popup focusable. The width and height set here are overwritten just
      // below, so the popup matches its parent in both directions.
      popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT, true);
      popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

      TextView title = view.findViewById(butterknife.R.id.title);
      TextView btnCancle = view.findViewById(R.id.btn_cancle);
      TextView btnGetvip = view.findViewById(R.id.btn_getvip);
      title.setText(tit);
      btnCancle.setText(btn1);
      btnGetvip.setText(btn2);

      //二级弹窗按钮点击事件
      //返回
      btnCancle.setOnClickListener(v -> {
          // The window is closed before the callback runs. callBack is called without a null
          // check, so setCallBack must come before the user taps.
          popupWindow.dismiss();
          callBack.onCancle();
      });
      btnGetvip.setOnClickListener(v -> {

          popupWindow.dismiss();
          callBack.onOk();
      });
      //绑定弹窗监听
      Pop_Utils pop = new Pop_Utils();
      pop.poplisten(popupWindow, mContext);
      //绑定数据
      pop.setPopupDis(popupWindow, view, mContext);
      //弹出
      view = LayoutInflater.from(mContext).inflate(R.layout.item_true_false,null);
      popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

      popupWindow.setTouchable(true);
  }

    public void DiaDia(Context mContext, String tit, String btn1, String btn2) {
        dialog = new Dialog(mContext);
        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setOwnerActivity((Activity) mContext);
        dialog.setContentView(R.layout.item_tf_dialog);
        View pt = LayoutInflater.from(mContext).inflate(R.layout.item_tf_dialog, null);

        TextView title = pt.findViewById(R.id.will_hint);
        TextView btnCancle = pt.findViewById(R.id.will_canle_btn);
        TextView btnGetvip = pt.findViewById(R.id.will_sure_btn);
        title.setText(tit);
        btnCancle.setText(btn1);
        btnGetvip.setText(btn2);

        // Overrides the title set above: a null tit shows the built-in prompt instead of empty
        // text.
        title.setText(tit != null ? tit : "是否删除该文件");
        //二级弹窗按钮点击事件
        btnCancle.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.onCancle();
        });
        btnGetvip.setOnClickListener(v -> {
            dialog.dismiss();
            callBack.onOk();
        });

        // Replaces the layout set earlier with pt, the instance whose texts and listeners were
        // configured above, so the shown buttons respond.
        dialog.setContentView(pt);
        //点击外部和返回键不可取消
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
  //设置回调
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

  //回调接口
    public interface CallBack{
        void onOk();
        void onCancle();
    }
}

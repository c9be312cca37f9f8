/*
 * Shows a confirmation dialog with the given title text. Each button forwards the tap to
 * popCallBack and then dismisses the dialog. setPopCallBack has to be called before either button
 * is tapped, because the listeners call the field directly. The context must be an Activity,
 * because of the owner-activity cast.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovel.phone.R;

public class CheckCallRecordPathUtil {


    private Dialog dialog;
    /**
     * Typed as Pop_Tf_Utils.PopCallBack, not as the PopCallBack interface nested in this class.
     */
    public Pop_Tf_Utils.PopCallBack popCallBack;


    public void CheckCallRecordPath(Context context, String textView_title) {
        dialog = new Dialog(context);
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setOwnerActivity((Activity) context);

        dialog.setContentView(R.layout.popuwindowcheck_path_utils);
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindowcheck_path_utils, null);
        Button btn_cancle = view.findViewById(R.id.btn_cancle);
        Button btn_sure = view.findViewById(R.id.btn_sure);
        TextView tx0 = view.findViewById(R.id.item_check_text);
        tx0.setText(textView_title);


        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so it sees the dialog still showing.
                popCallBack.onSure();
                dialog.dismiss();
            }
        });


        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popCallBack.onCancel();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // A touch outside dismisses the dialog without calling onSure or onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Any touch on the view dismisses the popup if it is showing and restores the activity's
     * background alpha to 1. Returning false leaves the event to the view's other handlers.
     */
    private static void setPopupDis(final PopupWindow popupWindow, View view, final Context context) {
        view.setOnTouchListener(new View.OnTouchListener() {
            //点击空白区域，popwindow消失
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    //恢复背景为正常
                    ScreenUtils.backgroundAlpha(1f, (Activity) context);
                }
                return false;
            }
        });
    }

    /**
     * Accepts the Pop_Tf_Utils interface that the button listeners call.
     */
    public void setPopCallBack(Pop_Tf_Utils.PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }

    public interface PopCallBack {
        public void onSure();

        public void onCancel();
    }



}

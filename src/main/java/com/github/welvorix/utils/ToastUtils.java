/*
 * Shows toasts from a Context stored statically by init. init must run before either show method,
 * or the context is null.
 */
package com.github.welvorix.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnovel.phone.R;

public class ToastUtils {
    private static Context context;

    public static void init(Context context){
        ToastUtils.context = context;
    }

    /**
     * 显示系统短时toast，创建或显示失败时只打印异常
     * @param s
     */
    public static void showToast(String s){
        Toast toast = null;
        try {
            // If makeText throws, toast stays null; the show call below then throws, and that
            // exception is also caught and printed.
            toast = Toast.makeText(context,s,Toast.LENGTH_SHORT);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showToast2(String s){
        // A custom toast: a plain TextView with black text and 10-pixel padding, centred 40 pixels
        // below the middle. Unlike showToast, failures here are not caught.
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        tv.setTextColor(context.getResources().getColor(R.color.black));
        tv.setText(s);
        tv.setPadding(10, 10, 10, 10);

        toast.setGravity(Gravity.CENTER,0, 40);
        toast.setView(tv);
        toast.show();
    }
}

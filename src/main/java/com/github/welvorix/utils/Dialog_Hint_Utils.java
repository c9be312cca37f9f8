/*
 * Shows a hint dialog whose layout and image are chosen by the caller; it closes on a tap on its
 * image or outside it, and the last dialog created is kept in a static field.
 */
package com.github.welvorix.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalnovel.phone.R;

public class Dialog_Hint_Utils {

    /**
     * Reassigned by every call to Ini_Dialog.
     */
    public static Dialog dia;

    public static void Ini_Dialog(Context context,int layoutid,int imgid) {
        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(layoutid);//自定义的dialog	布局
        ImageView iv = dia.findViewById(R.id.hint_ima);
        Glide.with(context).load(imgid).into(iv);
        dia.setCanceledOnTouchOutside(true);
        //以下为对dialog	布局中控件的编辑，包括监听器、控件内容修改等等
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

}

/*
 * Shows two hint dialogs with caller-supplied text and a fixed image, each on its own layout.
 * Either one closes on a tap on its image or outside it, and the first also on its confirm button.
 */
package com.github.welvorix.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnovel.phone.R;

public class Dialog_Utils2 {

    public Dialog dia;

    /**
     * Like Dialog_Utils.ini_dialog but on layout item_dialog_load_3 and without the contact lookup
     * or call handlers.
     */
    public void ini_dialog(final Context context, String text){
        Dialog dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load_3);//自定义的dialog	布局

        final ImageView iv = dia.findViewById(R.id.hint_ima);
        final TextView tv = dia.findViewById(R.id.hint_text);
        Button btn_i_have = dia.findViewById(R.id.btn_sure);
        Glide.with(context).load(R.drawable.naoz_ima).into(iv);
        // The caller's text replaces the layout's hint_text content before the dialog is shown.
        tv.setText(text);

        dia.setCanceledOnTouchOutside(true);
        //以下为对dialog 布局中控件的编辑，包括监听器、控件内容修改等等

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });

        btn_i_have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });

        dia.show();
    }

    /**
     * Matches the second dialog in Dialog_Utils: layout item_dialog_load_2 with image vip_outima
     * and no button.
     */
    public void ini_dialog2(final Context context, String text){
        Dialog dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load_2);//自定义的dialog	布局

        final ImageView iv = dia.findViewById(R.id.hint_ima);
        final TextView tv = dia.findViewById(R.id.hint_text);

        Glide.with(context).load(R.drawable.vip_outima).into(iv);

        tv.setText(text);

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

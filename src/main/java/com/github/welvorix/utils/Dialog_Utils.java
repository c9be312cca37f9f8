/*
 * Builds two styled hint dialogs on the given context, each showing caller-supplied text with a
 * fixed image and closing on a tap on the image or outside it, and in the first dialog also on its
 * button. The first dialog also asks the server for the user's after-sale contacts when a user id
 * is stored. It fills two names and phone numbers from the first returned entry and places a phone
 * call when a number is tapped. The reply arrives through a callback, so the dialog is already
 * showing when its contact fields change.
 */
package com.github.welvorix.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.FindServiceBean;
import com.github.welvorix.mvp.NetUtil22;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

import khangtran.preferenceshelper.PrefHelper;

public class Dialog_Utils {

    public Dialog dia;

    public void ini_dialog(final Context context, String text){
        Dialog dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load);//自定义的dialog	布局

        final ImageView iv = dia.findViewById(R.id.hint_ima);
        final TextView tv = dia.findViewById(R.id.hint_text);
        Button btn_i_have = dia.findViewById(R.id.btn_sure);
        final TextView name = dia.findViewById(R.id.name);
        final TextView name2 = dia.findViewById(R.id.name2);
        final TextView phone = dia.findViewById(R.id.phone);
        final TextView phone2 = dia.findViewById(R.id.phone2);

        // Without a stored user id no request is made, and the contact fields keep whatever the
        // layout gives them.
        if(!SPUtils.getStringFromSP("userid").isEmpty()){
            Map<String,Object> map=new HashMap<>();
            map.put("userId",SPUtils.getStringFromSP("userid"));
            NetUtil22.getInstance().getInfoHavaToken("/api/afterSale/findAfterSaleByApp", FindServiceBean.class, map, "", new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object o) {
                    // Only the first entry is used; a reply of another type or with an empty list
                    // leaves the fields unchanged, and errors are ignored in onError.
                    if(o instanceof FindServiceBean && !((FindServiceBean) o).getData().isEmpty()){
                        name.setText(((FindServiceBean) o).getData().get(0).getServiceName());
                        name2.setText(((FindServiceBean) o).getData().get(0).getSaleName());
                        phone.setText(((FindServiceBean) o).getData().get(0).getServicePhone());
                        // The sales number gets a fixed suffix for display, which the tap handler
                        // below strips before dialing.
                        phone2.setText(((FindServiceBean) o).getData().get(0).getSalePhone()+" (微信同号)");
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }

        Glide.with(context).load(R.drawable.naoz_ima).into(iv);

        tv.setText(text);

        phone.setOnClickListener(v -> {
            // The trimmed number is saved in preferences under PHONE_NUMBER_TO_RECORD before the
            // call intent starts.
            PrefHelper.setVal("PHONE_NUMBER_TO_RECORD",phone.getText().toString().trim());
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent = MyCommonUtils.dealWithSimCard(intent);
            Uri data = Uri.parse("tel:" + phone.getText().toString().trim());
            intent.setData(data);
            context.startActivity(intent);
        });

        phone2.setOnClickListener(v -> {
            // Removes the suffix added on display, so both the saved value and the tel: URI hold
            // only the number.
            PrefHelper.setVal("PHONE_NUMBER_TO_RECORD",phone2.getText().toString().replace(" (微信同号)", "").trim());
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent = MyCommonUtils.dealWithSimCard(intent);
            Uri data = Uri.parse("tel:" + phone2.getText().toString().replace(" (微信同号)", "").trim());
            intent.setData(data);
            context.startActivity(intent);
        });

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
     * Same pattern with another layout and image but no button or contact lookup: only a tap on
     * the image or outside the dialog closes it.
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

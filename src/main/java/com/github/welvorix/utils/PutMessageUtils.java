/*
 * Fetches the user's SMS templates and, when there are any, shows them in a dialog; tapping one
 * opens an SMS composer addressed to the given number with that template's text. The request posts
 * the userId stored under "userid" to the short-message list endpoint through NetUtil22, and all
 * later work happens in its success callback. An empty template list instead shows a toast and
 * opens Call_MessageActivity so templates can be set up. The context must be an Activity, because
 * it is cast for the liveness check and as the dialog's owner.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.PutMessageAdapter;
import com.github.welvorix.bean.ShortMessageBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.my.Call_MessageActivity;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class PutMessageUtils {
    /**
     * Reassigned on each successful fetch. The close icon and the template taps dismiss whichever
     * dialog it holds at the moment of the tap.
     */
    private Dialog dialog_black_number;
    public void message(Context context, String phonetext){
        Map<String,Object> map=new HashMap<>();
        map.put("userId",com.github.welvorix.utils.SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava("/api/shortMessage/list",ShortMessageBean.class,map,new NetUtil22.NetCallBack(){
            @Override
            public void onSuccess(Object obj) {
                // A response of any other type falls through, and nothing is shown.
                if (obj instanceof ShortMessageBean){
                    ShortMessageBean shortMessageBean=(ShortMessageBean)obj;
                    if (shortMessageBean.getData().size()>0){
                        Activity ownerActivity = (Activity) context;
                        // The reply can arrive after the Activity has closed. Showing a dialog on
                        // a finishing or destroyed Activity fails, so the result is dropped
                        // instead.
                        if (ownerActivity.isFinishing() || ownerActivity.isDestroyed()) {
                            return;
                        }
                        dialog_black_number = new Dialog(context);
                        dialog_black_number = new Dialog(context, R.style.custom_dialog);
                        dialog_black_number.setOwnerActivity((Activity) context);
                        dialog_black_number.setContentView(R.layout.item_pop_putmessage);
                        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_putmessage, null);
                        RecyclerView recyclerView = view.findViewById(R.id.recyc);
                        ImageView imageView = view.findViewById(R.id.delete);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        imageView.setOnClickListener(view1 -> {
                            dialog_black_number.dismiss();
                        });
                        PutMessageAdapter putMessageAdapter = new PutMessageAdapter(shortMessageBean.getData(), context);
                        recyclerView.setAdapter(putMessageAdapter);
                        putMessageAdapter.setPutMessageCallBack(new PutMessageAdapter.PutMessageCallBack() {
                            @Override
                            public void onClick(int position) {
                                dialog_black_number.dismiss();
                                // If StartOtherAppUtils returns no intent, the dialog is already
                                // closed and nothing else happens.
                                Intent intent = com.github.welvorix.utils.StartOtherAppUtils.getInstance().doSendSMSTo(phonetext, "");
                                if (intent != null) {
                                    // "sms_body" is the extra that SMS apps read to prefill the
                                    // message. position indexes the same list the adapter was
                                    // built from.
                                    intent.putExtra("sms_body", shortMessageBean.getData().get(position).getContent());
                                    context.startActivity(intent);
                                }
                            }
                        });

                        // Replaces the layout set earlier with the inflated view whose list and
                        // close icon were wired above. Without this, the dialog would show a copy
                        // with no listeners.
                        dialog_black_number.setContentView(view);
                        // Outside taps do not close the dialog; it closes through the close icon,
                        // a template tap, or the back key.
                        dialog_black_number.setCanceledOnTouchOutside(false);
                        dialog_black_number.show();
                    }else {
                        ToastUtils.showToast("暂未设置短信模板,请先设置短信模板!");
                        context.startActivity(new Intent(context, Call_MessageActivity.class));
                    }
                }
                
            }

            // Failures are dropped: no dialog, toast or navigation follows.
            @Override
            public void onError(String msg) {

            }
        });
    }
}

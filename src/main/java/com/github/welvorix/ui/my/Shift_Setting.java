package com.github.welvorix.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SPUtils2;
import com.github.welvorix.utils.SimCardUtils;
import com.github.welvorix.utils.SystemUtil;
import com.dalnovel.phone.R;

import khangtran.preferenceshelper.PrefHelper;

/**
 * Screen for call forwarding to the stored "xnumber", choosing the default SIM card, and opening a
 * vendor permission screen.
 */
public class Shift_Setting extends BaseActivity22 {

    /**
     * Request code for Xnumber_Activity. onActivityResult rereads the stored number for any result
     * code.
     */
    int XNUMBER=111;

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.shift_permission)
    TextView shift_permission;
    @BindView(R.id.my_number)
    TextView my_number;
    @BindView(R.id.xnumber)
    TextView xnumber;
    @BindView(R.id.ll_permission)
    RelativeLayout ll_permission;
    @BindView(R.id.test)
    TextView test;
    private Dialog dialog;
    private Dialog dialog_car_check;
    private TextView shift_permission_str;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // If the stored value matches neither Card1 nor Card2, the label keeps its layout text.
        int defaultSimCard = SPUtils2.getIntFromSP("choose_default_sim_card_to_call");
        if(defaultSimCard==new SimCardUtils().Card1()){
            my_number.setText("设为主卡");
        }else if(defaultSimCard==new SimCardUtils().Card2()){
            my_number.setText("设为副卡");
        }
        xnumber.setText(SPUtils.getStringFromSP("xnumber"));


        // The brand is lowercased first so the match below ignores case. The permission row is
        // shown only for the brands listed there.
        String brand = SystemUtil.getDeviceBrand().toLowerCase();

        if(brand.contains("huawei")||brand.contains("honor")){
             ll_permission.setVisibility(View.VISIBLE);
        }else{
            ll_permission.setVisibility(View.GONE);
        }
    }

    @Override
    protected void startCoding() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);//取得相关系统服务
        MyPhoneStateListener myListen = new MyPhoneStateListener();  //创建监听对象
        tm.listen(myListen, PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR); //设置监听器，监听呼叫转移状态
    }

    class MyPhoneStateListener extends PhoneStateListener {
        //呼叫转移状态改变的回调,处于呼叫转移它会收到true,呼叫转移被取消后，又会收到一次false
        @Override
        public void onCallForwardingIndicatorChanged(boolean cfi) {
            Log.i("aaa", "用来监听呼转是否开启成功,失败和成功后都会执行 , " + "呼叫转移CFI =" + cfi);

           // This field is set only once the forwarding dialog has been opened. Before that,
           // indicator changes are only logged.
           if(shift_permission_str!=null){
               if(cfi){
                   shift_permission_str.setText("可以使用呼叫转移功能");
               }else{
                   shift_permission_str.setText("呼叫转移功能未开启,点击查看原因");
               }
           }

            super.onCallForwardingIndicatorChanged(cfi);

        }


    }

    @Override
    protected int Layout() {
        return R.layout.activity_shift_setting;
    }

    @OnClick({R.id.gather_back,R.id.shift_permission,R.id.test,R.id.my_number,R.id.xnumber})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gather_back:
                finish();
                break;
            case R.id.test:
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("packageName", getApplicationInfo().packageName);
                    // Opens the vendor permission manager by explicit component. Where it is
                    // absent, startActivity throws and the app details settings page opens
                    // instead.
                    ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                    intent.setComponent(comp);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    goIntentSetting(this);
                }
                break;
            case R.id.xnumber:
                Intent intent_xnumber = new Intent(this, Xnumber_Activity.class);
                startActivityForResult(intent_xnumber,XNUMBER);
                break;

            case R.id.my_number:
                dialog_car_check = new Dialog(this);
                dialog_car_check = new Dialog(this, R.style.custom_dialog);
                dialog_car_check.setOwnerActivity(this);
                // This layout id is replaced by setContentView(v_car_check) below. The listeners
                // are attached to v_car_check, so that inflated view is the one shown.
                dialog_car_check.setContentView(R.layout.item_number_check);
                // Set dialog custom view
                View v_car_check = LayoutInflater.from(this).inflate(R.layout.item_number_check, null);
                TextView car1_btn = v_car_check.findViewById(R.id.car1_btn);
                TextView car2_btn = v_car_check.findViewById(R.id.car2_btn);


                car1_btn.setOnClickListener((v)->{
                    // The chosen card is written to SPUtils "card" and to two PrefHelper keys.
                    // initView reads the label back from SPUtils2, key
                    // choose_default_sim_card_to_call.
                    SPUtils.putInt2SP("card",new SimCardUtils().Card1());
                    PrefHelper.setVal("choose_default_sim_card_to_call",new SimCardUtils().Card1());
                    PrefHelper.setVal("choose_default_sim_card_to_call2",new SimCardUtils().Card1());
                    my_number.setText("设为主卡");

                    dialog_car_check.dismiss();
                });
                car2_btn.setOnClickListener((v)->{
                    SPUtils.putInt2SP("card",new SimCardUtils().Card2());
                    PrefHelper.setVal("choose_default_sim_card_to_call",new SimCardUtils().Card2());
                    PrefHelper.setVal("choose_default_sim_card_to_call2",new SimCardUtils().Card2());
                    my_number.setText("设为副卡");

                    dialog_car_check.dismiss();
                });

                dialog_car_check.setContentView(v_car_check);
                // Back and outside touches do not close this dialog; only a card button does.
                dialog_car_check.setCancelable(false);
                dialog_car_check.setCanceledOnTouchOutside(false);
                dialog_car_check.show();
                break;
            case R.id.shift_permission:

                // Forwarding needs an X number. With an empty label only a toast is shown.
                if(!xnumber.getText().toString().isEmpty()) {

                    // The carrier name stored under the key "locaiton" (spelled as stored) selects
                    // the dialed code. For an unmatched value nothing is dialed, but the dialog
                    // below still opens.
                    if(SPUtils.getStringFromSP("locaiton").equals("移动")){
                        Intent call = Shift_Setting.dealWithSimCard(new Intent(Intent.ACTION_CALL));
                        call.setAction(Intent.ACTION_CALL);
                        // Uri.encode turns '#' into %23. An unescaped '#' would be parsed as a URI
                        // fragment and dropped from the number.
                        call.setData(Uri.parse("tel:" + Uri.encode("**21*13512312312#")));
                        Log.e("aaa", "tel:" + Uri.encode("**21*13512312312#"));
                        startActivity(call);
                    }else if(SPUtils.getStringFromSP("locaiton").equals("联通")){
                        Intent call = Shift_Setting.dealWithSimCard(new Intent(Intent.ACTION_CALL));
                        call.setAction(Intent.ACTION_CALL);
                        call.setData(Uri.parse("tel:" + Uri.encode("**21*18512312312#")));
                        Log.e("aaa", "tel:" + Uri.encode("**21*18512312312#"));
                        startActivity(call);
                    }else if(SPUtils.getStringFromSP("locaiton").equals("电信")){
                        Intent call = Shift_Setting.dealWithSimCard(new Intent(Intent.ACTION_CALL));
                        call.setAction(Intent.ACTION_CALL);
                        call.setData(Uri.parse("tel:" + Uri.encode("*21*18112312312#")));
                        Log.e("aaa", "tel:" + Uri.encode("*21*18112312312#"));
                        startActivity(call);

                    }

                    dialog= new Dialog(this);
                    dialog= new Dialog(this, R.style.custom_dialog);
                    dialog.setOwnerActivity(this);
                    // Replaced by setContentView(v) below, where the listeners are attached.
                    dialog.setContentView(R.layout.item_shift_permission);
                    // Set dialog custom view
                    View v = LayoutInflater.from(this).inflate(R.layout.item_shift_permission, null);
                    // Kept in a field so MyPhoneStateListener can update this dialog's text when
                    // the forwarding indicator changes.
                    shift_permission_str=v.findViewById(R.id.shift_permission);
                    TextView shift_btn = v.findViewById(R.id.shift_btn);
                    shift_permission_str.setOnClickListener((v_str)->{
                        if(shift_permission_str.equals("呼叫转移功能未开启,点击查看原因")){

                        }
                    });
                    // Dials a second carrier-specific code, then closes the dialog. For other
                    // carriers it only closes the dialog.
                    shift_btn.setOnClickListener((view_btn)->{
                        if(SPUtils.getStringFromSP("locaiton").equals("移动")
                                ||SPUtils.getStringFromSP("locaiton").equals("联通")){
                            Intent call = Shift_Setting.dealWithSimCard(new Intent(Intent.ACTION_CALL));
                            call.setAction(Intent.ACTION_CALL);
                            call.setData(Uri.parse("tel:" + Uri.encode("##21#")));
                            startActivity(call);
                        }else if(SPUtils.getStringFromSP("locaiton").equals("电信")){
                            Intent call = Shift_Setting.dealWithSimCard(new Intent(Intent.ACTION_CALL));
                            call.setAction(Intent.ACTION_CALL);
                            call.setData(Uri.parse("tel:" + Uri.encode("#21##")));
                            startActivity(call);
                        }
                        dialog.dismiss();
                    });              dialog.setContentView(v);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }else{
                    Toast.makeText(this,"请先设置X号码",Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }
    /**
     * Extra names for the SIM slot that dual-SIM dialers may read from a call intent.
     */
    public static final String[] DUAL_SIM_TYPES = new String[] {
            "subscription", "Subscription", "com.android.phone.extra.slot", "phone", "com.android.phone.DialingMode",
            "simId", "simnum", "phone_type", "simSlot", "extra_asus_dial_use_dualsim", "slot", "sim_slot", "slot_id",
            "slotId", "slotIdx" };

    /**
     * Changes and returns the same intent. Every key is set to 1 whatever card was chosen on this
     * screen.
     */
    public static Intent dealWithSimCard(Intent callIntent) {
        for (String s : DUAL_SIM_TYPES) {
            callIntent.putExtra(s, 1);
        }
        return callIntent;
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==XNUMBER){
            xnumber.setText(SPUtils.getStringFromSP("xnumber"));
        }

    }

    /**
     * Fallback to the app details settings page. A failure here is only logged.
     */
    private static void goIntentSetting(Activity pActivity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", pActivity.getPackageName(), null));
        try {
            pActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String msg) {

    }
}

/*
 * Runs a recharge screen where the user either types a free amount (bill mode) or picks a package
 * from a server-loaded grid, then pays through Alipay or WeChat. Taps go to onclick, which
 * switches mode, fills the amount field from the six preset tiles and, on submit, posts to
 * /api/axb/appTopUp. The response class chosen there decides the payment path taken in onSuccess.
 * An Alipay order is paid on a worker thread and reported through mHandler, while a WeChat order
 * is handed to msgApi and answered in onResp. The fields price, id and is_Bill_Type carry the
 * current selection between onclick, the package callback and submit.
 */
package com.github.welvorix.ui.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.welvorix.adapter.MealAdapter;
import com.github.welvorix.bean.DjZfbBean;
import com.github.welvorix.bean.DjwxBean;
import com.github.welvorix.bean.MealBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.PayResult;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IWXAPIEventHandler so that msgApi.handleIntent and WeChat responses can call back
 * into onReq and onResp on this activity.
 */
public class Axb_Topup_Activity extends BaseActivity22 implements IWXAPIEventHandler {
    @BindView(R.id.gather_back)
    ImageView gather_back;

    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;

    @BindView(R.id.ll_type1)
    TextView ll_type1;
    @BindView(R.id.ll_type2)
    TextView ll_type2;

    @BindView(R.id.ll_line1)
    View ll_line1;
    @BindView(R.id.ll_line2)
    View ll_line2;

    @BindView(R.id.ll_Bill)
    LinearLayout ll_Bill;
    @BindView(R.id.ll_Package)
    LinearLayout ll_Package;

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.ed1)
    EditText ed1;

    @BindView(R.id.te1)
    TextView te1;
    @BindView(R.id.te2)
    TextView te2;
    @BindView(R.id.te3)
    TextView te3;
    @BindView(R.id.te4)
    TextView te4;
    @BindView(R.id.te5)
    TextView te5;
    @BindView(R.id.te6)
    TextView te6;

    @BindView(R.id.ra_zfb)
    RadioButton ra_zfb;
    @BindView(R.id.ra_wx)
    RadioButton ra_wx;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.submit)
    Button submit;

    @BindView(com.melsanor.live.R.id.content)
    TextView content;

    /**
     * True while the free-amount panel ll_Bill is shown and false while the package panel is
     * shown; ll1 and ll2 switch it, and submit reads it to choose between sending amount or
     * setMealId.
     */
    boolean is_Bill_Type=true;

    /**
     * The same value is passed to createWXAPI and registerApp, and WeChat requests are matched
     * against it.
     */
    String APP_ID="YOUR_WECHAT_APP_ID";
    private IWXAPI msgApi;
    /**
     * Copied from the Alipay and WeChat responses as they arrive; orderid is written on the
     * payment thread, not the main thread.
     */
    private String orderid;
    private String noncestr;
    /**
     * Package id from the last tapped grid entry, sent as setMealId; switching tabs resets it to
     * an empty string.
     */
    private String id;

    @Override
    protected int Layout() {
        return R.layout.activity_axb_topup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Alipay is the default payment method, so submit always finds one radio button checked
        // unless the user changes it.
        ra_zfb.setChecked(true);

        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        phone.requestFocus();
        // The keyboard request is delayed 200 ms so it runs after the view is attached, since
        // showSoftInput on a view without window focus can be ignored.
        phone.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) phone.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);

        // This runs before the delayed runnable, so ed1, not phone, holds focus when the keyboard
        // request fires.
        ed1.requestFocus();
        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to ed1 clears all six tile highlights, including a change made by
                // setText in a tile click; those click cases set their own highlight after setText
                // for this reason.
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // handleIntent passes the launching intent so that a WeChat response carried in it reaches
        // onResp.
        msgApi = WXAPIFactory.createWXAPI(this, APP_ID,false);
        msgApi.registerApp(APP_ID);
        msgApi.handleIntent(getIntent(), this);

        // Two columns, filled row by row, for the package tiles from MealBean.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        // The package list is fetched at start even in bill mode, so the per-minute text in
        // content is filled before the user opens the package tab.
        mPresenter.startgetInofHava("/api/setMeal/list", MealBean.class, new HashMap<>());

    }

    @Override
    protected void startCoding() {

    }
    /**
     * Amount as text: in bill mode it is read from ed1 at submit, and in package mode the grid
     * callback sets it from the tapped entry.
     */
    private String price;

    @OnClick({R.id.ll1, R.id.ll2,R.id.te1,R.id.te2,R.id.te3,R.id.te4,R.id.te5,R.id.te6,R.id.gather_back,R.id.submit})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.gather_back:
                finish();
                break;
            case R.id.te1:
                // Strips the currency sign from the tile label, so a tile reading "50元" puts "50"
                // in ed1; the watcher clears all highlights, and the next lines mark this tile.
                ed1.setText(te1.getText().toString().replaceAll("元",""));
                te1.setBackgroundResource(R.drawable.customer_type1);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
                break;
            case R.id.te2:
                ed1.setText(te2.getText().toString().replaceAll("元",""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.customer_type1);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);

                break;
            case R.id.te3:
                ed1.setText(te3.getText().toString().replaceAll("元",""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.customer_type1);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);

                break;
            case R.id.te4:
                ed1.setText(te4.getText().toString().replaceAll("元",""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.customer_type1);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);

                break;
            case R.id.te5:
                ed1.setText(te5.getText().toString().replaceAll("元",""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.customer_type1);
                te6.setBackgroundResource(R.drawable.addback);

                break;
            case R.id.te6:
                ed1.setText(te6.getText().toString().replaceAll("元",""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.customer_type1);

                break;
            // Bill tab: the title turns blue, and the amount, price and id are cleared so a
            // package chosen earlier is not sent as a bill payment.
            case R.id.ll1:
                ll_type1.setTextColor(Color.rgb(0,123,255));
                ll_type2.setTextColor(Color.rgb(102,102,102));
                ll_line1.setBackgroundResource(R.drawable.back_xian);
                ll_line2.setBackgroundResource(R.drawable.back_xian2);

                ed1.setText("");
                ll_Bill.setVisibility(View.VISIBLE);
                ll_Package.setVisibility(View.GONE);
                is_Bill_Type=true;
                price="";
                id="";
                break;
            // Package tab: clears the selection, fetches the list again and hides the grid until
            // onSuccess receives the new MealBean and shows it.
            case R.id.ll2:
                ll_type1.setTextColor(Color.rgb(102,102,102));
                ll_type2.setTextColor(Color.rgb(0,123,255));
                ll_line1.setBackgroundResource(R.drawable.back_xian2);
                ll_line2.setBackgroundResource(R.drawable.back_xian);

                ed1.setText("");
                ll_Bill.setVisibility(View.GONE);
                ll_Package.setVisibility(View.VISIBLE);
                is_Bill_Type=false;
                price="";
                id="";

                mPresenter.startgetInofHava("/api/setMeal/list", MealBean.class, new HashMap<>());
                recyclerview.setVisibility(View.GONE);
                break;
            case R.id.submit:
                // The phone and userId sent are read from shared preferences under "user" and
                // "userid", not from the phone field. The response class passed, DjZfbBean or
                // DjwxBean, decides which payment branch onSuccess runs.
                if (is_Bill_Type){
                    price=ed1.getText().toString();
                    if(price.isEmpty()){
                        ToastUtils.showToast("充值金额不能为空!");
                    }else if (ra_zfb.isChecked()){
                        Map<String,Object> map=new HashMap<>();
                        map.put( "phone", SPUtils.getStringFromSP("user"));
                        map.put("amount", price);
                        map.put("type", "alipay");
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava("/api/axb/appTopUp", DjZfbBean.class,map);
                    }else if (ra_wx.isChecked()){
                        Map<String,Object> map=new HashMap<>();
                        map.put( "phone", SPUtils.getStringFromSP("user"));
                        map.put("amount", price);
                        map.put("type", "wxpay");
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava("/api/axb/appTopUp", DjwxBean.class,map);
                    }
                }else {
                    // In package mode, price is only non-empty after a grid entry has been tapped,
                    // because the tab switch resets it to "".
                    if(price.isEmpty()){
                        ToastUtils.showToast("充值金额不能为空!");
                    }else if (ra_zfb.isChecked()){
                        Map<String,Object> map=new HashMap<>();
                        map.put( "phone", SPUtils.getStringFromSP("user"));
                        map.put("setMealId", id);
                        map.put("type", "alipay");
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava("/api/axb/appTopUp", DjZfbBean.class,map);
                    }else if (ra_wx.isChecked()){
                        Map<String,Object> map=new HashMap<>();
                        map.put( "phone", SPUtils.getStringFromSP("user"));
                        map.put("setMealId", id);
                        map.put("type", "wxpay");
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        mPresenter.startpostInfoHava("/api/axb/appTopUp", DjwxBean.class,map);
                    }
                }
                break;
        }
    }

    /**
     * Each result is dispatched by its runtime class through independent checks. A code of 200
     * starts payment, and any other code shows the server message.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof DjZfbBean){
            DjZfbBean bean= (DjZfbBean) o;
            if (bean.getCode()==200){
                // payV2 waits for the Alipay flow to finish, so it runs on a new thread, and its
                // result map is posted to mHandler to reach the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        orderid= ((DjZfbBean) o).getData().getOrderId();
                        PayTask alipay = new PayTask(Axb_Topup_Activity.this);
                        Map<String, String> result = alipay.payV2(((DjZfbBean) o).getData().getOrderInfo(), true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        // The message is tagged SDK_PAY_FLAG, and the result map travels in
                        // msg.obj for PayResult to read.
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else{
                ToastUtils.showToast(bean.getMessage());
            }

        }
        if (o instanceof DjwxBean){
            DjwxBean bean= (DjwxBean) o;

            if (bean.getCode()==200){
                DjwxBean.DataDTO data = bean.getData();
                // Every PayReq field comes from the server response, including the signature, and
                // packageValue is taken from the type field; sendReq hands the request to WeChat.
                PayReq request = new PayReq();
                request.appId = data.getAppid();
                request.partnerId = data.getPartnerid();
                request.prepayId= data.getPrepayid();
                request.packageValue = data.getType();
                noncestr=data.getNoncestr();
                request.nonceStr= data.getNoncestr();
                request.timeStamp= data.getTimestamp();
                request.sign= data.getSign();
                msgApi.sendReq(request);
            }else{
                ToastUtils.showToast(""+bean.getMessage());
            }

        }
        if (o instanceof MealBean) {
            MealBean bean = (MealBean) o;
            // For a non-empty list, the last entry's price is shown as the per-minute charge
            // outside a package, e.g. "套餐外计费: 0.1元 / 分钟".
            if (!bean.getData().isEmpty()) {
                content.setText("套餐外计费: "+bean.getData().get(bean.getData().size()-1).getPrice()+"元 / 分钟");
            }
            // A new adapter is built for each response. The callback captures this bean, so
            // position indexes into this response's list, and a price of 30 is stored as "30".
            recyclerview.setVisibility(View.VISIBLE);
            MealAdapter mealAdapter = new MealAdapter(bean.getData(), this);
            recyclerview.setAdapter(mealAdapter);
            mealAdapter.setMealCallBack(new MealAdapter.MealCallBack(){
                @Override
                public void onClick(int position) {
                    price=bean.getData().get(position).getPrice()+"";
                    id=bean.getData().get(position).getId()+"";
                    Log.e("aaa","充值金额:"+bean.getData().get(position).getPrice()+"元");
                }
            });
        }
    }

    @Override
    public void onError(String errorMsg) {
        // String concatenation turns a null message into the text "null" instead of throwing.
        ToastUtils.showToast(""+errorMsg);
    }

    /**
     * what value for Alipay payment results posted from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            //resultStatus 为"9000"则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(Axb_Topup_Activity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Axb_Topup_Activity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Required by IWXAPIEventHandler; requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses with ERR_OK show a toast, and other error codes and response
        // types show nothing.
        if (baseResp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
            if (baseResp.errCode==BaseResp.ErrCode.ERR_OK){
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

            }
        }
    }
}

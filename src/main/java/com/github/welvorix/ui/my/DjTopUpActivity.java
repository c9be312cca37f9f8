/*
 * Phone top-up screen: the user enters a phone number and an amount, picks Alipay or WeChat, and
 * submit posts one JSON body to a single top-up endpoint. The response bean class given to the
 * presenter decides which branch of onSuccess handles the reply. An Alipay order string is paid on
 * a worker thread, and its result comes back to mHandler on the main thread. WeChat data is packed
 * into a PayReq and sent through msgApi, and its pay result arrives in onResp. msgApi is created
 * in initView, so initView must run before a WeChat reply is handled.
 */
package com.github.welvorix.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.welvorix.bean.DjZfbBean;
import com.github.welvorix.bean.DjwxBean;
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

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DjTopUpActivity extends BaseActivity22 implements IWXAPIEventHandler {
    /**
     * Value placed in Message.what when the Alipay result map is handed to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.ra_zfb)
    RadioButton ra_zfb;
    @BindView(R.id.ra_wx)
    RadioButton ra_wx;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.more)
    ImageView more;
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
    /**
     * Inputs are captured when submit is pressed; orderid is written from the Alipay worker
     * thread.
     */
    private String phoneNumber;
    private String price;
    private String orderid;

    @Override
    protected void startCoding() {

    }

    @Override
    protected int Layout() {
        return R.layout.activity_dj_top_up;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Alipay starts selected, so submit takes the Alipay branch unless WeChat is picked.
        ra_zfb.setChecked(true);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 获取焦点
        phone.requestFocus();
        // 显示软键盘
        phone.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) phone.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Because of the 200 ms delay the field has been laid out and focused before the
                // keyboard is requested; a request made at once may be ignored.
                inputManager.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
        // The WeChat API is registered with APP_ID here, and handleIntent passes the launching
        // intent to this activity's onReq and onResp.
        msgApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        msgApi.registerApp(APP_ID);
        msgApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onSuccess(Object o) {
        // Presenter callback: a DjZfbBean reply goes to the Alipay branch and a DjwxBean reply to
        // the WeChat branch, and any code other than 200 shows the server message instead.
        if (o instanceof DjZfbBean) {
            DjZfbBean djZfbBean = (DjZfbBean) o;
            if (djZfbBean.getCode() == 200) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        orderid = ((DjZfbBean) o).getData().getOrderId();
                        // payV2 blocks until the Alipay flow ends and then returns its result map,
                        // which is why it runs on payThread and not on the main thread; true asks
                        // the SDK to show its loading UI.
                        PayTask alipay = new PayTask(DjTopUpActivity.this);
                        Map<String, String> result = alipay.payV2(((DjZfbBean) o).getData().getOrderInfo(), true);
                        Log.i("msp", result.toString());
                        // The result goes through mHandler because the toast has to be shown from
                        // the main thread, not from this worker.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {

                ToastUtils.showToast(djZfbBean.getMessage());
            }
        }
        if (o instanceof DjwxBean) {
            DjwxBean djwxBean = (DjwxBean) o;
            if (djwxBean.getCode() == 200) {
                DjwxBean.DataDTO data = djwxBean.getData();
                // Every PayReq field is copied from the server's prepay data; sign comes with the
                // other values and must match them, so none should be changed here.
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                // packageValue is filled from the data's type field, not from a fixed string.
                req.packageValue = data.getType();
                noncestr = data.getNoncestr();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                // sendReq hands the request to the WeChat app; the outcome comes back later
                // through onResp, not as a return value.
                msgApi.sendReq(req);
            } else {

                ToastUtils.showToast(djwxBean.getMessage());
            }
        }
    }

    // 处理支付宝支付结果
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the Map returned by payV2; PayResult splits it into result text and a
            // status code.
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(DjTopUpActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DjTopUpActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @OnClick({R.id.gather_back, R.id.te1, R.id.te2, R.id.te3, R.id.te4, R.id.te5, R.id.te6, R.id.submit, R.id.more, R.id.pay_list})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            // Preset amount: the label with every 元 removed becomes the amount, so a label of 50元
            // gives 50; this preset gets the customer_type1 background and the other five get
            // addback.
            case R.id.te1:
                ed1.setText(te1.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.customer_type1);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
                break;
            // Same as te1 for the second preset; each preset case resets all six backgrounds, so
            // only one stays highlighted.
            case R.id.te2:
                ed1.setText(te2.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.customer_type1);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
                break;
            case R.id.te3:
                ed1.setText(te3.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.customer_type1);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
                break;
            case R.id.te4:
                ed1.setText(te4.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.customer_type1);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
                break;
            case R.id.te5:
                ed1.setText(te5.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.customer_type1);
                te6.setBackgroundResource(R.drawable.addback);
                break;
            case R.id.te6:
                ed1.setText(te6.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.customer_type1);
                break;
            case R.id.submit:
                // Only emptiness is checked here; both strings are sent exactly as typed.
                phoneNumber = phone.getText().toString();
                price = ed1.getText().toString();
                if (phoneNumber.isEmpty()) {
                    ToastUtils.showToast("手机号码不能为空!");
                } else if (price.isEmpty()) {
                    ToastUtils.showToast("充值金额不能为空!");
                } else {
                    // Both methods post the same fields to the same endpoint; only type and the
                    // response bean class differ, and that class decides which onSuccess branch
                    // runs.
                    if (ra_zfb.isChecked()) {
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("phone",phoneNumber);
                            // The amount is sent as a string, for example "50", not as a number.
                            resultJson.put("amount",price);
                            resultJson.put("type","alipay");
                            resultJson.put("userId",SPUtils.getStringFromSP("userid"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String mapjson = resultJson.toString();
                        mPresenter.startpostInfoJson("/api/topUp/dxtPay", DjZfbBean.class, mapjson);
                    } else if (ra_wx.isChecked()) {
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("phone",phoneNumber);
                            resultJson.put("amount",price);
                            resultJson.put("type","wxpay");
                            resultJson.put("userId",SPUtils.getStringFromSP("userid"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String mapjson = resultJson.toString();
                        mPresenter.startpostInfoJson("/api/topUp/dxtPay", DjwxBean.class, mapjson);
                    }
                }
                break;
            case R.id.pay_list:
                // Opens the payment list and passes type "dj" to Pay_ListActivity.
                Intent intent = new Intent(DjTopUpActivity.this, Pay_ListActivity.class);
                intent.putExtra("type", "dj");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Used both to create msgApi and to register the app with WeChat in initView.
     */
    String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI msgApi;
    /**
     * Keeps the nonce of the last WeChat request sent.
     */
    private String noncestr;

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful WeChat pay response gives feedback; a cancelled or failed one shows
        // nothing.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(DjTopUpActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

        }
    }
}

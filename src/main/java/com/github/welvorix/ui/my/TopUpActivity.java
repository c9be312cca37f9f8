/*
 * Builds a top-up form of repeatable rows, each taking a phone number and an amount, then pays for
 * them by Alipay or WeChat. Rows are inflated into ll_top_up and tracked in the parallel list
 * viewList, and ini_SetView rewires the listeners of every row whenever a row is added or removed.
 * On submit, the filled rows become a JSON body posted through mPresenter. onSuccess then takes
 * one of two paths: it runs the Alipay PayTask on a worker thread and hands the result to
 * mHandler, or it sends a WeChat PayReq whose outcome comes back through onResp. The radio buttons
 * are read when the body is built and again when the reply arrives, so the payment path follows
 * whichever button is checked at reply time.
 */
package com.github.welvorix.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.welvorix.bean.ValueLebelBean;
import com.github.welvorix.bean.ZfbBean;
import com.github.welvorix.bean.ZfbMessageBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.PayResult;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopUpActivity extends BaseActivity22 implements IWXAPIEventHandler {
    /**
     * Holds the row views in the same order as the children of ll_top_up. Loops index one by the
     * other, so every add or remove must touch both at the same index.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * The most recently inflated row, used only as a temporary while a row is added.
     */
    private View itemView;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.ll_top_up)
    LinearLayout ll_top_up;
    @BindView(R.id.add_number)
    Button add_number;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.ra_zfb)
    RadioButton ra_zfb;
    @BindView(R.id.ra_wx)
    RadioButton ra_wx;
    @BindView(R.id.pay_list)
    TextView pay_list;


    /**
     * Rebuilt on every submit from the rows whose two fields are both non-empty. Its size and
     * values feed the confirmation text.
     */
    private ArrayList<ValueLebelBean> valueBeans = new ArrayList<>();
    /**
     * WeChat API handle created in initView. onSuccess uses it to send the pay request.
     */
    private IWXAPI msgApi;
    Long time=0L;
    String APP_ID="YOUR_WECHAT_APP_ID";
    // 微信支付返回的随机字符串
    private String noncestr;
    /**
     * Set on the Alipay pay thread from the server reply and read back in mHandler to record the
     * order.
     */
    private String  orderid;

    @Override
    protected int Layout() {
        return R.layout.activity_top_up;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts with one row. ini_SetView needs the row to be present in both ll_top_up and
        // viewList before it runs.
        itemView= getLayoutInflater().inflate(R.layout.item_topup, null);
        ll_top_up.addView(itemView);
        viewList.add(itemView);
        ini_SetView();
        // Alipay is the default payment choice.
        ra_zfb.setChecked(true);

        msgApi= WXAPIFactory.createWXAPI(this,APP_ID,false);
        msgApi.registerApp(APP_ID);
        // Passes the launching intent to the WeChat API so that a response carried by it reaches
        // onReq or onResp on this activity.
        msgApi.handleIntent(getIntent(),TopUpActivity.this);
    }

    @Override
    protected void startCoding() {

    }

    /**
     * Bound to these four views by TopUpActivity_ViewBinding, so each id here must match a
     * listener registered there.
     */
    @OnClick({R.id.gather_back, R.id.add_number, R.id.submit, R.id.pay_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:
                this.finish();
                break;
            case R.id.pay_list:
                Intent indent1=new Intent(TopUpActivity.this, Pay_ListActivity.class);
                indent1.putExtra("type","wn");
                startActivity(indent1);
                break;
            case R.id.add_number:
                // Adds a blank row and rebinds all rows, which also moves the add icon to the new
                // last row.
                itemView= getLayoutInflater().inflate(R.layout.item_topup, null);
                ll_top_up.addView(itemView);
                viewList.add(itemView);
                ini_SetView();
                break;
            case R.id.submit:
                // Cleared first so that repeated submits do not pile up rows from earlier
                // attempts.
                valueBeans.clear();
                JSONObject json=new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // Rows with either field blank are skipped silently. For example, three rows where
                // only the first and third are filled produce two entries in valueBeans and two in
                // the JSON array.
                for (int i = 0; i <viewList.size() ; i++) {
                    View view =ll_top_up.getChildAt(i);
                    EditText phone= view.findViewById(R.id.phone);
                    EditText ed1= view.findViewById(R.id.ed1);
                    String ph = phone.getText().toString().trim();
                    String pr = ed1.getText().toString().trim();
                    if (!ph.isEmpty()&&!pr.isEmpty()){
                        ValueLebelBean bean=new ValueLebelBean(ph,pr);
                        valueBeans.add(bean);

                        JSONObject js=new JSONObject();

                        Log.e("aaa","打印的数据"+ph+","+pr);

                        try {
                            js.put("label", ph);
                            js.put("value", pr);
                            jsonArray.put(js);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The body holds facility; type, which is alipay or wxpay from the checked radio
                // button and is absent if neither is checked; phones, an array of objects with
                // label set to the phone and value set to the amount; and the stored userId.
                try {
                    json.put("facility","yqt");
                    if (ra_zfb.isChecked()){
                        json.put("type","alipay");
                    }else if (ra_wx.isChecked()){
                        json.put("type","wxpay");
                    }
                    json.put("phones",jsonArray);
                    json.put("userId", SPUtils.getStringFromSP("userid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("aaa","整理好的json:"+json.toString());
                // The confirmation text lists each kept row and adds up getLabel as integers, so
                // each must parse as a whole number or Integer.valueOf throws. For example, labels
                // 50 and 100 give a total of 150 across 2 numbers.
                String text="";
                int pr=0;
                for (int i = 0; i <valueBeans.size() ; i++) {
                    text = text + "号码:"+valueBeans.get(i).getValue()+" 充值金额:"+valueBeans.get(i).getLabel()+"\n";
                    pr=pr+Integer.valueOf(valueBeans.get(i).getLabel());
                }
                // The request is posted only if the user confirms in the dialog. Cancelling does
                // nothing and leaves the rows as they were entered.
                TFUtils tfUtils=new TFUtils();
                tfUtils.Popdia(this,"请检查以下充值账号是否有误:\n"+text+"\n共"+valueBeans.size()+"个号码,共: "+pr+"元","取消","充值");
                tfUtils.setCallBack(new TFUtils.CallBack() {
                    @Override
                    public void onOk() {

                        // The ZfbBean reply arrives in onSuccess, which chooses the payment path.
                        mPresenter.startpostInfoJson("/api/topUp/pay",ZfbBean.class,json.toString());

                    }

                    @Override
                    public void onCancle() {

                    }
                });
                break;
        }
    }

    /**
     * Rebinds every row from scratch: it looks up each row's children, shows the add icon only on
     * the last row, and sets all click and text listeners again. It must run after any add or
     * remove, because the captured indices and the last-row test depend on the current row count.
     */
    private void ini_SetView() {
        // Per-row flags for the toggle of the more panel. They are recreated on each rebind, so
        // they start false while every panel is made visible.
        boolean isVisible[] = new boolean[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            View view = ll_top_up.getChildAt(i);
            EditText phone = view.findViewById(R.id.phone);
            TextView te1 = view.findViewById(R.id.te1);
            TextView te2 = view.findViewById(R.id.te2);
            TextView te3 = view.findViewById(R.id.te3);
            TextView te4 = view.findViewById(R.id.te4);
            TextView te5 = view.findViewById(R.id.te5);
            TextView te6 = view.findViewById(R.id.te6);
            TextView price = view.findViewById(R.id.price);
            EditText ed1 = view.findViewById(R.id.ed1);
            ImageView more = view.findViewById(R.id.more);
            ImageView add_number = view.findViewById(R.id.add_number);
            ImageView delete = view.findViewById(R.id.delete);
            LinearLayout more_select = view.findViewById(R.id.more_select);

            more_select.setVisibility(View.VISIBLE);

           // Only the last row shows its add icon; with three rows, only index 2 does.
           if (i==viewList.size()-1){
               add_number.setVisibility(View.VISIBLE);
           }else {
               add_number.setVisibility(View.GONE);
           }
            add_number.setOnClickListener(v -> {
                itemView= getLayoutInflater().inflate(R.layout.item_topup, null);
                ll_top_up.addView(itemView);
                viewList.add(itemView);
                ini_SetView();
            });

            // Refuses to remove the only remaining row. Otherwise it removes this row at its
            // current position from both ll_top_up and viewList so the two stay aligned, then
            // rebinds.
            delete.setOnClickListener(v -> {
                if (ll_top_up.getChildCount() == 1) {
                    ToastUtils.showToast("不可以在删除了");
                } else {
                    // The position is looked up at click time rather than captured, since earlier
                    // deletions shift the rows.
                    int b = ll_top_up.indexOfChild(view);
                    if (b >= 0 && b < ll_top_up.getChildCount()) {
                        ll_top_up.removeViewAt(b);
                        viewList.remove(b);
                    }
                    ini_SetView();
                }
            });

            int finalI2 = i;
            more.setOnClickListener(v -> {
                // Every panel starts visible with its flag false, so the first tap sets the flag
                // to true and hides the panel, and the next tap shows it again.
                isVisible[finalI2] = !isVisible[finalI2];
                if (!isVisible[finalI2]) {
                    more_select.setVisibility(View.VISIBLE);
                } else {
                    more_select.setVisibility(View.GONE);
                }
            });

            phone.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each rebind requests focus on every row in turn, so the last row's request is the
            // final one. The keyboard is requested 200 ms later rather than at once.
            phone.requestFocus();
            phone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) phone.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);

                }
            }, 200);
            ed1.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Any edit of the amount clears the highlight from all six preset amounts. The preset
            // clicks set the text before highlighting, so their own highlight survives this reset.
            ed1.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    te1.setBackgroundResource(R.drawable.addback);
                    te2.setBackgroundResource(R.drawable.addback);
                    te3.setBackgroundResource(R.drawable.addback);
                    te4.setBackgroundResource(R.drawable.addback);
                    te5.setBackgroundResource(R.drawable.addback);
                    te6.setBackgroundResource(R.drawable.addback);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            int finalI = i;
            // Each preset copies its label into the amount field with 元 removed, so a label of 50元
            // becomes 50. It then highlights itself and clears the other five.
            te1.setOnClickListener(view1 -> {
                Log.e("aaa","点击的数据："+finalI+","+te1.getText().toString());
                ed1.setText(te1.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.customer_type1);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);

            });
            // te2 to te6 repeat the te1 pattern, each one highlighting only itself.
            te2.setOnClickListener(view1 -> {
                Log.e("aaa","点击的数据："+finalI+","+te2.getText().toString());
                ed1.setText(te2.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.customer_type1);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
            });
            te3.setOnClickListener(view1 -> {
                Log.e("aaa","点击的数据："+finalI+","+te3.getText().toString());
                ed1.setText(te3.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.customer_type1);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
            });
            te4.setOnClickListener(view1 -> {
                Log.e("aaa","点击的数据："+finalI+","+te4.getText().toString());
                ed1.setText(te4.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.customer_type1);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.addback);
            });
            te5.setOnClickListener(view1 -> {
                Log.e("aaa","点击的数据："+finalI+","+te5.getText().toString());
                ed1.setText(te5.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.customer_type1);
                te6.setBackgroundResource(R.drawable.addback);
            });
            te6.setOnClickListener(view1 -> {
                Log.e("aaa","点击的数据："+finalI+","+te6.getText().toString());
                ed1.setText(te6.getText().toString().replaceAll("元", ""));
                te1.setBackgroundResource(R.drawable.addback);
                te2.setBackgroundResource(R.drawable.addback);
                te3.setBackgroundResource(R.drawable.addback);
                te4.setBackgroundResource(R.drawable.addback);
                te5.setBackgroundResource(R.drawable.addback);
                te6.setBackgroundResource(R.drawable.customer_type1);
            });
        }
    }

    /**
     * Only ZfbBean replies are acted on, and other reply types are ignored here.
     */
    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof ZfbBean){
            ZfbBean bean1= (ZfbBean) bean;
            // Code 200 starts payment. Any other code shows the server's message instead.
            if (bean1.getCode()==200){
                if (ra_zfb.isChecked()){
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread
                    // and posts the result map to mHandler on the main thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // orderid is saved before payment so that mHandler can include it in
                            // the order record.
                            orderid=((ZfbBean)bean).getData().getOrderId();
                            PayTask alipay = new PayTask(TopUpActivity.this);
                            Map<String, String> result = alipay.payV2(((ZfbBean) bean).getData().getOrderInfo(), true);

                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }else if (ra_wx.isChecked()){
                    // Copies the fields signed by the server into a PayReq. packageValue comes
                    // from the reply's type field.
                    ZfbBean.DataDTO payData = bean1.getData();
                    PayReq req = new PayReq();
                    req.appId = payData.getAppid();
                    req.partnerId = payData.getPartnerid();
                    req.prepayId = payData.getPrepayid();
                    req.packageValue = payData.getType();
                    noncestr=payData.getNoncestr();
                    req.nonceStr =payData.getNoncestr();
                    req.timeStamp = payData.getTimestamp();
                    req.sign = payData.getSign();
                    // The payment result is not returned here; it is delivered later to onResp.
                    msgApi.sendReq(req);
                }
            }else {
                Toast.makeText(this,bean1.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onError(String error) {
        // Errors from both requests, the top-up post and the order record, go to the shared error
        // handler.
        AppAnomalyLoginUtil.errorTips(this,error);
    }

    /**
     * The pay thread tags its message with SDK_PAY_FLAG. handleMessage does not check the tag and
     * reads every message's obj as an Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;



    /**
     * Runs on the main thread, so the toasts and the follow-up request can be issued directly from
     * it.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(TopUpActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                // On success, the order is recorded through the presenter with the order id saved
                // on the pay thread. On failure, nothing is posted.
                Map<String, Object> parms = new HashMap<>();
                parms.put("shippingType", "style+cost");
                parms.put("returned", "true");
                parms.put("userId", SPUtils.getStringFromSP("userid"));
                parms.put("orderId", TopUpActivity.this.orderid);
                mPresenter.startpostInfoHava1("/api/orders/addOrders", ZfbMessageBean.class, parms, "");

            } else {
                Toast.makeText(TopUpActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Only a WeChat pay response with ERR_OK closes the activity. Errors and cancels leave it open
     * and show no message.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // 微信支付的回调
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            if (baseResp.errCode==BaseResp.ErrCode.ERR_OK){
                finish();
            }
        }
    }

}

/*
 * Shows four fixed text-recognition membership plans in a horizontal list, keeps the one the user
 * picks in current_vipRecognition, and fills the validity, price, discount and expiry labels from
 * it. Pressing pay posts an order request to /api/orders/info. onSuccess then either runs the
 * Alipay SDK on a worker thread, whose result comes back through mHandler, or sends a WeChat
 * PayReq, whose outcome arrives in onResp. When either path reports success, it posts to
 * /api/orders/addOrders with the plan's cost code. initView must run first, because it builds the
 * plan list, checks Alipay as the default and registers msgApi.
 */
package com.github.welvorix.ui.vip;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.welvorix.bean.ZfbBean;
import com.github.welvorix.bean.ZfbMessageBean;
import com.github.welvorix.bean.vip.VipAgentAdapter;
import com.github.welvorix.bean.vip.VipAgentBean;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.ui.my.WebViewActivity;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文字识别会员套餐页面
 **/
public class VipTextRecognitionFragment extends BaseFragment22 implements IWXAPIEventHandler {
    @BindView(R.id.recycler_combo)
    RecyclerView recycler_combo;
    @BindView(R.id.tv_validity_period)
    TextView tv_validity_period; // 有效期
    @BindView(R.id.tv_original_price)
    TextView tv_original_price; // 原价
    @BindView(R.id.tv_discounted_price)
    TextView tv_discounted_price; // 优惠
    @BindView(R.id.tv_total_price)
    TextView tv_total_price; // 共付
    @BindView(R.id.tv_expire_time)
    TextView tv_expire_time; // 到期时间
    @BindView(R.id.radio_alipay)
    RadioButton radio_alipay; // 支付项
    @BindView(R.id.radio_wechat)
    RadioButton radio_wechat; // 支付项

    /**
     * One billed month in milliseconds: 31 × 24 × 60 × 60 × 1000 = 2,678,400,000. The trailing
     * long factor makes the last multiplication long arithmetic, because the result is larger than
     * the int range.
     */
    long day_long = 31 * 24 * 60 * 60 * 1000L;
    /**
     * The plan shown in the summary. setComboInfo sets it, first from getData for the default plan
     * and then on each tap. The order requests read its cost.
     */
    VipAgentBean current_vipRecognition;
    /**
     * Time in milliseconds of the last accepted pay press. It starts at 0, so the first press
     * always passes the 5-second check in applyPay.
     */
    Long time = 0L;
    /**
     * Joined with a plan's cost to form shippingType, for example "recognition_90" for the 3-month
     * plan.
     */
    final String style = "recognition_";

    @Override
    protected int Layout() {
        return R.layout.fragment_vip_text_recognition;
    }

    @Override
    protected void startCoding() {
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_combo.setLayoutManager(linearLayoutManager);
        // bindData reaches setComboInfo through getData, so the labels already show the default
        // 1-month plan before the user does anything.
        bindData();
        setPayInfo();



        // onSuccess uses msgApi to send the WeChat request. handleIntent passes the host
        // activity's intent so that any WeChat response it carries is delivered to onResp or onReq
        // here.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), APP_ID, false);
        msgApi.registerApp(APP_ID);
        msgApi.handleIntent(getActivity().getIntent(), this);


    }

    @Override
    public void onSuccess(Object result) {
        // Only ZfbBean results are acted on. Other result types, such as the ZfbMessageBean from
        // addOrders, fall through with no effect.
        if (result instanceof ZfbBean) {
            ZfbBean o = (ZfbBean) result;
            if (o.getCode() == 200) {
                // The payment method is read again when the response arrives, so the radio button
                // checked at that moment picks the path.
                String payInfo = getPayInfo();
                if (payInfo.equals("支付宝")) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Saved so that mHandler can send this order id to addOrders after the
                            // SDK returns.
                            orderid=((ZfbBean) result).getData().getOrderId();
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result1 = alipay.payV2(((ZfbBean) result).getData().getOrderInfo(), true);
                            Log.i("msp", result1.toString());

                            // The result map goes back through mHandler, so the toasts and the
                            // follow-up request run from handleMessage rather than on this worker
                            // thread.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result1;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调起支付宝支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (payInfo.equals("微信")) {
                    Log.i("bitcat", "o = " + o);
                    ZfbBean.DataDTO resp = o.getData();
                    // Copies the server-signed fields one-to-one into the WeChat request.
                    // packageValue takes the response's type field.
                    PayReq request = new PayReq();
                    request.appId = resp.getAppid();
                    request.partnerId = resp.getPartnerid();

                    request.prepayId = resp.getPrepayid();
                    request.packageValue = resp.getType();
                    // Kept because onResp sends it as the orderId once WeChat reports success.
                    noncestr= resp.getNoncestr();
                    request.nonceStr = resp.getNoncestr();
                    request.timeStamp = resp.getTimestamp();
                    request.sign = resp.getSign();
                    msgApi.sendReq(request);
                }
            } else {
                // Any code other than 200 only shows the server's message and starts no payment.
                Toast.makeText(getActivity(), o.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onError(String e) {
        AppAnomalyLoginUtil.errorTips(getActivity(), e);
    }

    /**
     * 绑定套餐数据
     */
    private void bindData() {
        // The callback captures data, so a tap at position i selects that same bean object.
        List<VipAgentBean> data = getData();
        final VipAgentAdapter vipTextRecognitionAdapter = new VipAgentAdapter(data, getActivity());
        recycler_combo.setAdapter(vipTextRecognitionAdapter);
        vipTextRecognitionAdapter.setComboCallBack(position -> setComboInfo(data.get(position)));
    }


    @OnClick({R.id.tvRechargeInstructions, R.id.radio_alipay, R.id.radio_wechat, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRechargeInstructions:
                Intent intent=new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","会员服务协议");
                intent.putExtra("url","https://www.vendor.example/member/agreement.html");
                startActivity(intent);
                break;
            // The two radio buttons are kept exclusive by hand: checking one clears the other.
            case R.id.radio_alipay:
                radio_wechat.setChecked(false);
                break;
            case R.id.radio_wechat:
                radio_alipay.setChecked(false);
                break;
            case R.id.btn_pay: // 立即续费
                applyPay();
                break;
        }
    }

    /**
     * cost is the code sent in shippingType. Only the first plan is marked selected and passed to
     * setComboInfo, so the summary opens on the 1-month plan.
     */
    private List<VipAgentBean> getData() {
        List<VipAgentBean> data = new ArrayList<>();

        VipAgentBean comboBean = new VipAgentBean();
        comboBean.setImageUrl(R.drawable.vip_agent_price12);
        comboBean.setMonth(1);
        comboBean.setAmountPaid(12);
        comboBean.setOriginalPrice(15);
        comboBean.setSelected(true);
        comboBean.setCost("30");
        setComboInfo(comboBean);
        data.add(comboBean);

        VipAgentBean comboBean2 = new VipAgentBean();
        comboBean2.setImageUrl(R.drawable.vip_agent_price30);
        comboBean2.setMonth(3);
        comboBean2.setAmountPaid(30);
        comboBean2.setOriginalPrice(45);
        comboBean2.setCost("90");
        comboBean2.setRecommend(true);
        data.add(comboBean2);

        VipAgentBean comboBean3 = new VipAgentBean();
        comboBean3.setImageUrl(R.drawable.vip_agent_price55);
        comboBean3.setMonth(6);
        comboBean3.setAmountPaid(55);
        comboBean3.setOriginalPrice(90);
        comboBean3.setCost("180");
        data.add(comboBean3);

        VipAgentBean comboBean4 = new VipAgentBean();
        comboBean4.setImageUrl(R.drawable.vip_agent_price105);
        comboBean4.setMonth(12);
        // The bonus month makes setComboInfo show 13个月 and extend the expiry by 13 × 31 = 403
        // days.
        comboBean4.setGiveMonth(1);
        comboBean4.setAmountPaid(105);
        comboBean4.setOriginalPrice(180);
        comboBean4.setCost("360");
        data.add(comboBean4);


        return data;
    }


    /**
     * 设置套餐信息
     */
    private void setComboInfo(VipAgentBean comboBean) {
        // Every summary value comes from this one bean. For example, the 6-month plan shows 6个月,
        // original ￥90, discount ￥90 − 55 = ￥35 and total ￥55.
        this.current_vipRecognition = comboBean;
        // 有效期
        int month = comboBean.getMonth() + comboBean.getGiveMonth();
        tv_validity_period.setText(month + "个月");
        // 原价
        tv_original_price.setText("￥" + comboBean.getOriginalPrice());
        // 优惠
        tv_discounted_price.setText("￥" + (comboBean.getOriginalPrice() - comboBean.getAmountPaid()));

        tv_total_price.setText("￥" + comboBean.getAmountPaid());

        // month already includes any bonus months.
        setExpireTime(month);

    }

    /**
     * 设置支付方式
     */
    private void setPayInfo() {
        radio_alipay.setChecked(true);

    }

    /**
     * 获取套餐信息
     */
    private void getComboInfo() {
        // Logging only; nothing on screen changes.
        if (current_vipRecognition != null) {
            Log.i("bitcat", "有效期间：" + current_vipRecognition.getMonth() + "个月");

            Log.i("bitcat", "原价：" + current_vipRecognition.getOriginalPrice());

            Log.i("bitcat", "优惠金额" + (current_vipRecognition.getOriginalPrice() - current_vipRecognition.getAmountPaid()));

            Log.i("bitcat", "共付金额：" + current_vipRecognition.getAmountPaid());
        } else {
            Log.i("bitcat", "当前未选择套餐");
        }

    }

    /**
     * 设置到期时间
     */
    private void setExpireTime(int month) {
        // The renewal extends from whichever is later, now or the expiry stored under "text_vip".
        // A lapsed membership therefore counts from today, and an early renewal adds to the
        // remaining time. The stored value must parse as a long millisecond timestamp, because
        // Long.valueOf throws NumberFormatException otherwise.
        Date now = new Date();
        Long endTime = now.getTime();
        String expire = "";
        if (endTime > Long.valueOf(SPUtils.getStringFromSP("text_vip"))) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            expire = df.format(endTime + day_long * month);
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            expire = df.format(Long.valueOf(SPUtils.getStringFromSP("text_vip")) + day_long * month);
        }
        // Days are shown as month × 31, which matches day_long. For example, 3 months shows 93天.
        tv_expire_time.setText("将于 " + expire + " 到期" + "  实际续费：" + month * 31 + "天");
    }

    /**
     * 获取支付方式
     */
    private String getPayInfo() {
        // Any state other than Alipay being checked, including neither button checked, counts as
        // WeChat. onSuccess compares these display labels.
        if (radio_alipay.isChecked()) {
            return "支付宝";
        } else {
            return "微信";
        }
    }

    /**
     * Makes the same choice as getPayInfo, but returns the codes the order API expects.
     */
    private String paymentType() {
        if (radio_alipay.isChecked()) {
            return "alipay";
        } else {
            return "wxpay";
        }
    }


    /**
     * 申请续费
     */
    private void applyPay() {
        // The toast is shown before the debounce check, so it appears on every press.
        getComboInfo();
        String payInfo = getPayInfo();
        Log.i("bitcat", "支付方式：" + payInfo);
        ToastUtils.showToast(payInfo + "支付");


        // A press counts only if more than 5000 ms have passed since the last accepted one.
        // Presses at 10,000 and 13,000 send one request, and a further press at 15,500 sends
        // another.
        if ((new Date().getTime()) - time > 5000) {
            time = new Date().getTime();   //刷新当前点击的时间
            Map<String, Object> params = new HashMap<>();
            // current_vipRecognition is already set here, because getData picked the default plan
            // during initView.
            params.put("shippingType", style + current_vipRecognition.getCost());
            params.put("paymentType", paymentType());//微信 wxpay
            params.put("userId", SPUtils.getStringFromSP("userid"));
            // The response arrives in onSuccess, or in onError on failure.
            mPresenter.startpostInfoHava1("/api/orders/info", ZfbBean.class, params, "");
        } else {
            Toast.makeText(getActivity(), "正在调起支付,请不要重复点击", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * The what code that tags the Alipay results posted by payThread.
     */
    private static final int SDK_PAY_FLAG = 1;
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2. PayResult pulls the status out of it.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                Map<String, Object> params = new HashMap<>();
                params.put("shippingType", style + current_vipRecognition.getCost());
                params.put("returned", "true");

                params.put("userId", SPUtils.getStringFromSP("userid"));
                // orderid is the value the worker thread saved before calling payV2.
                params.put("orderId", orderid);
                mPresenter.startpostInfoHava1("/api/orders/addOrders", ZfbMessageBean.class, params, "");
            } else {
                // Any status other than 9000 is treated as failure, including a user cancel.
                Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    private IWXAPI msgApi;
    private String APP_ID = "YOUR_WECHAT_APP_ID";//微信平台的appid
    private String noncestr;//用于判断pay成功时候的一个id



    /**
     * Written on the Alipay worker thread and read in mHandler.
     */
    private String orderid;

    // 微信支付结果回调
    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled. On success, the order is reported with noncestr as
        // orderId. A cancel shows a toast, and other error codes do nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) { //判断是否是支付回调消息
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Map<String, Object> params = new HashMap<>();
                    // The literal prefix matches style.
                    params.put("shippingType", "recognition_" + current_vipRecognition.getCost());
                    params.put("returned", "true");

                    params.put("userId", SPUtils.getStringFromSP("userid"));
                    params.put("orderId", noncestr);
                    mPresenter.startpostInfoHava1("/api/orders/addOrders", ZfbMessageBean.class, params, "");
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(getActivity(), "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     * @param req 微信请求数据对象
     */
    @Override
    public void onReq(BaseReq req) {
    }


}

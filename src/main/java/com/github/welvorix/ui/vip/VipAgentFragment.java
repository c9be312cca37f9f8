/*
 * Lets the user pick one of three fixed seat-membership plans, shows that plan's price breakdown
 * and projected expiry date, and pays for it through Alipay or WeChat. Tapping pay posts an order
 * request, at most once per 5 seconds, whose shipping type is "SEAT_" plus the plan's cost. A
 * ZfbBean reply reaches onSuccess, which either runs Alipay's PayTask on a worker thread and
 * passes the result to mHandler, or builds a WeChat PayReq and sends it through msgApi. When a
 * payment is reported as successful, both paths post to /api/orders/addOrders. The Alipay path
 * sends the saved orderid, the WeChat path sends noncestr, and both read current_vipAgent, which
 * setComboInfo sets.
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
import com.github.welvorix.utils.SPUtils2;
import com.github.welvorix.utils.TimeUtils;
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
 * Implementing IWXAPIEventHandler lets msgApi.handleIntent pass WeChat results to onReq and onResp
 * below.
 */
public class VipAgentFragment extends BaseFragment22 implements IWXAPIEventHandler { // 微信付款
    @BindView(R.id.recycler_combo)
    RecyclerView recycler_combo;
    @BindView(R.id.tv_validity_period)
    TextView tv_validity_period;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_discounted_price)
    TextView tv_discounted_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_expire_time)
    TextView tv_expire_time;
    @BindView(R.id.radio_alipay)
    RadioButton radio_alipay;
    @BindView(R.id.radio_wechat)
    RadioButton radio_wechat;

    /**
     * getData selects the first plan while it builds the list, so this is set before any tap;
     * applyPay, mHandler and onResp all dereference it.
     */
    VipAgentBean current_vipAgent; // 当前选中的套餐（单个）
    /**
     * One plan month counts as 31 days in milliseconds: 86,400,000 × 31 = 2,678,400,000. The L
     * suffix keeps the product in long arithmetic.
     */
    long day_long = 86400000L*31;
    /**
     * Time of the last order request in epoch ms; the starting 0 lets the first tap through the
     * 5-second check.
     */
    Long time = 0L;
    /**
     * Prefix of shippingType; the first plan gives "SEAT_30".
     */
    final String style="SEAT_";
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI msgApi;  //微信sdk
    /**
     * Written on the payment worker thread before payV2 runs, and read later in mHandler as the
     * orderId for addOrders.
     */
    private String orderid; // 支付宝 唯一订单号
    /**
     * Saved from the WeChat order data; onResp sends it as the orderId for addOrders.
     */
    private String noncestr; // 微信 唯一订单号
    String APP_ID = "YOUR_WECHAT_APP_ID";
    @Override
    protected int Layout() {
        return R.layout.fragment_vip_agent;
    }

    @Override
    protected void startCoding() {}
    @Override
    protected void initView(View rootView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_combo.setLayoutManager(linearLayoutManager);
        // bindData must run after the layout manager is set, and through getData it also fills the
        // price texts for the default plan.
        bindData();
        setPayInfo();

        msgApi = WXAPIFactory.createWXAPI(getActivity(), APP_ID, false);
        msgApi.registerApp(APP_ID);
        // Handing the host activity's intent to msgApi lets any WeChat result carried by that
        // intent reach onResp.
        msgApi.handleIntent(getActivity().getIntent(), this);
    }
    private void bindData() {
        List<VipAgentBean> data = getData();
        VipAgentAdapter vipAgentAdapter = new VipAgentAdapter(data, getActivity());
        recycler_combo.setAdapter(vipAgentAdapter);

        // The adapter reports a position in the same list, so data.get(index) returns the tapped
        // plan, which then becomes current and updates the summary.
        vipAgentAdapter.setComboCallBack(index -> {
            VipAgentBean vipAgentBean=data.get(index);
            setComboInfo(vipAgentBean);
        });
    }

    @OnClick({R.id.btn_pay,R.id.tvRechargeInstructions, R.id.radio_alipay, R.id.radio_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each radio click unchecks the other one, so exactly one stays checked. getPayInfo
            // and paymentType treat any state where Alipay is unchecked as WeChat.
            case R.id.radio_alipay: // 支付宝单选
                radio_wechat.setChecked(false);
                break;
            case R.id.radio_wechat: // 微信单选
                radio_alipay.setChecked(false);
                break;
            case R.id.tvRechargeInstructions:
                Intent intent=new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","会员服务协议");
                intent.putExtra("url","https://service.example/membership/agreement.html");
                startActivity(intent);
                break;
            case R.id.btn_pay:
                applyPay();
                break;
        }
    }

    /**
     * The three plans are 1 month at 188 (was 200, cost "30"), 3 months at 488 (was 600, cost
     * "90", recommended) and 6 months at 888 (was 1000, cost "180").
     */
    private List<VipAgentBean> getData() { // 固定的套餐列表，第一个为默认选中
        List<VipAgentBean> vipAgentBeanList = new ArrayList<>();
        VipAgentBean vipAgentBean_1 = new VipAgentBean();
        vipAgentBean_1.setImageUrl(R.drawable.vip_agent_price188);
        vipAgentBean_1.setMonth(1);
        vipAgentBean_1.setAmountPaid(188);
        vipAgentBean_1.setOriginalPrice(200);
        vipAgentBean_1.setSelected(true);
        vipAgentBean_1.setCost("30");
        // Calling this while building the list fills the summary for the default plan before the
        // user taps anything.
        setComboInfo(vipAgentBean_1);
        vipAgentBeanList.add(vipAgentBean_1);

        VipAgentBean vipAgentBean_2 = new VipAgentBean();
        vipAgentBean_2.setImageUrl(R.drawable.vip_agent_price488);
        vipAgentBean_2.setMonth(3);
        vipAgentBean_2.setAmountPaid(488);
        vipAgentBean_2.setOriginalPrice(600);
        vipAgentBean_2.setCost("90");
        vipAgentBean_2.setRecommend(true);// 推荐
        vipAgentBeanList.add(vipAgentBean_2);

        VipAgentBean vipAgentBean_3 = new VipAgentBean();
        vipAgentBean_3.setImageUrl(R.drawable.vip_agent_price888);
        vipAgentBean_3.setMonth(6);
        vipAgentBean_3.setAmountPaid(888);
        vipAgentBean_3.setOriginalPrice(1000);
        vipAgentBean_3.setCost("180");
        vipAgentBeanList.add(vipAgentBean_3);

        return vipAgentBeanList;
    }

    private void setComboInfo(VipAgentBean vipAgentBean) {
        current_vipAgent = vipAgentBean; // 记录当前选中的套餐
        tv_validity_period.setText(vipAgentBean.getMonth() + "个月");
        tv_original_price.setText("¥" + vipAgentBean.getOriginalPrice());
        // The saving shown is the original price minus the amount paid; for the first plan that is
        // 200 − 188 = 12, shown as "¥12".
        int discountedPrice = vipAgentBean.getOriginalPrice() - vipAgentBean.getAmountPaid();
        tv_discounted_price.setText("¥" + discountedPrice);
        tv_total_price.setText("¥" + vipAgentBean.getAmountPaid());

        setExpireTime(vipAgentBean.getMonth());
    }

    private void setPayInfo() {
        radio_alipay.setChecked(true);
    }

    private void getComboInfo() { // 获取套餐 信息
        if (current_vipAgent != null) {
            Log.i("bitcat", "有效期间：" + current_vipAgent.getMonth() + "个月");
            Log.i("bitcat", "原价：" + current_vipAgent.getOriginalPrice());
            Log.i("bitcat", "优惠金额" + (current_vipAgent.getOriginalPrice() - current_vipAgent.getAmountPaid()));
            Log.i("bitcat", "共付金额：" + current_vipAgent.getAmountPaid());
        } else {
            Log.i("bitcat", "当前未选择套餐");
        }
    }

    /**
     * Projects the new expiry date: the renewal adds 31 × month days to either now or the stored
     * expiry date.
     */
    private void setExpireTime(int month) { // 续费到期时间
        Log.i("bitcat",SPUtils.getStringFromSP("computer_vip"));
        String expire_time_1 ;
        String expire_time_2 ;
        // The "computer_vip" value must parse as a long (epoch ms), or Long.valueOf throws
        // NumberFormatException. If that moment has already passed, the renewal counts from now; a
        // 3-month plan taken on day D shows D + 93 days.
        if((new Date().getTime())>Long.valueOf(SPUtils.getStringFromSP("computer_vip"))){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            expire_time_1=dateFormat.format(new Date().getTime() + (day_long*month));
            expire_time_2=expire_time_1;
        }else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // While the membership is still active, the span is added to KEY_INVALIDATE_DATE from
            // SPUtils2, converted by TimeUtils.StringToTimestamp, so renewed time follows on from
            // the current expiry.
            expire_time_2=dateFormat.format((TimeUtils.StringToTimestamp(SPUtils2.getStringFromSP("KEY_INVALIDATE_DATE"))+(day_long*month)));
                 }

        // The text always states month × 31 days; for example, 6 months gives 186.
        tv_expire_time.setText("将于 " +expire_time_2+ " 到期" + "  " + "实际续费：" + (month * 31) + "天");
    }

    /**
     * Returns the Chinese display label; onSuccess compares against these same strings to pick the
     * payment path.
     */
    private String getPayInfo() { // 支付方式：支付宝 ，微信
        if (radio_alipay.isChecked()) {
            return "支付宝";
        } else {
            return "微信";
        }
    }
    /**
     * Returns the value sent as paymentType in the order request, following the same radio test as
     * getPayInfo.
     */
    private String paymentType() { // 支付方式：支付宝 ，微信
        if (radio_alipay.isChecked()) {
            return "alipay";
        } else {
            return "wxpay";
        }
    }
    private void applyPay() { // 支付
        getComboInfo(); // 获取用户选择的套餐
        String pay_info = getPayInfo();  // 获取支付方式
        Log.i("bitcat", "支付方式：" + pay_info);
        // 显示支付信息
        ToastUtils.showToast(pay_info + "支付");
        // 5秒内不重复请求
        if (new Date().getTime() - time > 5000) {
            time = new Date().getTime();
            Map<String, Object> params = new HashMap<>();
            // The first plan gives "SEAT_30"; the server receives the plan's cost string, not its
            // price.
            params.put("shippingType", style+current_vipAgent.getCost());
            params.put("paymentType",paymentType());
            params.put("userId",SPUtils.getStringFromSP("userid")); //用户ID
            // onSuccess below handles a ZfbBean result for this request.
            mPresenter.startpostInfoHava1("/api/orders/info", ZfbBean.class, params, "");
        } else {
            Toast.makeText(getActivity(), "正在调起支付,请不要重复点击", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onSuccess(Object o) {
        // Only ZfbBean replies are acted on; a ZfbMessageBean from the addOrders calls passes
        // through without effect.
        if (o instanceof ZfbBean) {
            ZfbBean zfbBean = (ZfbBean) o;
            if (zfbBean.getCode() == 200) {
                String pay_info = getPayInfo().toString();  // 获取支付方式
                // The payment method is read from the radios again when the reply arrives, so
                // switching radios between the tap and the reply changes which path runs.
                if (pay_info.equals("支付宝")) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            orderid=zfbBean.getData().getOrderId();  //保存支付宝支付ID
                            PayTask alipay = new PayTask(getActivity());
                            // payV2 blocks until the Alipay flow finishes, which is why it runs on
                            // its own thread; its result map is handed to mHandler in a message
                            // with what set to SDK_PAY_FLAG.
                            Map<String, String> result = alipay.payV2(zfbBean.getData().getOrderInfo(), true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (pay_info.equals("微信")) {
                    Log.i("bitcat", "o = " + o);
                    ZfbBean.DataDTO dataDTO=zfbBean.getData();
                    // Every PayReq field is copied from the server's order data; packageValue
                    // comes from the DTO's type field.
                    PayReq req = new PayReq();
                    req.appId =dataDTO.getAppid();
                    req.partnerId =dataDTO.getPartnerid();
                    req.prepayId =dataDTO.getPrepayid();
                    req.packageValue =dataDTO.getType();
                    noncestr=dataDTO.getNoncestr();
                    req.nonceStr =dataDTO.getNoncestr();
                    req.timeStamp =dataDTO.getTimestamp();
                    req.sign =dataDTO.getSign();
                    msgApi.sendReq(req);
                }
            } else {
                Toast.makeText(getActivity(),zfbBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String msg) {
        AppAnomalyLoginUtil.errorTips(getActivity(),msg);
    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the
     * fragment. handleMessage does not check msg.what and treats every message as an Alipay result
     * map.
     */
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                Map<String, Object> params = new HashMap<>();
                params.put("shippingType", style+current_vipAgent.getCost()); //传时长类型
                params.put("returned", "true"); //操作（returned），
                params.put("userId",SPUtils.getStringFromSP("userid")); //用户ID（userId）
                params.put("orderId",orderid); //订单号
                mPresenter.startpostInfoHava1("/api/orders/addOrders", ZfbMessageBean.class, params, "");
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    public void onReq(BaseReq baseReq) {

    }
    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are handled. ERR_OK confirms the order using noncestr as the order
        // id, user cancel shows a toast, and every other code is ignored without notice.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Map<String, Object> params = new HashMap<>();
                    params.put("shippingType", style+current_vipAgent.getCost()); //传时长类型
                    params.put("returned", "true"); //操作（returned），
                    params.put("userId",SPUtils.getStringFromSP("userid")); //用户ID（userId）
                    params.put("orderId",noncestr); //订单号
                    mPresenter.startpostInfoHava1("/api/orders/addOrders", ZfbMessageBean.class, params, "");
                    Toast.makeText(getActivity(),"支付成功",Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(getActivity(),"取消支付",Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Shows a membership purchase screen with three plan families, keyed by the style prefixes
 * recognition_, SEAT_ and computerdial_, plus a fourth mode that lists packages fetched from the
 * server. Payment starts through the Alipay SDK or the WeChat OpenSDK. The shared fields style,
 * cost, VipBuyType and setMealId are set by initView and the tab and card clicks. pay_btn then
 * posts an order through mPresenter, whose ZfbBean reply reaches onSuccess. Alipay results return
 * through mHandler and WeChat results through onResp, and both post /api/orders/addOrders. The
 * ZfbMessageBean reply stores the new expiry that ini_Expire_Time reads.
 */
package com.github.welvorix.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.welvorix.adapter.CallBackListAdapter;
import com.github.welvorix.bean.CallBackPackageListBean;
import com.github.welvorix.bean.ZfbBean;
import com.github.welvorix.bean.ZfbMessageBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.my.Vip_Record_Activity;
import com.github.welvorix.ui.my.WebViewActivity;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.PayResult;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SPUtils2;
import com.github.welvorix.utils.TimeUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends BaseActivity22 implements IWXAPIEventHandler {

    /**
     * Created in initView; onNewIntent and the WeChat branch of onSuccess use it, so initView must
     * run first.
     */
    private IWXAPI msgApi;
    /**
     * Passed both to createWXAPI and to registerApp, so the same id is registered and used for
     * requests.
     */
    String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * cost is appended to style to form shippingType, e.g. "SEAT_" + "90" gives "SEAT_90". orderid
     * is filled by the Alipay worker thread, and noncestr is saved from the WeChat order reply.
     */
    private String cost, orderid, noncestr;
    /**
     * Empty means no package has been picked from rvVip; in 中间号 mode the pay button then only
     * shows a toast.
     */
    String setMealId = "";
    /**
     * "普通" routes payment to /api/orders/info and "中间号" to /api/telA/buyMinutes; with any other
     * value the pay button sends nothing.
     */
    String VipBuyType = "普通";

    /**
     * Views bound by Butter Knife from R.layout.activity_vip; the click handler below is bound the
     * same way.
     */
    @BindView(R.id.ra_zfb)
    RadioButton ra_zfb;
    @BindView(R.id.ra_wx)
    RadioButton ra_wx;
    @BindView(R.id.pay_btn)
    Button pay_btn;
    @BindView(R.id.gather_back)
    ImageView gather_back;

    /**
     * The four plan cards: the selected one gets vipback1 and the rest vipback2, via iniVipVost
     * and initvip.
     */
    @BindView(R.id.vip1)
    LinearLayout vip1;
    @BindView(R.id.vip2)
    LinearLayout vip2;
    @BindView(R.id.vip3)
    LinearLayout vip3;
    @BindView(R.id.vip4)
    LinearLayout vip4;
    @BindView(R.id.expire_time)
    TextView expire_time;

    /**
     * Price labels filled by initvip; the original-price labels also get a strike-through flag
     * there.
     */
    @BindView(R.id.vip_cost1)
    TextView vip_cost1;
    @BindView(R.id.vip_cost2)
    TextView vip_cost2;
    @BindView(R.id.vip_cost3)
    TextView vip_cost3;
    @BindView(R.id.vip_cost4)
    TextView vip_cost4;
    @BindView(R.id.vip_original_cost1)
    TextView vip_original_cost1;
    @BindView(R.id.vip_original_cost2)
    TextView vip_original_cost2;
    @BindView(R.id.vip_original_cost3)
    TextView vip_original_cost3;
    @BindView(R.id.vip_original_cost4)
    TextView vip_original_cost4;

    /**
     * Tabs for the plan families; the selected tab gets whiteback and the others lanback.
     */
    @BindView(R.id.ll_calss1)
    LinearLayout ll_calss1;
    @BindView(R.id.ll_calss2)
    LinearLayout ll_calss2;
    @BindView(R.id.ll_calss3)
    LinearLayout ll_calss3;
    @BindView(R.id.ll_calss4)
    LinearLayout ll_calss4;

    @BindView(R.id.vip_class1)
    TextView vip_class1;
    @BindView(R.id.vip_class2)
    TextView vip_class2;
    @BindView(R.id.vip_class3)
    TextView vip_class3;
    @BindView(R.id.vip_class4)
    TextView vip_class4;

    /**
     * rvVip is shown only in 中间号 mode, while hsVip and llHintVipTime are shown in the other modes.
     */
    @BindView(R.id.rvVip)
    RecyclerView rvVip;
    @BindView(R.id.tvRechargeInstructions)
    TextView tvRechargeInstructions;
    @BindView(R.id.vip_record_list)
    TextView vip_record_list;
    @BindView(R.id.llHintVipTime)
    LinearLayout llHintVipTime;
    @BindView(R.id.hsVip)
    HorizontalScrollView hsVip;
    /**
     * Plan prefix for shippingType. It also chooses which stored expiry ini_Expire_Time reads and
     * onSuccess writes, and it stays null until initView assigns it.
     */
    String style;
    /**
     * Millisecond time of the last accepted pay tap; starting at 0 lets the first tap through.
     */
    Long time = new Long(0);
    // one billing month of 31 days, in milliseconds
    long datlong = 31l * 24 * 60 * 60 * 1000;


    @Override
    protected void startCoding() {
    }

    @Override
    protected int Layout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A null extra or any value other than "computer" or "recognition" gets the same SEAT_
        // setup as the outer else.
        String paytype = getIntent().getStringExtra("paytype");
        if (paytype != null)
            if (paytype.equals("computer")) {
                // The int argument picks the highlighted tab: 3 is ll_calss3, 1 is ll_calss1 and 2
                // is ll_calss2.
                initvip("12元", "30元", "55元", "105元", 3, "  15元  ", "  45元  ", "  90元  ", "  180元  ");
                cost = "30";
                style = "computerdial_";
                vip4.setVisibility(View.VISIBLE);
                // style is assigned before this call because ini_Expire_Time branches on it; with
                // style still null it would throw.
                ini_Expire_Time(1);
            } else if (paytype.equals("recognition")) {
                initvip("12元", "30元", "55元", "105元", 1, "  15元  ", "  45元  ", "  90元  ", "  180元  ");
                cost = "30";
                style = "recognition_";
                vip4.setVisibility(View.VISIBLE);
                ini_Expire_Time(1);
            } else {
                initvip("188元", "488元", "888元", "1500元", 2, "  200元  ", "  600元  ", "  1200元  ", "  2400元  ");
                cost = "30";
                style = "SEAT_";
                vip4.setVisibility(View.GONE);
                ini_Expire_Time(1);
            }
        else {
            initvip("188元", "488元", "888元", "1500元", 2, "  200元  ", "  600元  ", "  1200元  ", "  2400元  ");
            cost = "30";
            style = "SEAT_";
            vip4.setVisibility(View.GONE);
            ini_Expire_Time(1);
        }

        // Alipay is preselected, so pay_btn has a channel even before the user picks one.
        ra_zfb.setChecked(true);
        msgApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        msgApi.registerApp(APP_ID);
        // When the activity is started with a WeChat result in its intent, this dispatches it to
        // onResp.
        msgApi.handleIntent(getIntent(), this);


        // The package list in 中间号 mode scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvVip.setLayoutManager(layoutManager);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent current. handleIntent then routes a WeChat result
        // that arrives while this activity already exists.
        setIntent(intent);
        msgApi.handleIntent(intent, this);
    }

    @OnClick({R.id.gather_back, R.id.pay_btn, R.id.vip1, R.id.vip2, R.id.vip3, R.id.vip4, R.id.vip_record_list, R.id.ll_calss1, R.id.ll_calss2, R.id.ll_calss3, R.id.ll_calss4, R.id.tvRechargeInstructions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.pay_btn:
                // Taps within 5000 ms of the last accepted one are refused. For example, with time
                // = 10000, a tap at 13000 (diff 3000) is rejected and a tap at 15001 is accepted.
                if (new Date().getTime() - time > 5000) {
                    if (ra_zfb.isChecked()) {
                        if (VipBuyType.equals("普通")) {
                            Map<String, Object> params = new HashMap<>();
                            // Posts the plan key, e.g. "recognition_" + "30", with the channel and
                            // the stored user id; the reply comes back to onSuccess as a ZfbBean.
                            params.put("shippingType", style + cost);
                            params.put("paymentType", "alipay");
                            params.put("userId", SPUtils.getStringFromSP("userid"));
                            mPresenter.startpostInfoHava1("/api/orders/info", ZfbBean.class, params, "");
                            Toast.makeText(this, "支付宝支付", Toast.LENGTH_SHORT).show();
                        } else if (VipBuyType.equals("中间号")) {
                            // A package must be chosen in rvVip first; setMealId is filled by the
                            // adapter callback.
                            if (setMealId.isEmpty()) {
                                Toast.makeText(this, "请先选择套餐", Toast.LENGTH_SHORT).show();
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", SPUtils.getStringFromSP("userid"));
                                params.put("client", "app");
                                params.put("payType", "alipay");
                                // buyMinutes sends the chosen package id and the stored "user"
                                // value as telA instead of a shippingType.
                                params.put("setMealId", setMealId);
                                params.put("telA", SPUtils.getStringFromSP("user"));
                                mPresenter.startpostInfoHava1("/api/telA/buyMinutes", ZfbBean.class, params, "");
                                Toast.makeText(this, "支付宝支付", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (ra_wx.isChecked()) {
                        if (VipBuyType.equals("普通")) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("shippingType", style + cost);
                            params.put("paymentType", "wxpay");
                            params.put("userId", SPUtils.getStringFromSP("userid"));
                            mPresenter.startpostInfoHava1("/api/orders/info", ZfbBean.class, params, "");
                            Toast.makeText(this, "微信支付", Toast.LENGTH_SHORT).show();
                        } else if (VipBuyType.equals("中间号")) {
                            if (setMealId.isEmpty()) {
                                Toast.makeText(this, "请先选择套餐", Toast.LENGTH_SHORT).show();
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", SPUtils.getStringFromSP("userid"));
                                params.put("client", "app");
                                params.put("payType", "wxpay");
                                params.put("setMealId", setMealId);
                                params.put("telA", SPUtils.getStringFromSP("user"));
                                mPresenter.startpostInfoHava1("/api/telA/buyMinutes", ZfbBean.class, params, "");
                                Toast.makeText(this, "微信支付", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // The throttle clock is reset even when no request was sent, for example when
                    // no package was chosen.
                    time = new Date().getTime();
                } else {
                    Toast.makeText(this, "正在调起支付,请不要重复点击", Toast.LENGTH_SHORT).show();
                }

                break;
            // Cards map to cost and month count: vip1 30/1, vip2 90/3, vip3 180/6, vip4 360/13.
            // The month count goes to ini_Expire_Time, which adds 31 days per month.
            case R.id.vip1:
                iniVipVost(1);
                cost = "30";
                ini_Expire_Time(1);
                break;
            case R.id.vip2:
                iniVipVost(2);
                cost = "90";
                ini_Expire_Time(3);
                break;
            case R.id.vip3:
                iniVipVost(3);
                cost = "180";
                ini_Expire_Time(6);
                break;
            case R.id.vip4:
                iniVipVost(4);
                cost = "360";
                ini_Expire_Time(13);
                break;
            // Switching to a plan tab resets to 普通 mode, clears any chosen package, selects the
            // first card with cost 30 and shows the card row again.
            case R.id.ll_calss1:
                initvip("12元", "30元", "55元", "105元", 1, "  15元  ", "  45元  ", "  90元  ", "  180元  ");
                cost = "30";
                style = "recognition_";
                vip4.setVisibility(View.VISIBLE);
                ini_Expire_Time(1);
                VipBuyType = "普通";
                setMealId = "";
                llHintVipTime.setVisibility(View.VISIBLE);
                hsVip.setVisibility(View.VISIBLE);
                rvVip.setVisibility(View.GONE);
                break;
            case R.id.ll_calss2:
                initvip("188元", "488元", "888元", "1500元", 2, "  200元  ", "  600元  ", "  1200元  ", "  2400元  ");
                cost = "30";
                style = "SEAT_";
                vip4.setVisibility(View.GONE);
                ini_Expire_Time(1);
                VipBuyType = "普通";
                setMealId = "";
                llHintVipTime.setVisibility(View.VISIBLE);
                hsVip.setVisibility(View.VISIBLE);
                rvVip.setVisibility(View.GONE);
                break;
            case R.id.ll_calss3:
                initvip("12元", "30元", "55元", "105元", 3, "  15元  ", "  45元  ", "  90元  ", "  180元  ");
                cost = "30";
                style = "computerdial_";
                vip4.setVisibility(View.VISIBLE);
                ini_Expire_Time(1);
                VipBuyType = "普通";
                setMealId = "";
                llHintVipTime.setVisibility(View.VISIBLE);
                hsVip.setVisibility(View.VISIBLE);
                rvVip.setVisibility(View.GONE);
                break;
            case R.id.ll_calss4:
                // Relay mode hides the cards and expiry text and shows the package list; the list
                // is fetched anew on each tap.
                VipBuyType = "中间号";
                //初始化中间号
                llHintVipTime.setVisibility(View.GONE);
                hsVip.setVisibility(View.GONE);
                rvVip.setVisibility(View.VISIBLE);
                ll_calss1.setBackgroundResource(R.drawable.lanback);
                ll_calss2.setBackgroundResource(R.drawable.lanback);
                ll_calss3.setBackgroundResource(R.drawable.lanback);
                ll_calss4.setBackgroundResource(R.drawable.whiteback);
                expire_time.setText("");
                // The list call goes through NetUtil22 directly, not mPresenter, so its reply
                // lands in this callback rather than in onSuccess.
                NetUtil22.getInstance().getInfo("/api/callBackSetMeal/list", CallBackPackageListBean.class, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof CallBackPackageListBean) {
                            CallBackListAdapter adapter = new CallBackListAdapter(((CallBackPackageListBean) o).getData(), WXPayEntryActivity.this);
                            rvVip.setAdapter(adapter);
                            // position indexes the same data list given to the adapter, so the
                            // tapped row's id becomes setMealId.
                            adapter.setCallBackListCallBack(position -> setMealId = ((CallBackPackageListBean) o).getData().get(position).getId());
                        }
                    }

                    @Override
                    public void onError(String s) {
                        AppAnomalyLoginUtil.errorTips(WXPayEntryActivity.this, s);
                    }
                });
                break;
            case R.id.vip_record_list:
                startActivity(new Intent(WXPayEntryActivity.this, Vip_Record_Activity.class));

                break;
            case R.id.tvRechargeInstructions:
                // Opens the service agreement page in WebViewActivity, passing the page title and
                // address as extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "会员服务协议");
                intent.putExtra("url", "https://vip.example/dalnovel/huiyuan.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Receives mPresenter replies of two types: ZfbBean from order creation and ZfbMessageBean
     * from addOrders.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof ZfbBean) {
            ZfbBean zfbBean = (ZfbBean) response;
            if (zfbBean.getCode() == 200) {
                // The radio state at reply time, not at tap time, decides which SDK receives the
                // order.
                if (ra_zfb.isChecked()) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // orderid is written before the message is sent, so mHandler can read
                            // it when the result arrives.
                            orderid = ((ZfbBean) response).getData().getOrderId();
                            PayTask alipay = new PayTask(WXPayEntryActivity.this);
                            // payV2 blocks until the user finishes in the Alipay flow, which is
                            // why it runs on a separate thread; the result map is posted back to
                            // the main thread.
                            Map<String, String> result = alipay.payV2(((ZfbBean) response).getData().getOrderInfo(), true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            // what = 1 is set but mHandler does not check it; every message is
                            // treated as a pay result.
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (ra_wx.isChecked()) {
                    ZfbBean.DataDTO dto = zfbBean.getData();
                    PayReq payReq = new PayReq();
                    payReq.appId = dto.getAppid();
                    payReq.partnerId = dto.getPartnerid();
                    payReq.prepayId = dto.getPrepayid();
                    // The package field comes from the reply's type value, and the other fields
                    // are copied one to one from the signed server data.
                    payReq.packageValue = dto.getType();
                    // Kept so onResp can send it as orderId when WeChat reports success.
                    noncestr = dto.getNoncestr();
                    payReq.nonceStr = dto.getNoncestr();
                    payReq.timeStamp = dto.getTimestamp();
                    payReq.sign = dto.getSign();
                    msgApi.sendReq(payReq);
                }
            } else {
                // Any code other than 200 only shows the server's message; no payment starts.
                Toast.makeText(this, zfbBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        if (response instanceof ZfbMessageBean) {
            // style at reply time picks the key. recognition_ and computerdial_ store the raw
            // expireDate, while SEAT_ stores a "yyyy-MM-dd HH:mm:ss" string in SPUtils2, matching
            // the format ini_Expire_Time parses back.
            if (style.equals("recognition_")) {
                SPUtils.putString2SP("text_vip", "" + ((ZfbMessageBean) response).getData().getExpireDate());
            } else if (style.equals("SEAT_")) {
                SPUtils2.putString2SP("KEY_INVALIDATE_DATE", "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Long(((ZfbMessageBean) response).getData().getExpireDate())));
            } else if (style.equals("computerdial_")) {
                SPUtils.putString2SP("computer_vip", "" + ((ZfbMessageBean) response).getData().getExpireDate());
            }
        }
    }

    @Override
    public void onError(String e) {
        // Errors from mPresenter requests are shown through AppAnomalyLoginUtil.errorTips.
        AppAnomalyLoginUtil.errorTips(WXPayEntryActivity.this, e);
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // "9000" is the only status this code treats as success; any other status shows the
            // failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                Map<String, Object> params = new HashMap<>();
                // The confirmation uses style and cost as they are when the result arrives,
                // together with the orderid saved by the pay thread.
                params.put("shippingType", style + cost);
                params.put("returned", "true");
                params.put("userId", SPUtils.getStringFromSP("userid"));
                params.put("orderId", orderid);
                mPresenter.startpostInfoHava1("/api/orders/addOrders", ZfbMessageBean.class, params, "");
            } else {
                Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Previews the new expiry as the later of now and the stored expiry, plus m × 31 days. For
     * example, m = 3 adds 3 × 2,678,400,000 = 8,035,200,000 ms and the label reads 93天. An unknown
     * style leaves the text unchanged.
     */
    private void ini_Expire_Time(int m) {
        if (style.equals("recognition_")) {
            // text_vip is parsed as a millisecond count; Long parsing throws on an empty or
            // non-numeric value.
            if (new Date().getTime() > new Long(SPUtils.getStringFromSP("text_vip"))) {
                // already expired: count from now
                expire_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Long(new Date().getTime() + datlong * m)) + "    实际续费:" + m * 31 + "天");
            } else {
                expire_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Long((new Long(SPUtils.getStringFromSP("text_vip"))) + datlong * m)) + "    实际续费:" + m * 31 + "天");
            }
        } else if (style.equals("SEAT_")) {
            // The SEAT_ expiry is a formatted string, converted by TimeUtils.StringToTimestamp
            // before it is compared with the current millisecond time.
            if (new Date().getTime() > TimeUtils.StringToTimestamp(SPUtils2.getStringFromSP("KEY_INVALIDATE_DATE"))) {
                // already expired: count from now
                expire_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Long(new Date().getTime() + datlong * m)) + "    实际续费:" + m * 31 + "天");
            } else {
                expire_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Long((TimeUtils.StringToTimestamp(SPUtils2.getStringFromSP("KEY_INVALIDATE_DATE"))) + datlong * m)) + "    实际续费:" + m * 31 + "天");
            }
        } else if (style.equals("computerdial_")) {
            // Same rule as recognition_, but it reads the computer_vip key.
            if (new Date().getTime() > new Long(SPUtils.getStringFromSP("computer_vip"))) {
                // already expired: count from now
                expire_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Long(new Date().getTime() + datlong * m)) + "    实际续费:" + m * 31 + "天");
            } else {
                expire_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Long((new Long(SPUtils.getStringFromSP("computer_vip"))) + datlong * m)) + "    实际续费:" + m * 31 + "天");
            }
        }
    }

    /**
     * Highlights card sty (1 to 4) and dims the other cards; any other value changes nothing.
     */
    private void iniVipVost(int sty) {
        if (sty == 1) {
            vip1.setBackgroundResource(R.drawable.vipback1);
            vip2.setBackgroundResource(R.drawable.vipback2);
            vip3.setBackgroundResource(R.drawable.vipback2);
            vip4.setBackgroundResource(R.drawable.vipback2);
        } else if (sty == 2) {
            vip1.setBackgroundResource(R.drawable.vipback2);
            vip2.setBackgroundResource(R.drawable.vipback1);
            vip3.setBackgroundResource(R.drawable.vipback2);
            vip4.setBackgroundResource(R.drawable.vipback2);
        } else if (sty == 3) {
            vip1.setBackgroundResource(R.drawable.vipback2);
            vip2.setBackgroundResource(R.drawable.vipback2);
            vip3.setBackgroundResource(R.drawable.vipback1);
            vip4.setBackgroundResource(R.drawable.vipback2);
        } else if (sty == 4) {
            vip1.setBackgroundResource(R.drawable.vipback2);
            vip2.setBackgroundResource(R.drawable.vipback2);
            vip3.setBackgroundResource(R.drawable.vipback2);
            vip4.setBackgroundResource(R.drawable.vipback1);
        }
    }

    /**
     * Fills the four prices and original prices, resets the highlight to the first card and
     * highlights tab sty. sty values other than 1 to 3 leave the tab backgrounds unchanged.
     */
    private void initvip(String c1, String c2, String c3, String c4, int sty, String oc1, String oc2, String oc3, String oc4) {
        vip_cost1.setText(c1);
        vip_cost2.setText(c2);
        vip_cost3.setText(c3);
        vip_cost4.setText(c4);
        // The flag is OR-ed into the existing paint flags, so repeated calls keep the
        // strike-through without removing other flags.
        vip_original_cost1.getPaint().setFlags(vip_original_cost1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vip_original_cost2.getPaint().setFlags(vip_original_cost2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vip_original_cost3.getPaint().setFlags(vip_original_cost3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vip_original_cost4.getPaint().setFlags(vip_original_cost4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vip_original_cost1.setText("原价:" + oc1);
        vip_original_cost2.setText("原价:" + oc2);
        vip_original_cost3.setText("原价:" + oc3);
        vip_original_cost4.setText("原价:" + oc4);

        // Resetting to the first card matches the cost of "30" that every caller sets afterward.
        vip1.setBackgroundResource(R.drawable.vipback1);
        vip2.setBackgroundResource(R.drawable.vipback2);
        vip3.setBackgroundResource(R.drawable.vipback2);
        vip4.setBackgroundResource(R.drawable.vipback2);
        if (sty == 1) {
            ll_calss1.setBackgroundResource(R.drawable.whiteback);
            ll_calss2.setBackgroundResource(R.drawable.lanback);
            ll_calss3.setBackgroundResource(R.drawable.lanback);
            ll_calss4.setBackgroundResource(R.drawable.lanback);
        } else if (sty == 2) {
            ll_calss1.setBackgroundResource(R.drawable.lanback);
            ll_calss2.setBackgroundResource(R.drawable.whiteback);
            ll_calss3.setBackgroundResource(R.drawable.lanback);
            ll_calss4.setBackgroundResource(R.drawable.lanback);

        } else if (sty == 3) {
            ll_calss1.setBackgroundResource(R.drawable.lanback);
            ll_calss2.setBackgroundResource(R.drawable.lanback);
            ll_calss3.setBackgroundResource(R.drawable.whiteback);
            ll_calss4.setBackgroundResource(R.drawable.lanback);

        }
    }


    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are handled. ERR_OK posts the addOrders confirmation and user cancel
        // shows a toast; other error codes do nothing.
        if (baseResp.getType() ==
                ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Map<String, Object> params = new HashMap<>();
                    params.put("shippingType", style + cost);
                    params.put("returned", "true");
                    params.put("userId", SPUtils.getStringFromSP("userid"));
                    // The order id sent for a WeChat payment is the noncestr saved in onSuccess,
                    // not orderid.
                    params.put("orderId", noncestr);
                    mPresenter.startpostInfoHava1("/api/orders/addOrders", ZfbMessageBean.class, params, "");
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}

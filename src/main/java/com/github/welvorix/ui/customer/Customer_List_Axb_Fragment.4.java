package com.github.welvorix.ui.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.github.welvorix.bean.AxbCallBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.bean.Risk_NumberBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import khangtran.preferenceshelper.PrefHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class Customer_List_Axb_Fragment extends BaseFragment22
        implements View.OnClickListener {


    private String customerName = "";

    private String crm;
    private List<Phone_statusBean.DataDTO> data;
    private String status = "0";
    private String editstr = "";
    private String phoneNumber = "";
    private String phonestatusstr2 = "";
    /**
     * Rows requested per page in inilist.
     */
    int pageSize = 40;

    private TelephonyManager telephonyManager;
    private PhoneCallListener phoneListener;
    boolean isAppTriggerCallAction = false;

    /**
     * Checks the number against the company block list before any call; only a result of 0 can
     * lead to a call.
     */
    void onCallClick(String phoneNumber){
        this.phoneNumber = phoneNumber;
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber",phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if(o instanceof Black_VerifyBean){
                    Black_VerifyBean bean=(Black_VerifyBean)(o);
                    if(bean.getCode()==200){
                        // Any nonzero result blocks the call: it only shows a toast and uploads a
                        // zero-duration record, and makePhoneCall is never reached.
                        if(bean.isData()!=0){
                            // 如果 data –1命中黑名单，-2 风险号码，-3今日已拨打过的号码
                            if(bean.isData()==-1){
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                            }else if(bean.isData()==-2){
                                ToastUtils.showToast(phoneNumber+" ，此号码为“风险号码”，禁止拨打！");
                            }else if(bean.isData()==-3){
                                ToastUtils.showToast(phoneNumber+"您企业今日已拨打过该号码，请勿重复拨打!");
                            }
                            JSONObject jsonObject=new JSONObject();
                            try {
                                jsonObject.put("callDate",new Date().getTime());
                                jsonObject.put("callDuration",0);
                                jsonObject.put("callType","2");
                                //判断是哪一种情况
                                if(((Black_VerifyBean) o).isData()==-1){
                                    jsonObject.put("intention","命中黑名单");
                                }else if(((Black_VerifyBean) o).isData()==-2){
                                    jsonObject.put("intention","风险号码");
                                }else if(((Black_VerifyBean) o).isData()==-3){
                                    jsonObject.put("intention","风险号码");
                                }
                                try {
                                    jsonObject.put("phoneNumber",phoneNumber.replace("-",""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    jsonObject.put("customerName",customerName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonObject.put("remark","");
                                // Boolean.valueOf(String) is true only for "true" (any case), so a
                                // null or other crm value uploads false.
                                jsonObject.put("crm",Boolean.valueOf(crm));
                                jsonObject.put("userPhone",SPUtils.getStringFromSP("user"));
                                jsonObject.put("deviceBrand",DeviceInfoUtils.getDeviceBrand(getActivity()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Map<String,Object> headMap=new HashMap();
                            headMap.put("x-user-id",SPUtils.getStringFromSP("userid"));
                            headMap.put("app-version",ApkVersionCodeUtils.getVerName(getActivity()));
                            headMap.put("x-forwarded-for",new IPTools().getLocalIpAddress(getActivity()));
                            mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload",Phone_MessageBean.class,jsonObject.toString(),headMap);
                        }else{
                            // Level "500" calls at once, before the empty-number check and the
                            // risk lookup below.
                            if (SPUtils.getStringFromSP("lever").equals("500")){
                                //需要做的操作  直接先打电话进去
                                makePhoneCall(phoneNumber);
                            }else{
                                // An empty number stops here, before any risk lookup is posted.
                                if(TextUtils.isEmpty(phoneNumber)){
                                    ToastUtils.showToast("号码格式不正确");
                                    return;
                                }
                                // These numbers skip the risk lookup below and go straight to the
                                // relay call.
                                if(phoneNumber.equals("10021")||phoneNumber.equals("10037")||phoneNumber.equals("10036")||phoneNumber.equals("10040")||phoneNumber.equals("10026")||phoneNumber.equals("10044")||phoneNumber.equals("10032")||phoneNumber.equals("10039")||phoneNumber.equals("10035")||phoneNumber.equals("10029")||phoneNumber.equals("10020")){
                                    makePhoneCall(phoneNumber);
                                }
                                else{
                                    Map<String, Object> postData = new HashMap<>();
                                    postData.put("mch_id", "YOUR_MCH_ID");
                                    postData.put("hash_type",1);
                                    postData.put("called_number",phoneNumber);
                                    postData.put("business_type",PrefHelper.getIntVal("company_protect_level",0));
                                    // The signed string lists the posted fields with keys in
                                    // alphabetical order, then appends apikey, which is signed but
                                    // never put in postData.
                                    String tempSign="business_type="+PrefHelper.getIntVal("company_protect_level",0) +"&called_number="+phoneNumber+"&hash_type="+1+"&mch_id="+"YOUR_MCH_ID&apikey="+"YOUR_API_KEY" ;
                                    postData.put("sign",MD5(tempSign));
                                    mPresenter.startpostInfoHava1_S5("/v3/risktel/base.php",Risk_NumberBean.class,postData,"");
                                }


                            }
                        }
                    }else if(bean.getCode()==500){
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }
            @Override
            public void onError(String msg) {

            }
        });
    }
    private long callDate;

    /**
     * Asks the server for a relay binding between the user's number (telX) and the customer
     * (telB); only a 200 reply uploads a record, registers the call listener and dials.
     */
    private void makePhoneCall(String phoneNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("telX", SPUtils.getStringFromSP("user"));
        params.put("telB", phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/axb/call", AxbCallBean.class, params, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof AxbCallBean) {
                    AxbCallBean bean = (AxbCallBean) (o);
                    if (bean.getCode() == 200) {
                        AxbCallBean.DataDTO data = bean.getData();
                        //拨打电话，上传结果
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("callDate", "");
                            jsonObject.put("callDuration", 0);
                            jsonObject.put("callType", "2");
                            jsonObject.put("intention", "C: 无意向");
                            jsonObject.put("phoneNumber",phoneNumber.replace("-",""));
                            jsonObject.put("crm",false);
                            jsonObject.put("url","");
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                            jsonObject.put("bindId",((AxbCallBean) o).getData().getBindId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> headMap = new HashMap();
                        headMap.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        headMap.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        headMap.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));

                        // The record is uploaded before dialing, with an empty callDate and zero
                        // duration; only on success is the returned _id kept in id_.
                        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), headMap, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                //上传成功后，保存返回的id
                                id_=((Phone_MessageBean) o).getData().get_id();
                            }

                            @Override
                            public void onError(String message) {
                            }
                        });

                        // callDate is taken right before the call-state listener is registered, so
                        // it marks when this app started the call.
                        callDate = System.currentTimeMillis();
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

                        // The customer number is stored, not telX, so whatever reads this key sees
                        // the number the user picked.
                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);

                        // Below API 23 the SIM preference is ignored and ACTION_CALL is always
                        // used.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            // A stored value of -1 means no preferred SIM, so the system dialer
                            // chooses the line.
                            if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                                Intent ii = new Intent(Intent.ACTION_CALL);
                                // The phone dials telX returned by the relay, not the customer
                                // number, which went to the server as telB.
                                ii.setData(Uri.parse("tel:" + data.getTelX()));
                                startActivity(ii);
                            } else {
                                new DialerHelper().dialWithSimCard(getActivity(),
                                        data.getTelX(),
                                        PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                            }
                        } else {
                            Intent ii = new Intent(Intent.ACTION_CALL);
                            ii.setData(Uri.parse("tel:" + data.getTelX()));
                            startActivity(ii);
                        }

                        // isAppTriggerCallAction turns true only after the dial intent is sent,
                        // and after a short delay: 60 ms on OPPO, 100 ms elsewhere.
                        handler.postDelayed(() -> {
                            isAppTriggerCallAction = true;
                        }, needDelayLess() ? 60 : 100);
                    } else if (bean.getCode() == 500) {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The brand is uppercased first, so "oppo" and "Oppo" also match.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }

    private String id_;





    /**
     * Loads one page of call records for file i: pageSize rows starting at indexSize, filtered by
     * status and optional search text.
     */
    private void inilist(String i,int indexSize){
        Map map =new HashMap<>();
        map.put("userId",SPUtils.getStringFromSP("userid"));
        map.put("normalFileId",i);
        map.put("status",status);
        map.put("indexSize",indexSize) ;
        map.put("pageSize",pageSize);
        if(!editstr.isEmpty()){
            map.put("findQuery",editstr);
        }

        Log.e("aaa","组合查询s:"+phonestatusstr2);
                // Each "&"-separated filter becomes a trimmed entry keyed by its position, e.g. "A
                // & B" gives {"0":"A","1":"B"}.
                String[] split = phonestatusstr2.split("&");
        Log.e("aaa","split.length:"+split.length);


       JSONObject hashMap=new JSONObject();
        for (int i1 = 0; i1 <split.length ; i1++) {
            try {
                hashMap.put(""+i1,split[i1].trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("normalFileId",i);
            jsonObject.put("userId",SPUtils.getStringFromSP("userid"));
            jsonObject.put("indexSize",indexSize);
            jsonObject.put("status",status);
            jsonObject.put("pageSize",pageSize);
            // findQuery is sent only when search text was entered.
            if(!editstr.isEmpty()){
                jsonObject.put("findQuery",editstr);
            }
            jsonObject.put("map",hashMap);
        }catch (JSONException e){
            e.printStackTrace();
        }

        Log.e("aaa","jsonObject"+jsonObject.toString());

        mPresenter.startpostInfoJson("/api/customer/findCallRecord2", Phone_statusBean.class,jsonObject.toString());
    }






}

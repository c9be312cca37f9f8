/*
 * Shows one account's package details and usage for the phone number saved under "user". initView
 * posts that number to /api/dxt/query. onSuccess takes a DXTBean whose code is 200 and copies ten
 * text values into the upper views. It then decodes the nested dosage JSON into twelve usage
 * counters. Views come from the @BindView fields, so they must be bound before onSuccess writes to
 * them, and the back icon just finishes the activity.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.welvorix.bean.DXTBean;
import com.github.welvorix.bean.DosageVOBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.gson.Gson;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class USerQueryActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.yyTotal)
    TextView yyTotal;
    @BindView(R.id.yyUse)
    TextView yyUse;
    @BindView(R.id.yySurplus)
    TextView yySurplus;
    @BindView(R.id.sjTotal)
    TextView sjTotal;
    @BindView(R.id.sjUse)
    TextView sjUse;
    @BindView(R.id.sjSurplus)
    TextView sjSurplus;
    @BindView(R.id.dxTotal)
    TextView dxTotal;
    @BindView(R.id.dxUse)
    TextView dxUse;
    @BindView(R.id.dxSurplus)
    TextView dxSurplus;
    @BindView(R.id.cxTotal)
    TextView cxTotal;
    @BindView(R.id.cxUse)
    TextView cxUse;
    @BindView(R.id.cxSurplus)
    TextView cxSurplus;
    @BindView(R.id.BILL_ID)
    TextView BILL_ID;//套餐编号
    @BindView(R.id.DISTRICT_NAME)
    TextView DISTRICT_NAME;//所在地市
    @BindView(R.id.NET)
    TextView NET;//在网情况
    @BindView(R.id.ORDER_NAME)
    TextView ORDER_NAME;//资费套餐
    @BindView(R.id.STATE)
    TextView STATE;//预付费标识
    @BindView(R.id.OS_STATUS)
    TextView OS_STATUS;//业务状态
    @BindView(R.id.ACTIVE_DATE)
    TextView ACTIVE_DATE;//创建时间
    @BindView(R.id.BALANCE)
    TextView BALANCE;//账户余额
    @BindView(R.id.AMOUNT_OWED)
    TextView AMOUNT_OWED;//账户欠费
    @BindView(R.id.REAL_BALANCE)
    TextView REAL_BALANCE;//账户实时可用余额



    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request body holds a single key, "phone", read from shared preferences.
        // DXTBean.class is passed as the expected result type, which onSuccess then matches with
        // instanceof.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", SPUtils.getStringFromSP("user"));
        mPresenter.startpostInfoHava("/api/dxt/query", DXTBean.class,param);
    }

    @Override
    protected void startCoding() {
        gather_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int Layout() {
        return R.layout.activity_user_query;
    }
    /**
     * Errors are ignored, so a failed request leaves every view with the text it already had.
     */
    @Override
    public void onError(String e) {

    }

    @Override
    public void onSuccess(Object o) {
        // Results of any other type are skipped. A DXTBean with a code other than 200 only shows
        // its message as a toast and leaves the views unchanged.
        if (o instanceof DXTBean) {
            DXTBean dxtBean = (DXTBean) o;
            if (dxtBean.getCode() == 200) {
                DXTBean.DataDTO data = dxtBean.getData();
                BILL_ID.setText(data.getBILL_ID());
                DISTRICT_NAME.setText(data.getDISTRICT_NAME());
                NET.setText(data.getNET());
                ORDER_NAME.setText(data.getORDER_NAME());
                STATE.setText(data.getSTATE());
                OS_STATUS.setText(data.getOS_STATUS());
                ACTIVE_DATE.setText(data.getACTIVE_DATE());
                BALANCE.setText(data.getBALANCE());
                AMOUNT_OWED.setText(data.getAMOUNT_OWED());
                REAL_BALANCE.setText(data.getREAL_BALANCE());
                // getDosageVO holds a JSON string, so it is parsed a second time with a fresh Gson
                // into DosageVOBean before the counters are filled.
                DosageVOBean dosageVOBean = new Gson().fromJson(data.getDosageVO(), DosageVOBean.class);
                // Each value is joined to a unit: minutes for the yy row, KB for sj, and 条 for dx
                // and cx. For example, a yyTotal of 120 shows as "120分钟".
                yyTotal.setText(dosageVOBean.getYyTotal()+"分钟");
                yyUse.setText(dosageVOBean.getYyUse()+"分钟");
                yySurplus.setText(dosageVOBean.getYySurplus()+"分钟");
                sjTotal.setText(dosageVOBean.getSjTotal()+"KB");
                sjUse.setText(dosageVOBean.getSjUse()+"KB");
                sjSurplus.setText(dosageVOBean.getSjSurplus()+"KB");
                dxTotal.setText(dosageVOBean.getDxTotal()+"条");
                dxUse.setText(dosageVOBean.getDxUse()+"条");
                dxSurplus.setText(dosageVOBean.getDxSurplus()+"条");
                cxTotal.setText(dosageVOBean.getCxTotal()+"条");
                cxUse.setText(dosageVOBean.getCxUse()+"条");
                cxSurplus.setText(dosageVOBean.getCxSurplus()+"条");
            } else {
                ToastUtils.showToast(dxtBean.getMessage());
            }
        }
    }





}

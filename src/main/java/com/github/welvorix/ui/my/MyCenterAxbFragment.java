package com.github.welvorix.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;

/**
 * Tab 6 when the account dials through AXB numbers (SPUtils "axb" is "true"): the "My" tab with the
 * AXB entries (bind, top-up, package change, minutes history, the X number) in place of the SIM
 * top-up and number-query ones.
 */
public class MyCenterAxbFragment extends MyCenterFragment {
    static final int XNUMBER = 111;
    TextView tv_xnumber;

    @Override
    protected int Layout() {
        return R.layout.fragment_my_center_axb;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tv_xnumber = view.findViewById(R.id.tv_xnumber);
        tv_xnumber.setText(SPUtils.getStringFromSP("xnumber"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_axb_bind:
                open(AxbBindActivity.class);
                break;
            case R.id.my_axb_top_up:
                open(Axb_Topup_Activity.class);
                break;
            case R.id.my_axb_replace:
                open(Replace_Activity.class);
                break;
            case R.id.my_call_buy_history:
                open(CallBuyHistoryActivity.class);
                break;
            case R.id.my_xnumber:
                startActivityForResult(new Intent(getActivity(), Xnumber_Activity.class), XNUMBER);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == XNUMBER) {
            tv_xnumber.setText(SPUtils.getStringFromSP("xnumber"));
        }
    }
}

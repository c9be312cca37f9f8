package com.github.welvorix.ui.my;

import android.os.Bundle;

/**
 * 会员记录: the user's membership orders (seat, text recognition and PC-dial plans bought on the VIP
 * screens), newest first: the order list of Pay_ListActivity asked without a top-up type.
 */
public class Vip_Record_Activity extends Pay_ListActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        title.setText("会员记录");
    }
}

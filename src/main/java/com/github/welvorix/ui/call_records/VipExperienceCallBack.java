/*
 * Completes the free-trial membership request. The trial popup is closed first; then a
 * VipExperienceBean reply has its data stored as a string under "text_vip" in shared preferences,
 * and a confirmation toast is shown.
 */
package com.github.welvorix.ui.call_records;

import android.widget.Toast;

import com.github.welvorix.bean.VipExperienceBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.SPUtils;

class VipExperienceCallBack implements NetUtil22.NetCallBack {
    final CallRecordFragment fragment;
    VipExperienceCallBack(final CallRecordFragment callRecordFragment) {
        this.fragment = callRecordFragment;
    }

    @Override
    public void onSuccess(Object o) {
        // Dismissal runs for any successful reply, even one of another type, but not on error.
        fragment.popupWindow_get_three_vip.dismiss();
        if (o instanceof VipExperienceBean) {
            // Concatenating with "" converts the data to its string form, so null data is stored
            // as "null".
            SPUtils.putString2SP("text_vip", ((VipExperienceBean) o).getData() + "");
            Toast.makeText(fragment.getActivity(), "会员开通成功"  + "," + "首次使用赠送三天会员,后续如需使用请开通文字识别会员", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMessage) {
        AppAnomalyLoginUtil.errorTips(fragment.getActivity(), errorMessage);
    }
}

/*
 * Saves a logged-in user's phone, user id, name and expiry time to preferences, then fetches the
 * company level for that user id and caches the result. setData writes the user id before it calls
 * onLoginSuccess, which reads the id back, so that order must hold. removeData clears only the
 * four PrefHelper login keys; the SPUtils entries and company-level values stay.
 */
package com.github.welvorix.utils;

import android.util.Log;

import com.dalnovel.phone.domain.model.PhoneLoginModel;
import com.dalnovel.phone.yl.net.RetrofitHelper;
import com.dalnovel.phone.yl.net.bean.CompanyLevelResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import khangtran.preferenceshelper.PrefHelper;

public class UserUtils {
    public static void setData(PhoneLoginModel user){
        PrefHelper.setVal("KEY_PHONE",user.getPhone());
        PrefHelper.setVal("KEY_USER_ID",user.getUserId());
        PrefHelper.setVal("KEY_NAME",user.getName());
        // The expiry is stored twice: as text in this pattern in PrefHelper, and in SPUtils as the
        // string form of the timestamp that TimeUtils parses back from that same text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        PrefHelper.setVal("KEY_INVALIDATE_DATE",simpleDateFormat.format(user.getInvalidateDate()));
        SPUtils.putString2SP("KEY_INVALIDATE_DATE",TimeUtils.StringToTimestamp(simpleDateFormat.format(user.getInvalidateDate()))+"");
        Log.d("UserUtils", "执行成功");
        onLoginSuccess();
    }

    public static void onLoginSuccess(){
        // Runs the request on an io thread and handles the reply on the main thread; a missing
        // user id is sent as an empty string.
        RetrofitHelper.getServiceApi().queryCompanyLevel(PrefHelper.getStringVal("KEY_USER_ID", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CompanyLevelResponseBean>() {
                    @Override
                    public void accept(CompanyLevelResponseBean bean) throws Exception {
                        Log.e("aaa","bean.getCode();"+bean.getCode());
                        // Only code 200 updates the cache; any other code leaves earlier values in
                        // place, and a failed request is only logged.
                        if(bean.getCode() == 200){
                            PrefHelper.setVal("NEED_CALL_NUM_HIDE_MIDDLE", bean.getData().getDesensitization());
                            SPUtils.putBoolean2SP("NEED_CALL_NUM_HIDE_MIDDLE",bean.getData().getDesensitization());
                            PrefHelper.setVal("company_protect_level",bean.getData().getLevel());
                            Log.e("aaa","bean.getLevel();"+bean.getData().getLevel());
                            SPUtils.putString2SP("lever",bean.getData().getLevel()+"");
                            Log.e("aaa","bean.getDesensitization();"+bean.getData().getDesensitization());
                            Log.e("aaa","bean.getMessage();"+bean.getMessage());
                        }

                    }
                }, throwable -> Log.e("aaa", "queryCompanyLevel error", throwable));
    }

    public static void removeData(){
        PrefHelper.removeKey("KEY_PHONE");
        PrefHelper.removeKey("KEY_USER_ID");
        PrefHelper.removeKey("KEY_NAME");
        PrefHelper.removeKey("KEY_INVALIDATE_DATE");
    }
}

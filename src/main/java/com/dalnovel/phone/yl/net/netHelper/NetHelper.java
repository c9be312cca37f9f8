package com.dalnovel.phone.yl.net.netHelper;

import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

import com.github.welvorix.MyApp;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.domain.model.PhoneValidateModel;
import com.dalnovel.phone.yl.Helper.DialRecordHelper.DialRecordUtils;
import com.dalnovel.phone.yl.net.bean.IllegalCallRequestBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import khangtran.preferenceshelper.PrefHelper;

/**
 * Dial pre-check and the report of calls made outside the app, on the main API. One instance,
 * injected by the app component (the call records the app keeps).
 */
public class NetHelper {

    /** PrefHelper key: calls after this time (epoch ms) have not been checked yet (MyApp sets it on first start). */
    private static final String LAST_CHECK = "search_illegal_call_last_time";

    private static NetHelper instance;

    @Inject
    CallDetailDAO detailDAO;

    private final Gson gson = new Gson();

    public static synchronized NetHelper getInstance() {
        if (instance == null) {
            instance = new NetHelper();
            MyApp.getInstance().getAppComponent().inject(instance);
        }
        return instance;
    }

    /**
     * Asks the server (/api/blackList/verify3) whether the company may dial the number. Only a
     * number that may be dialled reaches onSuccess; a blacklisted (-1), risk (-2) or already
     * dialled (-3) number reaches onFailed with that value and the server's text, a refused request
     * with its code, no answer with -1.
     */
    public Disposable checkRiskCallNumber(String phone, RiskNumberListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        map.put("userPhone", SPUtils.getStringFromSP("user"));
        map.put("phoneNumber", phone);
        return NetUtil22.getInstance().api(Constant22.BASE_S1).postInfoHava(Constant22.BASE_Black_Verify2, map)
                .map(body -> gson.fromJson(body.string(), Black_VerifyBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() != 200) {
                        listener.onFailed(bean.getCode(), bean.getMessage());
                    } else if (bean.isData() != 0) {
                        listener.onFailed(bean.isData(), bean.getMessage());
                    } else {
                        PhoneValidateModel model = new PhoneValidateModel();
                        model.setRisk(false);
                        listener.onSuccess(model);
                    }
                }, e -> listener.onFailed(-1, NetUtil22.errorText(e)));
    }

    /**
     * Looks for outgoing calls in the phone's call log, since the last check, to numbers the app
     * has no call record of in that time, reports them to the server (/api/app/appDetectErrRecord)
     * and hands them to the listener. The next check starts where this one ended, once the server
     * has taken the report; when it fails the same calls are looked at again next time.
     */
    public void checkIllegalCall(Listener listener) {
        long since = PrefHelper.getLongVal(LAST_CHECK, 0);
        long until = System.currentTimeMillis();
        Observable.fromCallable(() -> findIllegalCalls(since, until))
                .flatMap(calls -> calls.isEmpty() ? Observable.just(calls) : report(calls).map(ok -> calls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(calls -> {
                    PrefHelper.setVal(LAST_CHECK, until);
                    listener.onCallBack(calls);
                }, e -> Log.e("NetHelper", "checkIllegalCall: " + NetUtil22.errorText(e)));
    }

    private List<IllegalCallRequestBean.CallRecordsDTO> findIllegalCalls(long since, long until) {
        Set<String> recorded = new HashSet<>();
        List<CallDetailEntity> own = detailDAO.getAllDuringOneDay(since, until);
        for (CallDetailEntity entity : own == null ? new ArrayList<CallDetailEntity>() : own) {
            recorded.add(digits(entity.getPhoneNumber()));
        }
        List<IllegalCallRequestBean.CallRecordsDTO> calls = new ArrayList<>();
        Cursor cur = DialRecordUtils.getInstance().searchDailRecordCurByCondition(DialRecordUtils.allColumns,
                CallLog.Calls.DATE + " > ? AND " + CallLog.Calls.DATE + " < ? AND " + CallLog.Calls.TYPE + " = ?",
                new String[]{String.valueOf(since), String.valueOf(until), String.valueOf(CallLog.Calls.OUTGOING_TYPE)});
        if (cur == null) {
            return calls;
        }
        try {
            while (cur.moveToNext()) {
                String number = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                if (!recorded.contains(digits(number))) {
                    calls.add(new IllegalCallRequestBean.CallRecordsDTO(number,
                            String.valueOf(cur.getInt(cur.getColumnIndex(CallLog.Calls.TYPE))),
                            String.valueOf(cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE))),
                            cur.getInt(cur.getColumnIndex(CallLog.Calls.DURATION))));
                }
            }
        } finally {
            cur.close();
        }
        return calls;
    }

    private Observable<Boolean> report(List<IllegalCallRequestBean.CallRecordsDTO> calls) {
        IllegalCallRequestBean bean = new IllegalCallRequestBean(SPUtils.getStringFromSP("userid"), calls);
        return NetUtil22.getInstance().api(Constant22.BASE_S1)
                .postInfoJson(Constant22.BASE_DetectErrRecord, NetUtil22.json(gson.toJson(bean)))
                .map(body -> {
                    JsonObject answer = JsonParser.parseString(body.string()).getAsJsonObject();
                    if (!answer.has("code") || answer.get("code").getAsInt() != 200) {
                        throw new IllegalStateException(answer.has("message") ? answer.get("message").getAsString() : "上报失败");
                    }
                    return true;
                });
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("\\D", "");
    }

    public interface Listener {
        void onCallBack(List<IllegalCallRequestBean.CallRecordsDTO> callRecords);
    }

    public interface RiskNumberListener {
        void onSuccess(PhoneValidateModel validateModel);

        void onFailed(int code, String errorMessage);
    }
}

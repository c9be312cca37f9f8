/*
 * Sends the given phone number as the phoneNumber parameter to the risk-number endpoint through
 * NetUtil22, asking for the reply as a RiskNumberBean. All work happens in the constructor, and
 * neither callback changes any state.
 */
package com.github.welvorix.ui.call_records;

import com.github.welvorix.bean.RiskNumberBean;
import com.github.welvorix.mvp.NetUtil22;

import java.util.HashMap;
import java.util.Map;

public class RiseNumBerUtil {
    public RiseNumBerUtil(String path) {
        Map<String, Object> param = new HashMap<>();
        param.put("phoneNumber",path);
        NetUtil22.getInstance().postInfoHava1("/api/blackList/riskNumber", RiskNumberBean.class, param, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                boolean instance = o instanceof RiskNumberBean;

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}

/*
 * Receives task details. On code 200 it passes the data and the activity to ExportFileUtil for
 * export; any other code shows the server message in a toast.
 */
package com.github.welvorix.ui.call_records;

import android.util.Log;
import android.widget.Toast;

import com.github.welvorix.bean.task.TaskInfoBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ToastUtils;
import com.github.welvorix.utils.excel.ExportFileUtil;

class TaskInfoCallBack implements NetUtil22.NetCallBack {
    final CallRecordFragment fragment;
    TaskInfoCallBack(final CallRecordFragment callRecordFragment) {
        this.fragment = callRecordFragment;
    }

    @Override
    public void onSuccess(Object o) {
        Log.i("bitcat", "o = " + o);
        // A reply that is not a TaskInfoBean, including null, which fails instanceof, gets the
        // fixed no-data toast instead.
        if (o instanceof TaskInfoBean) {
            TaskInfoBean taskInfoBean = (TaskInfoBean) o;
            if (taskInfoBean.getCode() == 200) {
                // Export depends on the fragment still being attached, because getActivity()
                // supplies the context.
                ExportFileUtil.execute(fragment.getActivity(), taskInfoBean.getData());
            } else {
                Toast.makeText(fragment.getActivity(), taskInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            ToastUtils.showToast("暂无数据");
        }
    }

    @Override
    public void onError(String errorMessage) {
        AppAnomalyLoginUtil.errorTips(fragment.getActivity(), errorMessage);
    }
}

package com.github.welvorix.ui.call_records;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.github.welvorix.bean.DeriveDateBean;
import com.github.welvorix.bean.HandNumberBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.ExcelExporter;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Exports manual-dial records to an .xls file and offers to share it. Code 200 with data exports,
 * null data shows a no-data toast, and code 500 shows the server message. Other codes and errors
 * do nothing.
 */
class CallRecordAxbFragment$8 implements NetUtil22.NetCallBack {
    final CallRecordAxbFragment fragment;

    CallRecordAxbFragment$8(final CallRecordAxbFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Object o) {
        if (o instanceof HandNumberBean) {
            HandNumberBean handNumberBean = (HandNumberBean) o;
            if (handNumberBean.getCode() == 200) {
                List<HandNumberBean.DataDTO> l = handNumberBean.getData();
                if (l != null) {
                    File sd = new File(Environment.getExternalStorageDirectory() + "/2131820579数据导出文件夹");
                    if (!sd.exists()) {
                        // mkdir creates only the last directory level, and its result is ignored;
                        // a failed create shows up as a failed export.
                        sd.mkdir();
                    }
                    // One formatter serves both the file name and the call dates. Its pattern has
                    // no slashes or colons, so the output can be used as a file name.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
                    Date date = new Date();
                    String fileName = format.format(date.getTime());
                    List<DeriveDateBean> list = new ArrayList<>();
                    for (int i = 0; i < l.size(); i++) {
                        String callDate;
                        // A null or empty date becomes an empty cell. Any other value must parse
                        // as a long, or Long.valueOf throws NumberFormatException.
                        if (l.get(i).getCallDate() == null || l.get(i).getCallDate().isEmpty()) {
                            callDate = "";
                        } else {
                            // the call date arrives as epoch milliseconds in a string
                            callDate = format.format(Long.valueOf(l.get(i).getCallDate()));
                        }
                        String b = "";
                        // Joins label strings with commas and no trailing comma: ["a","b","c"]
                        // gives "a,b,c", one label gives "a", and none gives "".
                        for (int y = 0; y < l.get(i).getExternalLabel().size(); y++) {
                            if (y == l.get(i).getExternalLabel().size() - 1) {
                                b = b + l.get(i).getExternalLabel().get(y).getStr();
                            } else {
                                b = b + l.get(i).getExternalLabel().get(y).getStr() + ",";
                            }

                        }
                        // Appending "" turns each field into a String; a null field becomes the
                        // text "null".
                        DeriveDateBean deriveDateBean = new DeriveDateBean(l.get(i).getCustomerName() + "", l.get(i).getPhoneNumber() + "", b + "", l.get(i).getIntention() + "", callDate + "", l.get(i).getCallStatus() + "",
                                l.get(i).getCallType() + "", l.get(i).getCallDuration() + "", l.get(i).getFrequency() + "", l.get(i).getRemark() + "");
                        list.add(deriveDateBean);
                    }
                    // Must match the directory created above.
                    String format1 = "/2131820579数据导出文件夹/手动拨号" + fileName + ".xls";
                    String fileName1 = Environment.getExternalStorageDirectory() + format1;
                    boolean success = ExcelExporter.exportData(list, fileName1);
                    Log.e("aaa", "fileName:" + fileName1);
                    if (success) {
                        Toast.makeText(fragment.getActivity(), "导出成功 " + fileName1, Toast.LENGTH_SHORT).show();
                        TFUtils tfUtils = new TFUtils();
                        tfUtils.Popdia(fragment.getActivity(), "通过微信分享\n" + fileName1, "取消", "分享");
                        tfUtils.setCallBack(new CallRecordAxbFragment$8$1(this, fileName1, fileName));
                    } else {
                        Toast.makeText(fragment.getActivity(), "Export failed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtils.showToast("暂无数据");
                }
            } else if (handNumberBean.getCode() == 500) {
                Toast.makeText(fragment.getActivity(), handNumberBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String error) {

    }
}

/*
 * Turns a call-record response into an Excel file on external storage and then offers to share it.
 * On code 200 with a data list, onSuccess flattens each record into a row bean and writes all rows
 * through ExcelExporter. After a successful write it shows a toast and a confirm dialog whose
 * callback is the sharing listener. A 500 response shows the server message, while other codes,
 * other data types and errors change nothing.
 */
package com.github.welvorix.ui.customer;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.github.welvorix.bean.DeriveDateBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.ExcelExporter;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Customer_List_Axb_Fragment$10 implements NetUtil22.NetCallBack {
    Customer_List_Axb_Fragment$10(final Customer_List_Axb_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof Phone_statusBean) {
            Phone_statusBean phone_statusBean = (Phone_statusBean) data;
            if (phone_statusBean.getCode() == 200) {
                List<Phone_statusBean.DataDTO> dataDTOList = phone_statusBean.getData();
                if (dataDTOList != null) {
                    // The folder is created only when missing, and a single mkdir is enough
                    // because it sits directly under the external storage root.
                    File filedir = new File(Environment.getExternalStorageDirectory() + "/2131820579数据导出文件夹");
                    if (!filedir.exists()) {
                        filedir.mkdir();
                    }
                    // One formatter produces both the file-name timestamp and each row's call
                    // time, so both use the year, month, day, hour, minute and second pattern.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
                    String format = simpleDateFormat.format(new Date().getTime());
                    List<DeriveDateBean> date1 = new ArrayList<>();
                    for (int i = 0; i < dataDTOList.size(); i++) {
                        String callTime = "";
                        if (dataDTOList.get(i).getCallDate() != null && !dataDTOList.get(i).getCallDate().isEmpty()) {
                            // callDate holds epoch milliseconds as text, and a null or empty value
                            // leaves the call time blank instead of reaching Long.valueOf.
                            callTime = simpleDateFormat.format(Long.valueOf(dataDTOList.get(i).getCallDate()));
                        }
                        String str = "";
                        // Joins label strings with commas and no trailing comma, so labels A, B
                        // and C become "A,B,C", and an empty list gives "".
                        for (int j = 0; j < dataDTOList.get(i).getExternalLabel().size(); j++) {
                            if (j == dataDTOList.get(i).getExternalLabel().size() - 1) {
                                str = str + dataDTOList.get(i).getExternalLabel().get(j).getStr();
                            } else {
                                str = str + dataDTOList.get(i).getExternalLabel().get(j).getStr() + ",";
                            }
                        }
                        // Prefixing "" turns numbers into text and turns null values into the text
                        // "null" instead of throwing.
                        DeriveDateBean deriveDateBean = new DeriveDateBean("" + dataDTOList.get(i).getCustomerName(), "" + dataDTOList.get(i).getPhoneNumber(), str + "", "" + dataDTOList.get(i).getIntention(), "" + callTime, "" + dataDTOList.get(i).getCallStatus(), "" + dataDTOList.get(i).getCallType(), "" + dataDTOList.get(i).getCallDuration(), "" + dataDTOList.get(i).getFrequency(), "" + dataDTOList.get(i).getRemark());
                        date1.add(deriveDateBean);
                    }
                    String path = "/2131820579数据导出文件夹/手动拨号" + format + ".xls";
                    String filename = Environment.getExternalStorageDirectory() + path;
                    boolean b = ExcelExporter.exportData(date1, filename);
                    Log.e("aaa", "fileName:" + filename);
                    if (b) {
                        Toast.makeText(fragment.getActivity(), "导出成功 " + filename, 0).show();
                        TFUtils tfUtils = new TFUtils();
                        tfUtils.Popdia(fragment.getActivity(), "通过微信分享\n" + filename, "取消", "分享");
                        // The full path and the same timestamp are passed on so the share title
                        // matches the saved file.
                        tfUtils.setCallBack(new Customer_List_Axb_Fragment$10$1(this, filename, format));
                    } else {
                        Toast.makeText(fragment.getActivity(), "Export failed", 0).show();
                    }
                } else {
                    ToastUtils.showToast("暂无数据");
                }
            } else if (phone_statusBean.getCode() == 500) {
                Toast.makeText(fragment.getActivity(), phone_statusBean.getMessage(), 0).show();
            }
        }
    }

    @Override
    public void onError(String data) {

    }

    final Customer_List_Axb_Fragment fragment;
}

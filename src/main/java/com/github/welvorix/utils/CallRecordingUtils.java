/*
 * Uploads a call-recording file to "/files" and reports the path string returned by the server.
 * The static isRepairFile flag allows only one repair at a time across all instances. repairFile
 * returns without any callback on an empty path or while a repair is running. Otherwise it checks
 * that the file exists, builds the multipart fields and a user-id header, then polls on a Timer
 * thread until the file is ready and posts the upload. The flag is cleared on a missing file, on
 * an upload error, or on a successful Record_FileBean response.
 */
package com.github.welvorix.utils;

import android.text.TextUtils;
import android.util.Log;

import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.mvp.NetUtil22;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class CallRecordingUtils {

    private static AtomicBoolean isRepairFile = new AtomicBoolean(false);


    public interface CallRecordingService {
        /**
         * success gets the data string from the upload response. error gets a message that
         * includes the original path.
         */
        interface RepairAction { // 创建修改录音的回调接口
            void success(String recordPath);
            void error(String errorMsg);
        }
        void repairFile(String callRecord, RepairAction repairAction); // 修改录音
    }

    public static class CallRecordingServiceImpl implements CallRecordingService {
        @Override
        public void repairFile(String callRecord, RepairAction repairAction) {
            // A null or empty path returns silently: no callback runs and the flag is left
            // untouched.
            if (TextUtils.isEmpty(callRecord)) {
                return;
            }
            if (isRepairFile.get()) {
                Log.i("bitcat", "已有线程正在修复录音。");
                return ;
            }
            // Only one of several callers that passed the check above can win this swap and start
            // a repair.
            boolean result = isRepairFile.compareAndSet(false, true);
            if (result) {
                Log.i("bitcat", "修复录音功能，callRecording：" + callRecord);

                // 解决录音问题
                File file = new File(callRecord);
                if (!file.exists()) {//如果路径不存在
                    String errorMsg = "修复失败，原因：文件路径不存在：" + callRecord;
                    // A missing file is reported on the caller's thread, before any timer is
                    // created.
                    repairAction.error(errorMsg);
                    isRepairFile.set(false);
                    return;
                }


                Map mappar = new HashMap<>();
                mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                mappar.put("name", RequestBodyUtil.toRequestBody("file"));

                Map mapheader = new HashMap<>();
                mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));

                Timer timer;
                timer = new Timer();
                // The first check runs after 1500 ms and then repeats every 1500 ms until the
                // timer is cancelled.
                timer.schedule(new TimerTask() {

                    @Override

                    public void run() {

                        // Renaming the file onto its own path is used as the readiness probe.
                        // Polling continues while this returns false.
                        if (file != null && file.renameTo(file)) {

                            //如果检测到录音存在，则取消定时器，不再循环检测录音是否存在

                            timer.cancel();


                            Log.e("aaa", "文件上传filename:" + file.getName());

                            Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));

                            Log.e("aaa", "文件上传file:" + file.getPath());

                            Log.e("aaa", "文件上传file:" + file.length());

                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {

                                @Override

                                public void onSuccess(Object obj) {

                                    //获取返回的数据
                                    if (obj instanceof Record_FileBean) {

                                        Record_FileBean record_fileBean = (Record_FileBean) obj;

                                        // The flag is cleared before the callback, so the success
                                        // handler can start another repair.
                                        isRepairFile.set(false);

                                        repairAction.success(record_fileBean.getData());
                                    }

                                }

                                @Override

                                public void onError(String errMsg) {
                                    isRepairFile.set(false);

                                    String errorMsg = "修复失败，错误原因：" + errMsg + "，路径：" + callRecord;
                                    repairAction.error(errorMsg);
                                }

                            });

                        }

                    }

                }, 1500, 1500);
            }
        }
    }

}

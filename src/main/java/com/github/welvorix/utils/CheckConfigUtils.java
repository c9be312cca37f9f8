/*
 * Keeps the locally stored opening recording in step with the enabled opening remark on the
 * server. queryOpening sends the user id to the list endpoint, keeps only the enabled entries and
 * passes them to handlerOpening. handlerOpening compares the first entry's file name with the
 * first .wav file in the openplay folder on external storage. If they differ, it deletes the old
 * .wav files, and downloadFile fetches the new one on a background thread. The SPUtils keys
 * recording_file_name and recording_file_path are the shared state. showOpening opens a dialog
 * that either reruns this check or opens OpeningRemarksActivity.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.welvorix.bean.OpeningRemarksListBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.my.OpeningRemarksActivity;
import com.dalnovel.phone.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 配置检测工具类
 *
 */
public class CheckConfigUtils {
    /**
     * Holds the dialog from the latest showOpening call so the button listeners can dismiss it;
     * each call replaces it.
     */
    private Dialog updateDialog;
    /**
     * 显示开场白提示弹窗
     */
    public void showOpening(Context mcontext) {
        updateDialog = new Dialog(mcontext);
        // The context must be an Activity, because it is cast to one to become the dialog's owner;
        // any other Context type throws ClassCastException.
        updateDialog = new Dialog(mcontext, R.style.custom_dialog);
        //获取当前activity实例
        updateDialog.setOwnerActivity((Activity) mcontext);
        //指定自定义布局
        updateDialog.setContentView(R.layout.popuwindow_show_opening);
        // The buttons are looked up in this separately inflated copy of the layout, and
        // setContentView(view) below makes this copy the dialog's content, replacing the layout
        // set just above.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.popuwindow_show_opening, null);
        //获得dialog的window窗口
        Window window = updateDialog.getWindow();
        //设置窗口宽度铺满，高度为包裹内容
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置窗口显示位置
        window.setGravity(Gravity.CENTER);


        TextView btn_reload = view.findViewById(R.id.btn_reload);
        TextView btn_close_enable = view.findViewById(R.id.btn_close_enable);


        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs asynchronously, so the dialog closes and the toast appears before
                // the request or any download has finished.
                queryOpening();
                //关闭弹窗
                updateDialog.dismiss();
                ToastUtils.showToast("已重新下载开场白文件");
            }
        });

        btn_close_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                updateDialog.dismiss();
                mcontext.startActivity(new Intent(mcontext, OpeningRemarksActivity.class));
            }
        });
        updateDialog.setContentView(view);
        //设置对话框不可取消
        updateDialog.setCancelable(false);
        // With both flags off, the back key and outside taps do nothing, so the dialog closes only
        // through one of its two buttons.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }
    /**
     * 查询默认开场白列表
     */
    public void queryOpening(){
        //设置请求参数
        Map<String, Object> hashMap = new HashMap<>();
        // The user id is read from the SPUtils key userid when the request is made; the result
        // arrives later through the callback.
        hashMap.put("userId", SPUtils.getStringFromSP("userid"));
        //传递数据到服务器并获得数据
        NetUtil22.getInstance().getInfoHavaToken("/api/OpeningRemarks/list", OpeningRemarksListBean.class, hashMap,"", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                OpeningRemarksListBean openingRemarksListBean = (OpeningRemarksListBean) o;
                // Any code other than 200 is ignored and leaves the keys and the folder untouched;
                // an empty filtered list still reaches handlerOpening, which then clears the
                // recording.
                if (openingRemarksListBean.getCode() == 200) {
                    //筛选出启用项
                    List<OpeningRemarksListBean.DataDTO> selectedRadioButton = openingRemarksListBean.getData().stream().filter(dataDTO -> dataDTO.isEnable()).collect(Collectors.toList());

                    handlerOpening(selectedRadioButton);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.i("bitcat","查询失败，原因：" + errorMsg);
            }
        });

    }
    /**
     * Only the first entry counts. Its name and URL are stored before the folder is checked, so
     * recording_file_path holds the network URL until a local match or a finished download
     * replaces it. A null or empty list deletes every .wav file and blanks both keys.
     */
    public void handlerOpening(List<OpeningRemarksListBean.DataDTO> openingRemarks){
        // 开场白录音的存储目录
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/openplay";
        //准备文件夹
        FileUtil.prepareFile(dirPath);

        if (openingRemarks != null && openingRemarks.size()>0){
            //取第一条数据
            OpeningRemarksListBean.DataDTO data = openingRemarks.get(0);
            //存储到本地SP里面
            SPUtils.putString2SP("recording_file_name",data.getFileName());
            SPUtils.putString2SP("recording_file_path",data.getUrl());
            // The local name is the text after the last '/': a URL ending in media/intro.wav gives
            // intro.wav, and a URL with no '/' gives lastIndexOf -1, so substring(0) keeps the
            // whole string.
            String netWorkPath = data.getUrl();
            //检索录音文件
            String recordingName = FileUtil.searchFirstFileName(dirPath,".wav");
            Log.i("bitcat","查询到历史录音文件，名称：" + recordingName);
            Log.i("bitcat","网络路径：" + netWorkPath);
            //截取文件名称
            String fileName = netWorkPath.substring(netWorkPath.lastIndexOf('/') + 1);
            Log.i("bitcat","当前设置启用录音，名称：" + fileName);
            //录音文件名称和启用录音一致
            if (!TextUtils.isEmpty(recordingName) && recordingName.equals(fileName)){
                Log.i("bitcat","启用录音和当前存储录音名一致，无需处理");
                // On a match the stored path changes from the URL to the file already in the
                // folder, and no download starts.
                SPUtils.putString2SP("recording_file_path",dirPath+"/"+recordingName);
            }
            //录音文件名称和启用录音不一致
            else {
                Log.i("bitcat","启用录音和当前存储录音名不一致，需重新进行下载录音");
                Log.i("bitcat","进行清除历史录音文件");
                //先清除目录下的wav文件
                FileUtil.deleteFiles(dirPath,".wav");
                Log.i("bitcat","下载最新录音文件");
                // The download runs on its own thread, so this method returns before the new file
                // exists, while the old .wav files are already deleted.
                downloadFile(dirPath,netWorkPath);
            }

        }else {
            //清除目录下的wav文件
            FileUtil.deleteFiles(dirPath,".wav");
            SPUtils.putString2SP("recording_file_path","");
            SPUtils.putString2SP("recording_file_name","");
            Log.i("bitcat","当前无启用开场白");
        }

    }


    /**
     * 在子线程中下载录音文件到指定目录
     */
    private void downloadFile(String filePath,String fileUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                File tempFile = null;
                try {
                    // 构建连接对象
                    Log.i("bitcat","连接音频文件");
                    URL url = new URL(fileUrl);
                    Log.i("bitcat","url对象创建成功");
                    connection = (HttpURLConnection) url.openConnection();
                    Log.i("bitcat","创建连接对象成功");
                    connection.setRequestMethod("GET");
                    Log.i("bitcat","连接成功");
                    // getResponseCode sends the request; only HTTP 200 continues, and any other
                    // status is logged without creating a file.
                    int responseCode = connection.getResponseCode();
                    // 获取输入流
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();

                        // 构建保存文件的输出流
                        String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
                        // The final name comes from the URL by the same rule handlerOpening uses,
                        // so the next check finds a match.
                        File newFile = new File(filePath, fileName);
                        // The body is copied to a temporary file first and moved to the final
                        // name only once complete.
                        tempFile = File.createTempFile("opening", ".part", new File(filePath));
                        fileOutputStream = new FileOutputStream(tempFile);
                        Log.i("bitcat","保存文件对象");
                        // 读取输入流并写入输出流
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        // read returns -1 at the end of the stream; each chunk is written with its
                        // actual length, so a short last read writes only the bytes it received.
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                        }

                        // 关闭流
                        fileOutputStream.close();
                        fileOutputStream = null;
                        inputStream.close();
                        inputStream = null;
                        // The local path is stored only after the whole body has been copied,
                        // both streams closed and the file moved to its final name.
                        if (tempFile.renameTo(newFile)) {
                            // Clearing tempFile keeps the finally block from deleting the renamed
                            // file; if renameTo fails, the reference stays and the temp file is
                            // removed.
                            tempFile = null;
                            SPUtils.putString2SP("recording_file_path",newFile.getAbsolutePath());
                        } else {
                            Log.e("bitcat", "出现错误，" + newFile.getAbsolutePath());
                        }
                    } else {
                        Log.e("bitcat", "请求下载错误 " + responseCode);
                    }
                } catch (FileNotFoundException e) {
                    // The first three caught types are subclasses of IOException, so they must
                    // come before its catch; every catch only logs, and recording_file_path keeps
                    // the network URL.
                    Log.e("bitcat", "出现错误，"+e.getMessage());
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    Log.e("bitcat", "出现错误，"+e.getMessage());
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    Log.e("bitcat", "出现错误，"+e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e("bitcat", "出现错误，"+e.getMessage());
                    e.printStackTrace();
                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(inputStream);
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Skips null and logs an IOException instead of throwing it, so the finally block continues
     * with the remaining cleanup.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("bitcat", "出现错误，"+e.getMessage());
        }
    }
}

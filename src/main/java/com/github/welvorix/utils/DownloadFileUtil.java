/*
 * Downloads a URL with the system DownloadManager into a dated folder of the app's external
 * Downloads directory, shows a progress dialog while it runs, and opens the file with another app
 * when it completes. DownloadFile names the file, enqueues the request, registers a one-shot
 * completion receiver for that download id and then starts the dialog. A background thread polls
 * the manager for that id, updates the progress bar on the UI thread and dismisses the dialog when
 * the download ends. The receiver, the dialog and the file path all use the context given to the
 * constructor.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.dalnovel.phone.R;

import java.io.File;

/* *
 * 下载并通过第三方应用打开文件
 */
public class DownloadFileUtil {
    /**
     * Must be an Activity, since the progress dialog casts it to set its owner activity.
     */
    private Context current_context;
    public DownloadFileUtil(Context context)
    {
        current_context=context;
    }

    public void DownloadFile(String file_url)
    {
        // The extension is everything from the last '.' of the URL path's last segment, e.g.
        // ".../report.xlsx?v=1" gives ".xlsx"; a segment without '.' gives no extension.
        String last_segment=Uri.parse(file_url).getLastPathSegment();
        // The file is named from the current date, not from the URL; only the extension comes from
        // the URL.
        String file_name=DateUtils.formatCurrentDateFileName()+(last_segment!=null&&last_segment.lastIndexOf('.')>=0?last_segment.substring(last_segment.lastIndexOf('.')):"");
        Log.i("bitcat","生成文件名："+file_name);
        File file = new File(getInstallFilePath(file_name));
        DownloadManager download_manager = (DownloadManager)current_context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri download_uri = Uri.parse(file_url);
        DownloadManager.Request download_request = new DownloadManager.Request(download_uri);
        download_request.setDestinationUri(Uri.fromFile(file));
        long download_id = download_manager.enqueue(download_request);
        // Registered right after enqueueing and keyed to this download id, so the completion
        // broadcast for this file can be matched.
        registerDownLoadFinishReceiver(download_id, file);
        //启动下载进度弹框
        showDownloadDialog(download_id);
    }


    /**
     * 下载进度弹框
     */
    private void  showDownloadDialog(long downloadId){
        Dialog dialog = new Dialog(current_context, R.style.custom_dialog);
        dialog.setOwnerActivity((Activity)current_context);
        View dialogMainView = LayoutInflater.from(current_context).inflate(R.layout.download_file_dialog, null);
        ProgressBar pb_download_progress=dialogMainView.findViewById(R.id.pb_download_progress);
        TextView tv_pro_text=dialogMainView.findViewById(R.id.tv_pro_text);
        dialog.setContentView(dialogMainView);
        // The user cannot close it; only the polling thread dismisses it, once the download
        // succeeds, fails, pauses or disappears.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        new Thread(()->{
            boolean flag=true;
            while (flag)
            {
                //查询下载进度
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager dowload_manager = (DownloadManager)current_context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = dowload_manager.query(query);
                // No row for the id means the download is gone from the manager, so the dialog
                // closes and polling stops.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    dialog.dismiss();
                    break;
                }
                int bytes_download = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Multiplying by 100L makes the product a long, so large byte counts do not
                // overflow; e.g. 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                final int dl_progress = (int) (bytes_download * 100L / bytes_total);

                //通过runonUiThread更新进度条控件
                ThreadOperate.runOnUiThread(()->{
                    pb_download_progress.setProgress(dl_progress);
                    Log.d("Download","dl_progress = "+dl_progress);
                    tv_pro_text.setText("下载进度："+dl_progress+"%");
                });

                //判断是否完成
                int  download_status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The loop ends on STATUS_SUCCESSFUL, STATUS_FAILED or STATUS_PAUSED.
                if(download_status == DownloadManager.STATUS_SUCCESSFUL)
                {
                    ThreadOperate.runOnUiThread(()->tv_pro_text.setText("下载进度：已完成"));
                    try {
                        // Keeps the completed message visible for one second before the dialog
                        // closes; the sleep runs on the polling thread, not the UI thread.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    flag=false;
                }
                else if(download_status == DownloadManager.STATUS_FAILED || download_status == DownloadManager.STATUS_PAUSED)
                {
                    dialog.dismiss();
                    flag=false;
                }
                cursor.close();
            }
        }).start();
    }

    private void registerDownLoadFinishReceiver(long downloadId, File file) {
        IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // DOWNLOAD_COMPLETE is sent for every finished download, so only this id is acted
                // on; the receiver then unregisters itself, so it runs once.
                if (downloadId == completeDownLoadId) {
                    context.unregisterReceiver(this);
                    Log.i("bitcat","打开excel："+(file.getName().endsWith(".xls")||file.getName().endsWith(".xlsx")));
                    // Names ending in .xls or .xlsx go to FileOpenUtil.openExcelFile, all others
                    // to FileOpenUtil.openFile.
                    if(file.getName().endsWith(".xls")||file.getName().endsWith(".xlsx"))
                    {
                        FileOpenUtil.openExcelFile(current_context,file);
                    }
                    else
                    {
                        FileOpenUtil.openFile(current_context,file);
                    }
                }
            }
        };
        current_context.registerReceiver(receiver, filter);
    }

    private String getInstallFilePath(String file_name)
    {
        // The folder is the app's external Downloads directory plus /file/ and a date-based part,
        // passed to FileUtil.prepareFile before use; the file name is appended directly, so any
        // separator must come from formatCurrentDateCatalogue.
        String catalogue = current_context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/file/"+ DateUtils.formatCurrentDateCatalogue();
        FileUtil.prepareFile(catalogue);
        return catalogue+file_name;
    }

}

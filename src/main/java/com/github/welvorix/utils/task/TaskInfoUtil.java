package com.github.welvorix.utils.task;

import android.app.Activity;
import android.text.TextUtils;

import com.github.welvorix.bean.task.TaskCenterBean;
import com.github.welvorix.dialog.DownloadDialog;
import com.github.welvorix.utils.DownloadFileUtil;

/**
 * A task centre row's details.
 */
public class TaskInfoUtil {

    /**
     * Shows the task's name, time, status, progress and import counts. A completed task with a
     * result file offers to download it (DownloadFileUtil downloads it to the app's Downloads
     * folder and opens it); any other task only has a close button.
     */
    public static void show(Activity activity, TaskCenterBean.DataDTO task) {
        DownloadDialog.Builder builder = new DownloadDialog.Builder(activity)
                .setTitle("任务详情")
                .setInfo(task);
        if (TaskStatusUtil.COMPLETED.equals(task.getStatus()) && !TextUtils.isEmpty(task.getUrl())) {
            builder.setCancelShow(true)
                    .setCancelButton("关闭", v -> {
                    })
                    .setOkButton("下载", v -> new DownloadFileUtil(activity).DownloadFile(task.getUrl()));
        } else {
            // the ok handler is what clears DownloadDialog's "showing" flag, so it is always set
            builder.setCancelShow(false)
                    .setOkButton("关闭", v -> {
                    });
        }
        builder.show();
    }
}

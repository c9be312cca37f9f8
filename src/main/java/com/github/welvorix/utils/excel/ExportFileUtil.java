package com.github.welvorix.utils.excel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

/**
 * Export of call records as a server task (CallRecordFragment's export, TaskInfoCallBack).
 */
public class ExportFileUtil {

    /** The task centre screen (ui.task.TaskCenterActivity), named so that this class does not need it to build. */
    private static final String TASK_CENTER = "com.github.welvorix.ui.task.TaskCenterActivity";

    /**
     * The server has accepted the export as a task (taskInfo is the task the answer carries).
     * The file is made on the server; this tells the user so and offers the task centre, where
     * the task's progress shows and its file can be downloaded once it is completed.
     */
    public static void execute(Activity activity, Object taskInfo) {
        Log.i("ExportFileUtil", "export task: " + taskInfo);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("导出任务已创建")
                .setMessage("文件正在生成，可在任务中心查看进度，完成后下载。")
                .setPositiveButton("去任务中心", (dialog, which) -> activity.startActivity(new Intent().setClassName(activity, TASK_CENTER)))
                .setNegativeButton("知道了", null)
                .show();
    }
}

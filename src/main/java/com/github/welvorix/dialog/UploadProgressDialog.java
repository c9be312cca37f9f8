/*
 * Shows a dialog that tracks an import task: a progress bar with its percentage, the task's name,
 * start time and status, and, once the task has completed, four counts parsed from its JSON
 * result. The layout is inflated in the constructor, so the update methods work as soon as the
 * object exists. Callers push TaskCenterBean.DataDTO snapshots through updateTaskInfo. The
 * OnCancelListener receives the cancel-button tap, and the OK tap together with the task's URL.
 */
package com.github.welvorix.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.welvorix.bean.task.TaskCenterBean;
import com.github.welvorix.utils.task.TaskStatusUtil;
import com.google.gson.Gson;
import com.dalnovel.phone.R;

public class UploadProgressDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tv_taskName;
    private TextView tv_taskTime;
    private TextView tv_taskStatus;
    private TextView tv_filter;
    private TextView tv_repeats;
    private TextView tv_format;
    private TextView tv_success;

    private Button btnCancel;
    private Button btnOk;

    private TextView tvSpeed;
    /**
     * Set through the overload below, which is separate from Dialog's own cancel listener. It must
     * be set before updateTaskInfo for the OK button to get a handler.
     */
    private OnCancelListener cancelListener;

    public interface OnCancelListener {
        void onCancel();

        /**
         * Receives the URL captured from the most recent updateTaskInfo call made while a listener
         * was set.
         */
        void onOk(String url);
    }

    public UploadProgressDialog(Context context) {
        super(context, R.style.CustomDialog);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_upload_progress);
        progressBar = findViewById(R.id.progressBar);
        tvProgress = findViewById(R.id.tvProgress);

        tvSpeed = findViewById(R.id.tvSpeed);
        tv_taskName = findViewById(R.id.tv_taskName);
        tv_taskTime = findViewById(R.id.tv_taskTime);
        tv_taskStatus = findViewById(R.id.tv_taskStatus);
        tv_filter = findViewById(R.id.tv_filter);
        tv_repeats = findViewById(R.id.tv_repeats);
        tv_format = findViewById(R.id.tv_format);
        tv_success = findViewById(R.id.tv_success);
        btnCancel = findViewById(R.id.btnCancel);
        btnOk = findViewById(R.id.btnOk);

        // The listener runs before dismiss, while the dialog is still showing.
        btnCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });

        // 禁止通过空白处或返回键取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    // 外部更新进度的方法
    public void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // For progress 42 the label reads 导入进度：42%. The value is not clamped here, so the bar
            // applies its own limits while the label shows the raw number.
            tvProgress.setText("导入进度：" + progress + "%");
        }
    }

    // 更新任务信息
    @SuppressLint("SetTextI18n")
    public void updateTaskInfo(TaskCenterBean.DataDTO taskInfo) {
        updateProgress(taskInfo.getProgress());
        tv_taskName.setText(taskInfo.getTaskName());
        tv_taskTime.setText(taskInfo.getStartTime());
        tv_taskStatus.setText(TaskStatusUtil.toTaskText(taskInfo.getStatus()));
        Log.i("bitcat", "getJsonData:" + taskInfo.getJsonData());
        // Counts are parsed only once the status equals "completed"; for other statuses the four
        // labels keep whatever they last showed.
        if (taskInfo.getStatus().equals("completed")) {
            TaskCenterBean.ImportResult importResult = new Gson().fromJson(taskInfo.getJsonData(), TaskCenterBean.ImportResult.class);
            tv_filter.setText("企业数据重复：" + importResult.getFilter() + "条");
            tv_repeats.setText("文件数据重复：" + importResult.getRepeats() + "条");
            tv_format.setText("格式错误：" + importResult.getFormat() + "条");
            tv_success.setText("导入成功：" + importResult.getSuccess() + "条");
        }
        // Without a listener the OK button is left as it is. Otherwise its click handler is
        // replaced on every update, so a tap reports the URL from the latest snapshot, and the
        // button is hidden while that URL is null or empty.
        if (cancelListener != null && btnOk != null) {
            if (TextUtils.isEmpty(taskInfo.getUrl())) {
                btnOk.setVisibility(View.GONE);
            } else {
                btnOk.setVisibility(View.VISIBLE);
            }
            btnOk.setOnClickListener(v -> {
                cancelListener.onOk(taskInfo.getUrl());
            });
        }
    }

    public void updateSpeed(String speedText) {
        if (tvSpeed != null) {
            tvSpeed.setText(speedText);
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }
}

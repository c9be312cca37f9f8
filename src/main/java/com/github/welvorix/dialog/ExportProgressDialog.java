/*
 * Shows a modal dialog that tracks one task: a progress bar with a percentage label, a speed line,
 * and the task's name, start time and status text. Callers push updates through the update
 * methods. The cancel button notifies an OnCancelListener and then closes the dialog, while back
 * presses and outside touches do not close it.
 */
package com.github.welvorix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.welvorix.bean.task.TaskCenterBean;
import com.github.welvorix.utils.task.TaskStatusUtil;
import com.dalnovel.phone.R;

public class ExportProgressDialog extends Dialog {

    /**
     * Separate from Dialog's own cancel listener; only the cancel button calls it.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvSpeed;
    private Button btnCancel;
    private OnCancelListener onCancelListener;
    private TextView tv_taskName, tv_taskTime, tv_taskStatus;

    public ExportProgressDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_export_progress);
        progressBar = findViewById(R.id.progressBar);
        tvProgress = findViewById(R.id.tvProgress);
        tvSpeed = findViewById(R.id.tvSpeed);

        tv_taskName = findViewById(R.id.tv_taskName);
        tv_taskTime = findViewById(R.id.tv_taskTime);
        tv_taskStatus = findViewById(R.id.tv_taskStatus);

        btnCancel = findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            // The dialog closes after the callback whether or not a listener was set.
            dismiss();
        });

        // 设置Dialog不可取消（通过back键或点击外部）
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void updateProgress(int progress) {
        // The label is written only together with the bar; for example, 45 sets both, showing
        // 导入进度：45%.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            tvProgress.setText("导入进度：" + progress + "%");
        }
    }

    /**
     * 任务信息更新
     */
    public void updateTaskInfo(TaskCenterBean.DataDTO record) {
        // Progress goes through updateProgress so the bar and label stay in step, and status codes
        // are turned into text by TaskStatusUtil.
        updateProgress(record.getProgress());
        tv_taskName.setText(record.getTaskName());
        tv_taskTime.setText(record.getStartTime());
        tv_taskStatus.setText(TaskStatusUtil.toTaskText(record.getStatus()));
    }

    public void updateSpeed(String speed) {
        if (tvSpeed != null) {
            tvSpeed.setText(speed);
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }
}

/*
 * Deletes a given array of files and directories on a background thread while a dialog shows
 * per-item progress, then reports the outcome to a listener on the main thread. onCreate binds the
 * views and the cancel action, then starts the worker. The worker posts UI updates through a
 * main-looper handler, deletes each item recursively and pauses between items. Cancelling, by
 * button or back key, sets a shared flag that the loop checks before each item, so the item in
 * progress still finishes. The final post chooses the cancelled or completed callback and then
 * dismisses the dialog.
 */
package com.github.welvorix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnovel.phone.R;

import java.io.File;

public class DeleteProgressDialog extends Dialog {
    private TextView titleText;
    private TextView progressText;
    private ProgressBar progressBar;
    private TextView fileNameText;
    private Button cancelButton;
    /**
     * Written on the UI thread and read by the worker loop and the final post; once set it is
     * never cleared.
     */
    private boolean isCancelled = false;
    /**
     * Bound to the main looper so runnables posted from the worker thread can touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private File[] filesToDelete;
    private DeleteListener deleteListener;
    /**
     * Counts top-level entries whose whole deletion succeeded; only the worker increments it.
     */
    int deletedCount = 0;

    /**
     * Both callbacks run on the main thread just before dismiss; totalCount is the length of the
     * given array.
     */
    public interface DeleteListener {
        void onDeleteComplete(int deletedCount, int totalCount);
        void onDeleteCancelled(int deletedCount, int totalCount);
    }

    public DeleteProgressDialog(Context context, File[] files, DeleteListener listener) {
        super(context, R.style.ProgressDialogStyle);
        this.filesToDelete = files;
        this.deleteListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_progress);
        
        // 初始化视图
        titleText = findViewById(butterknife.R.id.title);
        progressText = findViewById(R.id.progress_text);
        progressBar = findViewById(R.id.progress_bar);
        fileNameText = findViewById(R.id.file_name);
        cancelButton = findViewById(R.id.cancel_button);

        // 设置窗口背景透明
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 取消按钮点击事件
        cancelButton.setOnClickListener(v -> {
            // Only records the request; the worker stops before the next item, not in the middle
            // of a delete.
            isCancelled = true;
            cancelButton.setEnabled(false);
            progressText.setText("正在取消...");
        });

        // 开始删除任务
        startDeleteTask();
    }

    private void startDeleteTask() {
        new Thread(() -> {
            int totalFiles = filesToDelete.length;

            for (int i = 0; i < totalFiles && !isCancelled; i++) {
                File file = filesToDelete[i];
                // One-based for display: item 3 of 8 shows "3/8" and progress (3/8)*100 = 37.5,
                // cast to 37.
                final int current = i + 1;

                // 更新UI
                handler.post(() -> {
                    fileNameText.setText(file.getName());
                    progressText.setText(String.format("正在删除 %d/%d", current, totalFiles));
                    // Float division keeps the fraction; integer division would stay at 0 until
                    // the last item.
                    progressBar.setProgress((int) ((current / (float) totalFiles) * 100));
                });

                // 删除文件
                if (deleteFile(file)) {
                    deletedCount++;
                }

                // 每个文件之间稍作延迟
                try {
                    // Spaces the items out so each name stays readable; an interruption is only
                    // printed and the loop continues.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // 完成回调
            handler.post(() -> {
                // The flag is read at post time, so a cancel that lands after the last item still
                // reports as cancelled.
                if (isCancelled) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteCancelled(deletedCount, totalFiles);
                    }
                } else {
                    if (deleteListener != null) {
                        deleteListener.onDeleteComplete(deletedCount, totalFiles);
                    }
                }
                dismiss();
            });
        }).start();
    }

    /**
     * Depth-first, so children go before their directory, since File.delete fails on a non-empty
     * directory. The first failing child returns false and leaves its siblings in place; if
     * listFiles returns null the directory delete is still tried.
     */
    private boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteFile(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    @Override
    public void onBackPressed() {
        // 返回键与取消按钮效果相同
        if (!isCancelled) {
            // The guard makes repeated presses do nothing; the dialog is not closed here but by
            // the worker's final post.
            isCancelled = true;
            cancelButton.setEnabled(false);
            progressText.setText("正在取消...");
        }
    }
}

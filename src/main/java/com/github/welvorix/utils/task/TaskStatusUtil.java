package com.github.welvorix.utils.task;

import android.graphics.Color;

/**
 * Text and colour of a server task's status (the task centre's import and export tasks).
 */
public class TaskStatusUtil {

    public static final String PENDING = "pending";
    public static final String PROCESSING = "processing";
    public static final String COMPLETED = "completed";
    public static final String FAILED = "failed";
    public static final String CANCELLED = "cancelled";

    private static final int GREY = Color.parseColor("#999999");
    private static final int BLUE = Color.parseColor("#2F7BFF");
    private static final int GREEN = Color.parseColor("#1AAD19");
    private static final int RED = Color.parseColor("#F44336");

    /**
     * "completed" gives 已完成; an unknown status is shown as it came, null as 未知.
     */
    public static String toTaskText(String status) {
        if (status == null) {
            return "未知";
        }
        switch (status) {
            case PENDING:
                return "等待中";
            case PROCESSING:
                return "进行中";
            case COMPLETED:
                return "已完成";
            case FAILED:
                return "失败";
            case CANCELLED:
                return "已取消";
            default:
                return status;
        }
    }

    /**
     * Blue while running, green when completed, red when failed, grey otherwise.
     */
    public static int toTaskColor(String status) {
        if (status == null) {
            return GREY;
        }
        switch (status) {
            case PROCESSING:
                return BLUE;
            case COMPLETED:
                return GREEN;
            case FAILED:
                return RED;
            default:
                return GREY;
        }
    }
}

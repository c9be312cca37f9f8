package com.github.welvorix.utils.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task centre's status column: the server's status words as text and colour. */
@RunWith(RobolectricTestRunner.class)
public class TaskStatusUtilTest {

    @Test
    public void knownStatusesGetTheirText_othersAreShownAsTheyCame() {
        assertEquals("等待中", TaskStatusUtil.toTaskText("pending"));
        assertEquals("进行中", TaskStatusUtil.toTaskText("processing"));
        assertEquals("已完成", TaskStatusUtil.toTaskText("completed"));
        assertEquals("失败", TaskStatusUtil.toTaskText("failed"));
        assertEquals("已取消", TaskStatusUtil.toTaskText("cancelled"));
        assertEquals("archived", TaskStatusUtil.toTaskText("archived"));
        assertEquals("未知", TaskStatusUtil.toTaskText(null));
    }

    @Test
    public void runningDoneAndFailedHaveTheirOwnColours_restAreGrey() {
        int grey = TaskStatusUtil.toTaskColor("pending");
        int running = TaskStatusUtil.toTaskColor("processing");
        int done = TaskStatusUtil.toTaskColor("completed");
        int failed = TaskStatusUtil.toTaskColor("failed");
        assertNotEquals(grey, running);
        assertNotEquals(grey, done);
        assertNotEquals(grey, failed);
        assertNotEquals(running, done);
        assertNotEquals(done, failed);
        assertNotEquals(running, failed);
        assertEquals(grey, TaskStatusUtil.toTaskColor("cancelled"));
        assertEquals(grey, TaskStatusUtil.toTaskColor("archived"));
        assertEquals(grey, TaskStatusUtil.toTaskColor(null));
    }
}

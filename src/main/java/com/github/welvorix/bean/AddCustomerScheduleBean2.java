package com.github.welvorix.bean;

/**
 * Reply of /api/customize/updateCustomerSchedule after a drag reorder; nothing of it is read.
 */
public class AddCustomerScheduleBean2 {
}

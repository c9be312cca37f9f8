package com.dalnovel.phone.yl.net.bean;

import java.util.List;

/**
 * Report of calls made outside the app (NetHelper.checkIllegalCall → /api/app/appDetectErrRecord):
 * the user and the outgoing calls of the phone's call log that the app has no record of.
 */
public class IllegalCallRequestBean {

    private String userId;
    private List<CallRecordsDTO> callRecords;

    public IllegalCallRequestBean(String userId, List<CallRecordsDTO> callRecords) {
        this.userId = userId;
        this.callRecords = callRecords;
    }

    public static class CallRecordsDTO {
        private String phoneNumber;
        //CallLog.Calls.TYPE
        private String callType;
        //epoch milliseconds
        private String callDate;
        //通话时长(秒)
        private Integer callDuration;

        public CallRecordsDTO(String phoneNumber, String callType, String callDate, Integer callDuration) {
            this.phoneNumber = phoneNumber;
            this.callType = callType;
            this.callDate = callDate;
            this.callDuration = callDuration;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}

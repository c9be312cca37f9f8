package com.dalnovel.phone.domain.params;

/**
 * Body of /record/upload: one finished call and the name of its recording file.
 */
public class RecordUploadParam {

    private String userPhone;
    private String phoneNumber;
    private String callType;
    private String callDate;
    //通话时长(秒)
    private Integer callDuration;
    private String intention;
    private String remark;
    private String recordFileName;

    public RecordUploadParam(String userPhone, String phoneNumber, String callType, String callDate,
                             Integer callDuration, String intention, String remark, String recordFileName) {
        this.userPhone = userPhone;
        this.phoneNumber = phoneNumber;
        this.callType = callType;
        this.callDate = callDate;
        this.callDuration = callDuration;
        this.intention = intention;
        this.remark = remark;
        this.recordFileName = recordFileName;
    }
}

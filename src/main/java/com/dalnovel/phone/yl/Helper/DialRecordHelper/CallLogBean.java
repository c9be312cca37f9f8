package com.dalnovel.phone.yl.Helper.DialRecordHelper;

/**
 * One call-log row; only the columns that were queried are set.
 */
public class CallLogBean {

    private String number;
    private String name;
    //通话时长(秒)
    private int duration;
    private int type;
    private long date;
    //subscription_id
    private String cCID;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setCCID(String cCID) {
        this.cCID = cCID;
    }

    @Override
    public String toString() {
        return "CallLogBean{" +
                "number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", duration=" + duration +
                ", type=" + type +
                ", date=" + date +
                ", cCID='" + cCID + '\'' +
                '}';
    }
}

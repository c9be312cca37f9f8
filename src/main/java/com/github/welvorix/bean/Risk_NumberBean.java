package com.github.welvorix.bean;

/**
 * Reply of the risk-number service (/v3/risktel/base.php): status 0 means answered, data.is_risk
 * the verdict.
 */
public class Risk_NumberBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean is_risk;

        public boolean getIs_risk() {
            return is_risk;
        }

        public void setIs_risk(boolean is_risk) {
            this.is_risk = is_risk;
        }
    }
}

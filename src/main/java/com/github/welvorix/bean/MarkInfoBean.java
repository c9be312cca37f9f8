/*
 * Holds a response where data is a single Boolean and customData carries a DataDTO of results from
 * several sources. DataDTO pairs six Integer fields with six DataDTOInfo fields that share each
 * name plus an Info suffix, for example telephoneState and telephoneStateInfo. Each DataDTOInfo
 * holds a number, a marker and a markerInfo text. Nothing links an Integer to its Info partner, so
 * the two may disagree, or one may be null while the other is set.
 */
package com.github.welvorix.bean;

public class MarkInfoBean {

    private Integer code;
    private String message;
    /**
     * A boxed Boolean that is null when unset. Using it directly as an if condition unboxes it and
     * throws NullPointerException on null.
     */
    private Boolean data;
    /**
     * Unlike in DXTBean, where customData is untyped, here it is declared as DataDTO, so a mapper
     * fills it as that nested class.
     */
    private DataDTO customData;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }

    public DataDTO getCustomData() {
        return customData;
    }

    public void setCustomData(DataDTO customData) {
        this.customData = customData;
    }

    /**
     * Declared before DataDTO and used in this file only as the type of its Info fields. It holds
     * no reference back to the source it describes.
     */
    public static class DataDTOInfo {
        /**
         * number and marker are boxed Integers, so either may be null, and a comparison such as
         * marker == 1 unboxes it and throws NullPointerException on null.
         */
        private Integer number;
        private Integer marker;
        private String markerInfo;

        public Integer getNumber() {
            return number;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public Integer getMarker() {
            return marker;
        }

        public void setMarker(Integer marker) {
            this.marker = marker;
        }

        public String getMarkerInfo() {
            return markerInfo;
        }

        public void setMarkerInfo(String markerInfo) {
            this.markerInfo = markerInfo;
        }
    }

    public static class DataDTO {

        private DataDTOInfo teddyBearInfo;
        private DataDTOInfo ws360Info;
        private DataDTOInfo baiduInfo;
        private DataDTOInfo sougouInfo;
        private DataDTOInfo tencentInfo;
        private DataDTOInfo telephoneStateInfo;
        /**
         * These plain Integer fields repeat the source names of the Info fields above. Each pair
         * is set through separate setters, so filling one leaves the other untouched.
         */
        private Integer teddyBear;
        private Integer ws360;
        private Integer baidu;
        private Integer sougou;
        private Integer tencent;
        private Integer telephoneState;

        public Integer getWs360() {
            return ws360;
        }

        public void setWs360(Integer ws360) {
            this.ws360 = ws360;
        }

        public Integer getTelephoneState() {
            return telephoneState;
        }

        public void setTelephoneState(Integer telephoneState) {
            this.telephoneState = telephoneState;
        }

        public Integer getSougou() {
            return sougou;
        }

        public void setSougou(Integer sougou) {
            this.sougou = sougou;
        }

        public Integer getBaidu() {
            return baidu;
        }

        public void setBaidu(Integer baidu) {
            this.baidu = baidu;
        }

        public Integer getTeddyBear() {
            return teddyBear;
        }

        public void setTeddyBear(Integer teddyBear) {
            this.teddyBear = teddyBear;
        }

        public Integer getTencent() {
            return tencent;
        }

        public void setTencent(Integer tencent) {
            this.tencent = tencent;
        }

        public DataDTOInfo getSougouInfo() {
            return sougouInfo;
        }

        public void setSougouInfo(DataDTOInfo sougouInfo) {
            this.sougouInfo = sougouInfo;
        }

        public DataDTOInfo getTelephoneStateInfo() {
            return telephoneStateInfo;
        }

        public void setTelephoneStateInfo(DataDTOInfo telephoneStateInfo) {
            this.telephoneStateInfo = telephoneStateInfo;
        }

        public DataDTOInfo getBaiduInfo() {
            return baiduInfo;
        }

        public void setBaiduInfo(DataDTOInfo baiduInfo) {
            this.baiduInfo = baiduInfo;
        }

        public DataDTOInfo getTencentInfo() {
            return tencentInfo;
        }

        public void setTencentInfo(DataDTOInfo tencentInfo) {
            this.tencentInfo = tencentInfo;
        }

        public DataDTOInfo getTeddyBearInfo() {
            return teddyBearInfo;
        }

        public void setTeddyBearInfo(DataDTOInfo teddyBearInfo) {
            this.teddyBearInfo = teddyBearInfo;
        }

        public DataDTOInfo getWs360Info() {
            return ws360Info;
        }

        public void setWs360Info(DataDTOInfo ws360Info) {
            this.ws360Info = ws360Info;
        }
    }
}

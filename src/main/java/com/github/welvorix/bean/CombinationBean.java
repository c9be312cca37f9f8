/*
 * Holds four strings set together by the one constructor, which takes them in the order
 * phonestatusstr2, intentionstr2, timelengthstr2, remarkstr2. Each has a getter and setter with no
 * checks.
 */
package com.github.welvorix.bean;

public class CombinationBean {
  /**
   * Package-private fields, so code in the same package can read or write them without the
   * accessors.
   */
  String phonestatusstr2;
  String intentionstr2;
  String timelengthstr2;
  String remarkstr2;


    public String getPhonestatusstr2() {
        return phonestatusstr2;
    }

    public void setPhonestatusstr2(String phonestatusstr2) {
        this.phonestatusstr2 = phonestatusstr2;
    }

    public String getIntentionstr2() {
        return intentionstr2;
    }

    public void setIntentionstr2(String intentionstr2) {
        this.intentionstr2 = intentionstr2;
    }

    public String getTimelengthstr2() {
        return timelengthstr2;
    }

    public void setTimelengthstr2(String timelengthstr2) {
        this.timelengthstr2 = timelengthstr2;
    }

    public String getRemarkstr2() {
        return remarkstr2;
    }

    public void setRemarkstr2(String remarkstr2) {
        this.remarkstr2 = remarkstr2;
    }

    /**
     * The only constructor, which takes all four values; there is no no-argument form.
     */
    public CombinationBean(String phonestatusstr2, String intentionstr2, String timelengthstr2, String remarkstr2) {
        this.phonestatusstr2 = phonestatusstr2;
        this.intentionstr2 = intentionstr2;
        this.timelengthstr2 = timelengthstr2;
        this.remarkstr2 = remarkstr2;
    }
}

/*
 * Holds a response envelope of code, message, data and an untyped customData, with data giving
 * phone fields telA and telX, a balance, two minute counters and two set-meal strings. Each member
 * is a plain getter or setter with no validation.
 */
package com.github.welvorix.bean;

public class AxbInfoBean {

    private Integer code;
    private String message;
    private DataDTO data;
    /**
     * Object-typed, so it holds whatever was assigned, and readers must check its runtime type.
     */
    private Object customData;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }

    /**
     * Payload fields as stored, each null until set because all of them are reference types.
     */
    public static class DataDTO {

        /**
         * Integer, so unboxing it in a comparison throws when it was never set.
         */
        private Integer untie;
        private String telA;
        /**
         * Double, can hold a fraction, and is not rounded or checked here.
         */
        private Double balance;
        /**
         * Two separate boxed minute counters, neither derived from the other in this class.
         */
        private Integer totalMinutes;
        private Integer monthUseMinutes;
        private String telX;
        /**
         * Both kept as plain strings, and no code here compares the two.
         */
        private String newSetMeal;
        private String setMeal;

        public String getSetMeal() {
            return setMeal;
        }

        public void setSetMeal(String setMeal) {
            this.setMeal = setMeal;
        }

        public String getNewSetMeal() {
            return newSetMeal;
        }

        public void setNewSetMeal(String newSetMeal) {
            this.newSetMeal = newSetMeal;
        }

        public Integer getUntie() {
            return untie;
        }

        public void setUntie(Integer untie) {
            this.untie = untie;
        }

        public String getTelA() {
            return telA;
        }

        public void setTelA(String telA) {
            this.telA = telA;
        }

        public Double getBalance() {
            return balance;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }

        public Integer getTotalMinutes() {
            return totalMinutes;
        }

        public void setTotalMinutes(Integer totalMinutes) {
            this.totalMinutes = totalMinutes;
        }

        public Integer getMonthUseMinutes() {
            return monthUseMinutes;
        }

        public void setMonthUseMinutes(Integer monthUseMinutes) {
            this.monthUseMinutes = monthUseMinutes;
        }

        public String getTelX() {
            return telX;
        }

        public void setTelX(String telX) {
            this.telX = telX;
        }
    }
}

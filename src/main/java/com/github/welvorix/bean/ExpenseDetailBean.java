package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/inventory/expenseDetail: a page of balance changes.
 */
public class ExpenseDetailBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            private String phoneNumber;
            private String type;
            private String time;
            private int variableMinutes;
            private double variableBalance;
            private double balance;

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getVariableMinutes() {
                return variableMinutes;
            }

            public void setVariableMinutes(int variableMinutes) {
                this.variableMinutes = variableMinutes;
            }

            public double getVariableBalance() {
                return variableBalance;
            }

            public void setVariableBalance(double variableBalance) {
                this.variableBalance = variableBalance;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }
        }
    }
}

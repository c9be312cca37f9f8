package com.github.welvorix.mvp.base;

import java.util.List;

/**
 * Answer of the intention-customer charts (/api/intentionCustomer/funnelChart, lineChart,
 * intentionCustomerPieChart): one count per label (a stage, a day).
 */
public class FunnelChart_Bean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String label;
        private int value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}

package com.dalnovel.phone.domain.params;

import java.util.List;

/**
 * Body of /record/getSum: {date:[start, end]}.
 */
public class GetSumParam {

    private List<String> date;

    public void setDate(List<String> date) {
        this.date = date;
    }
}

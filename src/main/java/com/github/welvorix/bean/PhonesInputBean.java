package com.github.welvorix.bean;

import java.util.List;

/**
 * Reply of /api/customer/phonesInput: the counts of a manual import and the numbers left out.
 */
public class PhonesInputBean {

    private int code;
    private CustomDataDTO customData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CustomDataDTO getCustomData() {
        return customData;
    }

    public void setCustomData(CustomDataDTO customData) {
        this.customData = customData;
    }

    public static class CustomDataDTO {

        private int success;
        private int repeats;
        private int format;
        private int filter;
        private List<String> repeatsList;
        private List<String> formatList;
        private List<String> filterList;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public int getRepeats() {
            return repeats;
        }

        public void setRepeats(int repeats) {
            this.repeats = repeats;
        }

        public int getFormat() {
            return format;
        }

        public void setFormat(int format) {
            this.format = format;
        }

        public int getFilter() {
            return filter;
        }

        public void setFilter(int filter) {
            this.filter = filter;
        }

        public List<String> getRepeatsList() {
            return repeatsList;
        }

        public void setRepeatsList(List<String> repeatsList) {
            this.repeatsList = repeatsList;
        }

        public List<String> getFormatList() {
            return formatList;
        }

        public void setFormatList(List<String> formatList) {
            this.formatList = formatList;
        }

        public List<String> getFilterList() {
            return filterList;
        }

        public void setFilterList(List<String> filterList) {
            this.filterList = filterList;
        }
    }
}

/*
 * Holds one VIP plan option shown by VipAgentAdapter: month and bonus-month counts, prices, an
 * image resource id, and selected and recommended flags.
 */
package com.github.welvorix.bean.vip;

public class VipAgentBean {
    private int month;
    private String cost;
    /**
     * Despite the name, this is an int resource id passed to setImageResource.
     */
    private int imageUrl;
    /**
     * Both prices are boxed Integer values, so they start null. The adapter unboxes them, so set
     * both before binding.
     */
    private Integer originalPrice;
    private Integer AmountPaid;
    private int giveMonth;
    /**
     * Written by the adapter's onItemSelected as rows are tapped.
     */
    private boolean isSelected;
    private boolean isRecommend;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Integer originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Integer getAmountPaid() {
        return AmountPaid;
    }

    public void setAmountPaid(Integer amountPaid) {
        AmountPaid = amountPaid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public int getGiveMonth() {
        return giveMonth;
    }

    public void setGiveMonth(int giveMonth) {
        this.giveMonth = giveMonth;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}

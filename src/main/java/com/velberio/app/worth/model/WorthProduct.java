/*
 * Extends QWProduct with the state of one worth record: the server record id, the paid price, the
 * create and update times, and list flags for selection, in-worth status and lost effect.
 * WorthListModel fills it through the setters and reads worthId when deleting.
 */
package com.velberio.app.worth.model;

import com.velladex.base.model.QWProduct;

public class WorthProduct extends QWProduct {
    public WorthProduct(String id) {
        super(id);
    }

    private boolean isChecked;

    /**
     * Holds the server record id; setProtectId writes it and getWorthId reads it.
     */
    public String worthId;

    private boolean inWorth;

    private boolean loseEffect;

    /**
     * Held in whole currency units once WorthListModel has divided the server's hundredths by 100;
     * null when the server gave no positive value.
     */
    private Double paidPrice;

    private String updateTime;

    private String createTime;

    public Double getPaidPrice() {
        return paidPrice;
    }

    public boolean isInWorth() {
        return inWorth;
    }

    public void setInWorth(boolean inWorth) {
        this.inWorth = inWorth;
    }

    public String getWorthId() {
        return worthId;
    }

    public void setProtectId(String worthId) {
        this.worthId = worthId;
    }

    public void setPaidPrice(Double paidPrice) {
        this.paidPrice = paidPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isLoseEffect() {
        return loseEffect;
    }

    public void setLoseEffect(boolean loseEffect) {
        this.loseEffect = loseEffect;
    }

    /**
     * True only when both prices are known and the paid price is higher than the inherited current
     * price; for example, paid 19.99 against a price of 15.0 gives true.
     */
    public boolean isNeedProtection() {
        if (this.price == null) {
            return false;
        }
        if (this.paidPrice == null) {
            return false;
        }
        return this.paidPrice > this.price;
    }
}

package com.telriro.detail.model;

/** EventBus event: one part of the product (type) finished loading with data. */
public class ProductSuccessEvent {

    public enum Type {
        INIT, INFO, COUPON, REBATE, PRICE_TREND, SNAP, PROMO_PLAN, SAME, SIMILAR, TAOBAO_SIMILAR, COMPLETE
    }

    private final Type type;
    private final Object data;

    public ProductSuccessEvent(Type type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}

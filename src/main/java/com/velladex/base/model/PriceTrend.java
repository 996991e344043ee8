package com.velladex.base.model;

/**
 * Trend of a product's price, as the server's price_status / trend numbers give it.
 */
public enum PriceTrend {
    DOWN(-1), NOCHANGE(0), UP(1), LOWEST(-2);

    private final int value;

    PriceTrend(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The trend of a server number; unknown numbers count as no change. */
    public static PriceTrend fromValue(int value) {
        for (PriceTrend trend : values()) {
            if (trend.value == value) {
                return trend;
            }
        }
        return NOCHANGE;
    }

    public static PriceTrend valueOf(int value) {
        return fromValue(value);
    }
}

package com.telriro.detail.model;

/**
 * EventBus events of one product-detail load: Result carries the data of a finished part, Error
 * names the part that failed.
 */
public class ProductDetailEvent {

    public enum Type {
        INIT, INFO, COUPON, PRICE_TREND, SAME, SIMILAR, TAOBAO_SIMILAR, COMPLETE
    }

    public static class Result {
        private final Type type;
        private final Object data;

        public Result(Type type, Object data) {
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

    public static class Error {
        private final Type type;

        public Error(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }
    }
}

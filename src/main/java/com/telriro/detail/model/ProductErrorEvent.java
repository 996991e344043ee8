package com.telriro.detail.model;

import com.velladex.base.net.Error;

/** EventBus event: loading one part of the product (type) failed with the server's response. */
public class ProductErrorEvent {

    private final ProductSuccessEvent.Type type;
    private final Error response;

    public ProductErrorEvent(ProductSuccessEvent.Type type, Error response) {
        this.type = type;
        this.response = response;
    }

    public ProductSuccessEvent.Type getType() {
        return type;
    }

    public Error getResponse() {
        return response;
    }
}

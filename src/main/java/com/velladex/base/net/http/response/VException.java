/*
 * ApiException carrying a slider-verification link; the link constructor fixes code 10086, and the
 * two-argument one leaves the link null.
 */
package com.velladex.base.net.http.response;

public class VException extends ApiException {
    private String link;
    public VException(String link) {
        this(10086, "需要滑块验证");
        this.link = link;
    }
    public VException(int resultCode, String message) {
        super(resultCode, message);
    }

    public String getLink() {
        return link;
    }
}

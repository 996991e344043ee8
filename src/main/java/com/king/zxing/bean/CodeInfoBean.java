/*
 * Holds a text string and a second string in _p, filled from the constructor's payload argument;
 * setters keep both mutable.
 */
package com.king.zxing.bean;

public class CodeInfoBean {
    String text;
    String _p;

    public CodeInfoBean(String text, String payload) {
        this.text = text;
        this._p = payload;
    }

    public String get_p() {
        return _p;
    }

    public String getText() {
        return text;
    }

    public void set_p(String payload) {
        this._p = payload;
    }

    public void setText(String text) {
        this.text = text;
    }
}

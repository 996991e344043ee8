package com.velberio.app.user.bean;

/**
 * greenDAO entity of the COOKIE table (see CookieDao): one cookie by name.
 */
public class Cookie {

    private String name;
    private String content;

    public Cookie(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

package com.velberio.app.umeng.china;

public final class R {
    private R() {
    }
}

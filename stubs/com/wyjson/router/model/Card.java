// Stands in for GoRouter's Card (com.wyjson.router): one navigation request (path, extras, flags).
package com.wyjson.router.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.wyjson.router.GoRouter;

import java.util.ArrayList;

public final class Card {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;
    private boolean greenChannel;

    public Card(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public Card withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Card withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Card withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Card withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Card withStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    /** Adds intent flags to those already set. */
    public Card withFlags(int flag) {
        this.flags |= flag;
        return this;
    }

    /** Skips the interceptors. */
    public Card greenChannel() {
        this.greenChannel = true;
        return this;
    }

    public Object go() {
        return GoRouter.getInstance().go(null, this, -1);
    }

    public Object go(Context context) {
        return GoRouter.getInstance().go(context, this, -1);
    }

    /** Starts the activity for a result when the context is an Activity. */
    public Object go(Context context, int requestCode) {
        return GoRouter.getInstance().go(context, this, requestCode);
    }
}

package com.velladex.base.net;

import android.content.Context;

import com.velladex.base.network.NetworkUtils;

/**
 * Whether the device has a network connection.
 */
public class NetworkUtil {

    public static boolean networkConnected(Context context) {
        return NetworkUtils.getNetworkState(context) != NetworkUtils.NetworkState.NETWORK_NO;
    }
}

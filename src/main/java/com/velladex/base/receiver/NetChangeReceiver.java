/*
 * Keeps one process-wide receiver for connectivity broadcasts and passes state changes on to
 * registered listeners. register and unregister attach that single holder instance to a Context.
 * The static add and remove methods edit the same instance's listener list, so listeners can be
 * added before or after registration. Each broadcast reads the current state and dispatches it
 * only when it differs from the last one seen: onNetworkLost for NETWORK_NO, onNetworkStateChanged
 * otherwise.
 */
package com.velladex.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velladex.base.network.NetworkUtils;
import com.velladex.base.util.AppEnvironment;

import java.util.ArrayList;
import java.util.List;

public class NetChangeReceiver extends BroadcastReceiver {

    private List<NetworkStateListener> listeners = new ArrayList<>();
    /**
     * The starting value is read from the app context when the holder instance is first created. A
     * first broadcast that matches the state at that moment is therefore not dispatched.
     */
    private NetworkUtils.NetworkState networkState = NetworkUtils.getNetworkState(AppEnvironment.getInstance().getContext());

    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.instance, intentFilter);
    }

    public static void unregister(Context context) {
        context.unregisterReceiver(InstanceHolder.instance);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkUtils.NetworkState newNetState = NetworkUtils.getNetworkState(context);
            dispatchNetworkState(newNetState);
        }
    }

    public static void removeListener(NetworkStateListener listener) {
        if (listener == null) return;
        if (InstanceHolder.instance.listeners == null) return;

        InstanceHolder.instance.listeners.remove(listener);
    }

    public static void addListener(NetworkStateListener listener) {
        if (listener == null) return;

        // The contains check keeps each listener in the list once, so adding the same listener
        // twice still yields one callback per change.
        if (!InstanceHolder.instance.listeners.contains(listener)) {
            InstanceHolder.instance.listeners.add(listener);
        }
    }

    private void dispatchNetworkState(NetworkUtils.NetworkState networkState) {
        // Compares by identity against the last dispatched state. For example, two broadcasts that
        // both read the same state produce one callback, not two.
        if (this.networkState == networkState) {
            return;
        }
        this.networkState = networkState;
        if (networkState == NetworkUtils.NetworkState.NETWORK_NO) {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkLost();
            }
        } else {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkStateChanged(this.networkState);
            }
        }
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(NetworkUtils.NetworkState netState);
        void onNetworkLost();
    }

    /**
     * The holder class defers creating the receiver, and so reading its initial state, until a
     * static method first touches instance.
     */
    private static class InstanceHolder {
        private final static NetChangeReceiver instance = new NetChangeReceiver();
    }
}

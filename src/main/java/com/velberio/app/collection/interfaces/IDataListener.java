/*
 * Base listener with a start signal, a completion signal, and an error carrying a code and
 * message.
 */
package com.velberio.app.collection.interfaces;

public interface IDataListener {

    void onStart();

    void onCompeleted();

    void onDataError(int code, String msg);
}

/*
 * Maps failures to ApiException codes: an ApiException passes through unchanged, HTTP, connection
 * and timeout errors become NETWORK_ERROR with the throwable's message and a Chinese label, JSON
 * or text parse errors become 1004, and anything else becomes NETWORK_ERROR with a generic
 * message.
 */
package com.velladex.base.net.http.response;

import android.util.Log;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 说明：错误类信息
 */
public class NetException {


    private static final String TAG = "NetException";
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;

    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;

    /**
     * 协议错误
     */
    public static final int HTTP_ERROR = 1003;

    /**
     * 处理错误
     */
    public static ApiException handleException(Throwable e) {
        // Checked first so subclasses such as VException keep their type and link.
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            // HttpException covers non-2xx Retrofit responses; it is labelled HTTP but still coded
            // NETWORK_ERROR. The InterruptedIOException branch below also catches
            // SocketTimeoutException.
            return new ApiException(NETWORK_ERROR, e.getMessage(), "HTTP错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            //连接错误
            return new ApiException(NETWORK_ERROR, e.getMessage(), "连接错误");
        } else if (e instanceof InterruptedIOException) {
            //连接超时
            return new ApiException(NETWORK_ERROR, e.getMessage(), "连接超时");
        } else if (e instanceof JSONException || e instanceof ParseException) {
            //解析错误
            return new ApiException(1004, "解析错误");
        } else {
            // Only this unmatched branch logs, and the original message is not kept in the result.
            Log.e(TAG, "handleException: " + e.getMessage());
            return new ApiException(NETWORK_ERROR, "其他错误");
        }
    }

    /**
     * Same mapping for Exception inputs, without the log line.
     */
    public static ApiException handleExceptionNew(Exception e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            return new ApiException(NETWORK_ERROR, e.getMessage(), "HTTP错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            //连接错误
            return new ApiException(NETWORK_ERROR, e.getMessage(), "连接错误");
        } else if (e instanceof InterruptedIOException) {
            //连接超时
            return new ApiException(NETWORK_ERROR, e.getMessage(), "连接超时");
        } else if (e instanceof JSONException || e instanceof ParseException) {
            //解析错误
            return new ApiException(1004, "解析错误");
        } else {
            return new ApiException(NETWORK_ERROR, "其他错误");
        }
    }



}

/*
 * Checks each RxJava emission before handing it to success. A null value throws a parse-error
 * ApiException. A BJGResponse flagged by isV() with a non-empty vLink throws VException instead of
 * reaching success.
 */
package com.velladex.base.net.http.response

import android.text.TextUtils
import io.reactivex.functions.Consumer

abstract class ConsumerData<T> : Consumer<T> {
    @Throws(ApiException::class)
    override fun accept(t: T?) {
        if (t === null) {
            throw ApiException(NetException.PARSE_ERROR, "解析错误")
        }
        if (t is BJGResponse<*>) {
            if (t.isV()){
                if (!TextUtils.isEmpty(t.vLink)){
                    throw VException(t.vLink!!)
                }else{
                    success(t)
                }
            }else{
                success(t)
            }
        } else {
            success(t)
        }
    }

    @Throws(ApiException::class)
    abstract fun success(response: T?)
}

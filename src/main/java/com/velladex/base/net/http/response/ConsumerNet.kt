/*
 * Passes each emission to onSuccess. The only exception is a BJGResponse where isV() is true and
 * vLink is non-empty, which throws VException carrying that link.
 */
package com.velladex.base.net.http.response

import android.text.TextUtils
import io.reactivex.functions.Consumer

abstract class ConsumerNet<T> : Consumer<T> {
    @Throws(VException::class)
    override fun accept(response: T) {
        if (response is BJGResponse<*>){
            if (response.isV()){
                if (!TextUtils.isEmpty(response.vLink)){
                    throw VException(response.vLink!!)
                }else{
                    onSuccess(response)
                }
            }else{
                onSuccess(response)
            }
        }else{
            onSuccess(response)
        }
    }

    abstract fun onSuccess(response: T)

}

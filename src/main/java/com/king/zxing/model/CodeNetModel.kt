package com.king.zxing.model

import com.king.zxing.bean.CodeInfoBean

/**
 * Looks up a scanned code and reports the product text it names to the listener.
 */
class CodeNetModel(private val listener: CodeNetListener) {

    interface CodeNetListener {
        fun getCodeSuccess(bean: CodeInfoBean?)

        fun getCodeFailure(errInfo: String?)
    }
}

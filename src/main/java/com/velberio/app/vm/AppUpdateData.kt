/*
 * Holds update details; showUpdateView is true only when all three fields are non-null.
 */
package com.velberio.app.vm

/**
 * 升级数据对象
 */
class AppUpdateData {

    var apkUrl: String? = null
    var log: String? = null
    var codeName: String? = null

    val showUpdateView: Boolean
        get() = codeName != null && log != null && apkUrl != null
}

/*
 * Holds the string keys used to name app events: the re-login event, the value it carries, and the
 * home demo URL.
 */
package com.velladex.base.event

/**
 * 存放事件所需要的常量
 *
 */
class EventCode {
    companion object {
        /**
         * 重新登录
         */
        val RE_LOGIN_CODE = "com.velladex.event.eventcode:ReLoginCode"
        /**
         * 重新登录 保存值
         */
        val RE_LOGIN_CODE_WORTH =  "com.velladex.event.eventcode:ReLoginCode:Worth"

        /**
         * home demo的url
         */
        val HOME_DEMO_URL = "com.velladex.event.eventcode:HomeDemoUrl"
    }
}

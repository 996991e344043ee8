/*
 * Tracks whether the app is being entered for the first time, persisted in a dedicated MMKV store
 * where a missing key reads as true; toggleFirstIntoApp writes false once.
 */
package com.velberio.main.vm

import androidx.lifecycle.ViewModel
import com.tencent.mmkv.MMKV

class MainViewModel : ViewModel() {

    private val mmkv:MMKV by lazy {
        MMKV.mmkvWithID("com.velberio.main.MainViewModel")
    }

    private val MMKV_KEY_OF_FIRST_INTO_APP:String = "com.velberio.main.MainViewModel:FirstIntoApp"
    private var cachedFirstIntoApp:Boolean? = null

    val isFirstIntoApp:Boolean
        get() {
            // The stored value is read once and cached, so a later toggleFirstIntoApp does not
            // change what this instance reports.
            if(cachedFirstIntoApp == null){
                cachedFirstIntoApp = mmkv.decodeBool(MMKV_KEY_OF_FIRST_INTO_APP, true)
            }
            return cachedFirstIntoApp ?: true
        }

    fun toggleFirstIntoApp() {
        if(mmkv.decodeBool(MMKV_KEY_OF_FIRST_INTO_APP, true)){
            mmkv.encode(MMKV_KEY_OF_FIRST_INTO_APP, false)
        }
    }

}

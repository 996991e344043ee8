/*
 * Keeps key-value settings in an MMKV store. The constructor opens the SharedPreferences file and
 * the MMKV instance under the same name, copies any old SharedPreferences entries into MMKV, and
 * then clears the old file. After that, every save and get touches MMKV only. getInstance(Context)
 * hands back one lazily built shared object for the default file, while the file-name overload
 * builds a new object on every call.
 */
package com.velladex.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class SharedPreferenceUtil {
    
    private SharedPreferences preferences;
    private MMKV mmkv;
    /**
     * Double-checked locking relies on volatile, so another thread never sees a half-built
     * instance.
     */
    private static volatile SharedPreferenceUtil util;
    
    public static SharedPreferenceUtil getInstance(Context context){
        if(util==null){
            synchronized (SharedPreferenceUtil.class){
                if(util==null){
                    // Only the first caller's context is used. Later calls return the same object
                    // whatever context they pass.
                    util=new SharedPreferenceUtil(context);
                }
            }
        }
        return util;
    }
    
    public static SharedPreferenceUtil getInstance(Context context,String fileName){
        return new SharedPreferenceUtil(context,fileName);
    }
    
    public SharedPreferenceUtil(Context context) {
        this(context,"bjg.sp");
    }
    public SharedPreferenceUtil(Context context,String fileName) {
        preferences =context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        mmkv = MMKV.mmkvWithID(fileName);
        // Migration runs only while the old file still holds entries. Once it has been cleared,
        // later constructions skip the copy.
        if(!preferences.getAll().isEmpty()){
            mmkv.importFromSharedPreferences(preferences);
            preferences.edit().clear().apply();
        }
    }
    
    public void saveString(String key, String value) {
        mmkv.encode(key,value);
    }
    
    public void saveInt(String key, int value) {
        mmkv.encode(key,value);
    }
    
    public void saveBoolean(String key, boolean value) {
        mmkv.encode(key,value);
    }
    
    public void saveLong(String key, long value) {
        mmkv.encode(key,value);
    }
    
    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key,defaultValue);
    }
    
    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key,defaultValue);
    }
    
    public int getInt(String key) {
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return mmkv.decodeInt(key, 0);
    }
    
    public String getString(String key) {
        // A missing key reads as the empty string.
        return mmkv.decodeString(key,"");
    }
    
    
}

/*
 * Reads asset files into strings; the two named loaders only pass fixed file names to
 * loadJsonFromAssets, which logs and returns null when the asset cannot be opened or read.
 */
package com.velladex.base.util

import android.content.Context
import android.util.Log
import java.io.IOException

object AssetManager {
    private const val TAG = "AssetManager"

    @JvmStatic
    fun loadJsonFromAssets(context: Context, fileName :String): String? {
        try {
            val inputStream = context.assets.open(fileName)
            val bufferSize = inputStream.available()
            val buffer = ByteArray(bufferSize)
            inputStream.read(buffer)
            inputStream.close()
            // Bytes are decoded with the default charset, which is UTF-8 on Android.
            return String(buffer)
        } catch (e: IOException) {
            Log.d(TAG,"Error reading JSON file from asstes ,fileName is $fileName")
            return null
        }
    }

    @JvmStatic
    fun loadCurrencyFromAssets(context: Context) = loadJsonFromAssets(context, "currency.json")

    @JvmStatic
    fun loadJ2FFromAssets(context: Context) = loadJsonFromAssets(context, "j2f.json")

}

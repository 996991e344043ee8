package com.velladex.core.widget

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Saves bitmaps into the shared Pictures album and maps album Uris back to files.
 */
class ImageExt {

    /**
     * Writes the bitmap as JPEG named after fileName into Pictures (or the sub folder relativePath)
     * and returns its MediaStore Uri, or null when the album refuses the insert.
     */
    fun saveToAlbum(context: Context, bitmap: Bitmap, fileName: String?, relativePath: String?, quality: Int): Uri? {
        val name = (fileName ?: System.currentTimeMillis().toString()) + ".jpg"
        val folder = if (relativePath.isNullOrEmpty()) Environment.DIRECTORY_PICTURES
        else Environment.DIRECTORY_PICTURES + File.separator + relativePath
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return uri
    }

    companion object {
        /**
         * The file behind an album Uri: its DATA column when the store knows it, else a copy of the
         * content in the cache folder. A file Uri gives its own path.
         */
        @JvmStatic
        fun getFileFromMediaUri(context: Context, uri: Uri?): File {
            if (uri == null) return File(context.cacheDir, "empty.jpg")
            if ("file" == uri.scheme) return File(uri.path!!)
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    val path = c.getString(0)
                    if (!path.isNullOrEmpty() && File(path).exists()) return File(path)
                }
            }
            val copy = File(context.cacheDir, (uri.lastPathSegment ?: "image") + ".jpg")
            context.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
            }
            return copy
        }
    }
}

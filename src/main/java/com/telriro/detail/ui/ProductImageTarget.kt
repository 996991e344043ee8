/*
 * Receives a bitmap loaded by Glide and stores it on the activity as a Base64 JPEG string. It then
 * sets the view model's tRaw flag and the activity's dpId, and starts a list request.
 */
package com.telriro.detail.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.ByteArrayOutputStream

internal class ProductImageTarget constructor(
    private val activity: UrlProductActivity
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val stream = ByteArrayOutputStream()
        // Quality 100 is the highest JPEG setting, but the output is still lossy.
        resource.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        val byteArray = stream.toByteArray()
        activity.base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT)
        // The view model fields are set before requestListGet so that the request can read them.
        activity.viewModel.tRaw = 1
        activity.viewModel.dpId = activity.dpId
        activity.viewModel.requestListGet()
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}

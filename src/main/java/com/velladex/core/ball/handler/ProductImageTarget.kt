/*
 * A Glide target for a product image. It draws the loaded drawable into a bitmap, saves that
 * bitmap to the album and resolves the saved image to a file. It then fills that file's absolute
 * path into a link template read from preferences for the given position. Finally it opens
 * CoreProxy3Activity with that link and detaches the handler's view. Load failure and clearing
 * only log.
 */
package com.velladex.core.ball.handler

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import com.velladex.base.model.Product
import com.velladex.base.util.SharedPreferenceUtil
import com.velladex.core.ui.CoreProxy3Activity
import com.velladex.core.widget.ImageExt
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ProductImageTarget(
    private val product: Product,
    private val handler: PopupProductInfoHandler,
    private val position: Int
) :
    CustomTarget<Drawable>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Log.d("ABCDDD", "onLoadFailed")
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        Log.d("ABCDDD", "success")
        // createBitmap throws if the intrinsic width or height is not positive.
        val bitmap = Bitmap.createBitmap(
            resource.intrinsicWidth,
            resource.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds equal to the canvas make the drawable fill the whole bitmap.
        resource.setBounds(0, 0, canvas.width, canvas.height)
        resource.draw(canvas)

        val imageExt = ImageExt()
        Log.e("CXXX_______", "原始productId  ${product.id}")
        val uri = imageExt.saveToAlbum(handler.context, bitmap, product.id, null, 100)
        // The saved uri is turned back into a file so its absolute path can go into the link.
        val file =
            ImageExt.getFileFromMediaUri(handler.context, uri)

        // Left unset for unknown positions, so using it throws
        lateinit var _deeplink: String
        // Positions 0, 1 and 2 each read their own preference key holding a template.
        when (position) {
            0 -> _deeplink = SharedPreferenceUtil.getInstance(handler.context)
                .getString("_taobao_image")
            1 -> _deeplink = SharedPreferenceUtil.getInstance(handler.context)
                .getString("_pdd_image")
            2 -> _deeplink = SharedPreferenceUtil.getInstance(handler.context)
                .getString("_dy_image")
        }

        // The template's format specifier receives the path; a template with one %s gets the file
        // path in its place.
        val s = String.format(_deeplink, file.absolutePath)
        val intent = Intent(handler.context, CoreProxy3Activity::class.java)
        intent.putExtra("_from_float_ball", true)
        intent.putExtra("_web_url", s)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        handler.context.startActivity(intent)
        // The floating view is removed once the activity has been started.
        handler.detachView()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        Log.d("ABCDDD", "onLoadCleared")
    }
}

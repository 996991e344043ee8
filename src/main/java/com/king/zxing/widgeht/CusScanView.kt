/*
 * Wraps FreeZxingView as a scanner view that passes decoded results and camera-open events to one
 * optional Callback. Live results are forwarded as they are, while results decoded from a file are
 * copied into a new Result with text and format, or passed as null. The layout
 * nbzxing_style1_floorview must contain scanRectView.
 */
package com.king.zxing.widgeht

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ailiwean.core.Result
import com.ailiwean.core.view.FreeZxingView
import com.ailiwean.core.view.ScanBarCallBack
import com.ailiwean.core.view.ScanLightViewCallBack
import com.ailiwean.core.view.ScanLocViewCallBack
import com.ailiwean.core.view.style1.ScanBarView
import com.ailiwean.core.zxing.ScanTypeConfig
import com.google.android.cameranew.CameraView
import com.king.zxing.R

class CusScanView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) :
    FreeZxingView(context, attributeSet, def) {

    /**
     * Events arriving while this is null are dropped, since every forward uses a safe call.
     */
    var callback: Callback? = null

    override fun resultBack(content: Result) {
        callback?.resultBack(content)
    }

    /**
     * A null content reaches the callback as null, so Callback.resultBack must accept null.
     */
    override fun resultBackFile(content: com.ailiwean.core.zxing.core.Result?) {
        super.resultBackFile(content)
        if (content == null) {
            callback?.resultBack(null)
        } else {
            val result = Result()
            result.text = content.text
            result.format = content.barcodeFormat
            callback?.resultBack(result)
        }
    }

    override fun onCameraOpenBack(camera: CameraView) {
        super.onCameraOpenBack(camera)
        callback?.onCameraOpenBack(camera)
    }

    override fun provideFloorView(): Int {
        return R.layout.nbzxing_style1_floorview
    }

    override fun configScanType(): ScanTypeConfig {
        return ScanTypeConfig.ALL
    }

    override fun provideParseRectView(): View {
        // Throws if the floor layout lacks scanRectView.
        return findViewById<View>(R.id.scanRectView)!!
    }

    override fun provideScanBarView(): ScanBarCallBack? {
        // Yields null, rather than failing, when scanBarView is missing or not a ScanBarView.
        return findViewById<View>(R.id.scanBarView) as? ScanBarView
    }

    override fun provideLightView(): ScanLightViewCallBack? {
        return null
    }

    override fun provideLocView(): ScanLocViewCallBack? {
        return null
    }


    interface Callback {

        fun resultBack(content: Result?)

        fun onCameraOpenBack(camera: CameraView)

    }
}

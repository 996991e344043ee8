package com.velladex.base.widget.permission

import android.content.Context
import android.view.View
import com.velladex.base.R

/**
 * Camera permission banner whose content is inflated as a child of itself.
 */
class CameraPermissionDialog(context: Context) :
    PermissionDialog(context) {

    override fun tag() = "CameraPermissionDialog"

    init {
        View.inflate(context, R.layout.common_dialog_permission_camera, this)
    }
}

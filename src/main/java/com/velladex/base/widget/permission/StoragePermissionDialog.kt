package com.velladex.base.widget.permission

import android.content.Context
import android.view.View
import com.velladex.base.R

class StoragePermissionDialog(context: Context) :
    PermissionDialog(context) {

    /**
     * Distinct tag lets show() replace only an earlier storage banner.
     */
    override fun tag() = "StoragePermissionDialog"

    init {
        View.inflate(context, R.layout.common_dialog_permission_storage, this)
    }
}

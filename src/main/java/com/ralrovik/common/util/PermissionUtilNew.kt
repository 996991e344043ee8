/*
 * Requests camera or storage runtime permissions through XXPermissions and reports the outcome to
 * an optional Callback. Each request first starts a main-thread coroutine that waits 400 ms and
 * then shows an explanatory permission dialog, so the dialog appears only if the permission result
 * has not already cancelled that job. The dialog and job live in shared object fields, so a later
 * request replaces the references of an earlier one. The result handlers then act on whichever
 * dialog and job were stored last.
 */
package com.ralrovik.common.util

import android.app.Activity
import android.hardware.Camera
import android.os.Build
import com.velladex.base.widget.permission.CameraPermissionDialog
import com.velladex.base.widget.permission.IPermissionDialog
import com.velladex.base.widget.permission.StoragePermissionDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PermissionUtilNew {
    private var dialog: IPermissionDialog? = null
    private var job: Job? = null

    @JvmStatic
    fun getCameraPermission(activity: Activity, callback: Callback?) {
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(400)
            dialog = CameraPermissionDialog(activity)
            dialog?.show(activity)
        }
        XXPermissions.with(activity).permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // When every requested permission is granted, the pending dialog job is
                    // cancelled and the dialog dismissed; on a partial grant only an already shown
                    // dialog is dismissed.
                    if (all) {
                        job?.cancel()
                        dialog?.dismiss()
                    } else {
                        dialog?.dismiss()
                    }
                    // The callback gets true only when all requested permissions were granted.
                    callback?.onPermissionGetDone(all)
                }

                // Denial cancels the delayed dialog before it can appear, dismisses one already
                // shown and reports false.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    job?.cancel()
                    dialog?.dismiss()
                    callback?.onPermissionGetDone(false)
                }
            })
    }

    /**
     * Probes camera access by actually opening the camera, writing its parameters back and
     * releasing it; any exception along the way yields false.
     */
    private fun hasCameraPermissionLow(): Boolean {
        val camera: Camera
        try {
            camera = Camera.open()
            val param: Camera.Parameters = camera.parameters
            camera.parameters = param
            camera.release()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    @JvmStatic
    fun getStoragePermission(activity: Activity, callback: Callback?) {
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(400)
            dialog = StoragePermissionDialog(activity)
            dialog?.show(activity)
        }
        val permissions = XXPermissions.with(activity)
        // Android 13 (API 33) and later ask for the media-images permission in place of the
        // generic external storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.permission("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions.permission("android.permission.READ_EXTERNAL_STORAGE");
        }
        permissions.request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                if (all) {
                    job?.cancel()
                    dialog?.dismiss()
                } else {
                    dialog?.dismiss()
                }
                callback?.onPermissionGetDone(all)
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                job?.cancel()
                dialog?.dismiss()
                callback?.onPermissionGetDone(false)
            }
        })
    }

    /**
     * Receives true only when all requested permissions are granted, and false on denial or
     * partial grant.
     */
    interface Callback {
        fun onPermissionGetDone(success: Boolean)
    }
}

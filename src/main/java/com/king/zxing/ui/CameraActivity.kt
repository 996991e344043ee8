/*
 * Shows a back-camera preview and lets the user take a photo or pick one from the gallery, then
 * routes the image to a product image region screen. onCreate gets the camera provider, binds
 * preview, analysis and capture use cases to the activity lifecycle, and wires the buttons. The
 * capture path saves a JPEG and routes with its saved URI, while the gallery path returns through
 * onActivityResult and routes with a resolved file path. Camera permission is checked on every
 * resume, and onDestroy unbinds the use cases and clears the camera reference.
 */
package com.king.zxing.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.velladex.base.ui.BaseActivity
import com.velladex.base.util.ToastUtil
import com.ralrovik.common.util.PermissionUtilNew
import com.google.common.util.concurrent.ListenableFuture
import com.king.zxing.R
import com.king.zxing.databinding.ActivityCameraBinding
import com.king.zxing.bean.CodeInfoBean
import com.king.zxing.model.CodeNetModel
import com.king.zxing.util.SystemUtil
import com.king.zxing.util.UriUtil
import com.wyjson.router.GoRouter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 相机
 */
class CameraActivity() : BaseActivity<ActivityCameraBinding>() {

    /**
     * Set from bindToLifecycle in onCreate; the flash toggle uses its cameraControl to switch the
     * torch.
     */
    private var camera: Camera? = null

    /**
     * Passed to the system album in startGallery and matched again in onActivityResult, so both
     * places must keep the same value.
     */
    private val REQUEST_CODE_PISK_CAPTURE = 4134

    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    private val imageCapture by lazy {
        ImageCapture.Builder()
            .build()
    }

    private val imageAnalysis by lazy {
        ImageAnalysis.Builder()
            .build()
    }

    /**
     * Calling get on this future blocks until the provider is ready, so the first read of
     * cameraProvider, in onCreate, waits on the main thread.
     */
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> by lazy {
        ProcessCameraProvider.getInstance(this)
    }

    private val cameraProvider by lazy {
        cameraProviderFuture.get()
    }

    private val model by lazy {
        // On success with a non-null bean, routes to the search result with the bean's text as the
        // title, marks the search as coming from a scan, and closes this screen; a null bean or a
        // failure changes nothing.
        CodeNetModel(object : CodeNetModel.CodeNetListener {

            override fun getCodeSuccess(bean: CodeInfoBean?) {
                bean?.let {
                    GoRouter.getInstance()
                        .build("/bjg_search/search/result")
                        .withString("_search_title", it.text)
                        .withBoolean("_from_scan", true)
                        .go()
                    finish()
                }
            }

            override fun getCodeFailure(errInfo: String?) {
            }

        })
    }

    override fun createViewBinding(): ActivityCameraBinding {
        return ActivityCameraBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preview = Preview.Builder().build()
        preview.surfaceProvider = viewBinding.zxingview.surfaceProvider
        // Clears earlier bindings so the same use cases can be bound again to this lifecycle
        // without a conflict.
        cameraProvider.unbindAll()
        // Binding preview, imageAnalysis and imageCapture together first creates the lazy use
        // cases, so imageCapture is ready before takePhoto can run.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture)
        viewBinding.ivCameraBack.setOnClickListener {
            finish()
        }
        viewBinding.ivTakePhoto.setOnClickListener {
            takePhoto()
        }
        viewBinding.zxingPictureSelectIcon.setOnClickListener {
            startGallery()
        }
        viewBinding.zxingFlashIcon.setOnClickListener {
            // The button's selected state is the only record of the torch state: each tap flips
            // it, picks the matching icon, and passes the same flag to enableTorch.
            viewBinding.zxingFlashIcon.isSelected = !viewBinding.zxingFlashIcon.isSelected
            viewBinding.zxingFlashIcon.setImageResource(
                if (viewBinding.zxingFlashIcon.isSelected)
                    R.mipmap.zxing_flash_selected_icon
                else
                    R.mipmap.zxing_flash_normal_icon
            )
            camera?.cameraControl?.enableTorch(viewBinding.zxingFlashIcon.isSelected)
        }
    }

    override fun marginTopHeight(statusBarHeight: Int) {
        super.marginTopHeight(statusBarHeight)
        viewBinding.apply {
            // Moves the action bar down by the status bar height; for example, a height of 72 sets
            // a 72-pixel top margin.
            val param = actionBar.layoutParams as ConstraintLayout.LayoutParams
            param.topMargin = statusBarHeight
            actionBar.layoutParams = param
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the settings or permission screen checks again;
        // if the permission is refused, the screen closes.
        PermissionUtilNew.getCameraPermission(this, object : PermissionUtilNew.Callback {
            override fun onPermissionGetDone(isPassed: Boolean) {
                if (!isPassed) {
                    finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_PISK_CAPTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only the gallery request is handled; the picked image's URI is turned into a
                    // file path before it is routed with the same keys that takePhoto uses.
                    val uri = data!!.data
                    val imgPath = UriUtil.getRealPathFromUri(this, uri)
                    GoRouter.getInstance()
                        .build("/bjg_detail/product/image/region")
                        .withString("_product_file_url", imgPath)
                        .withBoolean("_photo_take", true)
                        .go()
                }
            }
        }
    }

    private fun takePhoto() {
        // The file name is the current time in milliseconds, so each capture normally goes to a
        // new file in the app's own pictures folder.
        val photoFile = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            System.currentTimeMillis().toString() + ".jpg"
        )
        val outputOption = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        lifecycleScope.launch(Dispatchers.IO) {
            imageCapture.takePicture(
                outputOption,
                ContextCompat.getMainExecutor(this@CameraActivity),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exception: ImageCaptureException) {

                    }

                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        // Unlike the gallery path, this passes the saved URI as a string rather
                        // than a file path; if savedUri is null, nothing happens.
                        outputFileResults.savedUri?.let {
                            GoRouter.getInstance()
                                .build("/bjg_detail/product/image/region")
                                .withString("_product_file_url", it.toString())
                                .withBoolean("_photo_take", true)
                                .go()
                        }
                    }
                }
            )
        }
    }

    private fun startGallery() {
        //选择照片之前需要获取存储卡权限
        PermissionUtilNew.getStoragePermission(this, object : PermissionUtilNew.Callback {
            override fun onPermissionGetDone(isPassed: Boolean) {
                if (isPassed) {
                    SystemUtil.openSystemAlbum(
                        this@CameraActivity,
                        REQUEST_CODE_PISK_CAPTURE
                    )
                } else {
                    // When storage permission is refused, a toast is shown and the album is not
                    // opened.
                    ToastUtil.show(
                        this@CameraActivity,
                        getString(R.string.bjg_capture_album_tips)
                    )
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds all use cases so the camera is released, and clears the reference so later torch
        // taps do nothing.
        cameraProviderFuture.get()?.unbindAll()
        camera = null
    }
}

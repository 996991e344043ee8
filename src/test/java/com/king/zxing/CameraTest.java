package com.king.zxing;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraState;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.king.zxing.ui.CameraActivity;
import com.wyjson.router.GoRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;

/**
 * Camera (job 8): the capture route opens the camera screen, which binds its preview, analysis and
 * capture to the back camera that Robolectric's camera service is given here; the camera opens and
 * the flash button turns its torch on. The album button picks an image whose file goes to the
 * image-region screen. The shot itself can't run here: Robolectric's SurfaceView has no Surface
 * for the preview, and its capture session takes capture requests without ever answering them
 * with a result or a frame.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void captureRouteOpensTheCameraAndTheAlbumLeadsToImageRegion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics characteristics = Shadow.extract(back);
        characteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        characteristics.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        characteristics.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        characteristics.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // HAL formats: 0x21 JPEG (blob), 0x22 private (preview), 0x23 YUV
        characteristics.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(320, 240)).addOutputSize(0x22, new Size(320, 240))
                .addOutputSize(0x23, new Size(320, 240)).build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);

        GoRouter.getInstance().build("/bjg_zxing/ui/capture").go();
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertNotNull(capture);
        assertEquals(CameraActivity.class.getName(), capture.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(CameraActivity.class, capture).setup().get();
        CameraInfo info = ProcessCameraProvider.getInstance(app).get().getAvailableCameraInfos().get(0);
        // the camera opens on CameraX's own threads
        assertTrue(await(() -> info.getCameraState().getValue() != null
                && info.getCameraState().getValue().getType() == CameraState.Type.OPEN));
        camera.findViewById(R.id.zxing_flash_icon).performClick();
        assertTrue(await(() -> Integer.valueOf(TorchState.ON).equals(info.getTorchState().getValue())));

        camera.findViewById(R.id.zxing_picture_select_icon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri image = Uri.fromFile(new File(app.getCacheDir(), "shoe.jpg"));
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        Intent region = shadowOf(app).getNextStartedActivity();
        assertEquals("com.telriro.detail.ui.ImageGetRegionActivity", region.getComponent().getClassName());
        assertEquals(image.getPath(), region.getStringExtra("_product_file_url"));
        assertTrue(region.getBooleanExtra("_photo_take", false));
    }
}

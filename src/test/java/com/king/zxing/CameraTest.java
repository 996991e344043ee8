package com.king.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.king.zxing.ui.CameraActivity;
import com.king.zxing.util.SystemUtil;
import com.king.zxing.util.UriUtil;
import com.wyjson.router.GoRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Camera (job 8), as far as CameraX runs under Robolectric: the capture route opens the camera
 * screen and CameraX starts with the Camera2 configuration of the manifest (Robolectric has no
 * camera to bind); the album path picks an image whose file goes to the image-region screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        Robolectric.buildActivity(CameraActivity.class).setup();
    }

    @Test
    public void captureRouteCameraXAndAlbumToImageRegion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GoRouter.getInstance().build("/bjg_zxing/ui/capture").go();
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertNotNull(capture);
        assertEquals(CameraActivity.class.getName(), capture.getComponent().getClassName());

        ProcessCameraProvider provider = ProcessCameraProvider.getInstance(app).get();
        assertTrue(provider.getAvailableCameraInfos().isEmpty());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SystemUtil.openSystemAlbum(screen, 4134);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(4134, pick.requestCode);

        Uri image = Uri.fromFile(new File(app.getCacheDir(), "shoe.jpg"));
        String path = UriUtil.getRealPathFromUri(app, image);
        assertEquals(image.getPath(), path);
        GoRouter.getInstance().build("/bjg_detail/product/image/region")
                .withString("_product_file_url", path).withBoolean("_photo_take", true).go();
        shadowOf(Looper.getMainLooper()).idle();
        Intent region = shadowOf(app).getNextStartedActivity();
        assertEquals("com.telriro.detail.ui.ImageGetRegionActivity", region.getComponent().getClassName());
        assertEquals(path, region.getStringExtra("_product_file_url"));
    }
}

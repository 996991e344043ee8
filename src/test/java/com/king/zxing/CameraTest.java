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
import android.provider.MediaStore;

import com.king.zxing.ui.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Camera (job 8): the camera screen opens with CameraX; the album button picks an image, which
 * leads to the image-region screen for the same-image search.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test(timeout = 60000)
    public void albumImageLeadsToTheImageRegionScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.zxing_picture_select_icon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the album was not opened", pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri image = Uri.fromFile(new java.io.File(app.getCacheDir(), "shoe.jpg"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        Intent region = shadowOf(app).getNextStartedActivity();
        assertNotNull("the image-region screen was not started", region);
        assertEquals("com.telriro.detail.ui.ImageGetRegionActivity", region.getComponent().getClassName());
        assertEquals(image.getPath(), region.getStringExtra("_product_file_url"));
        assertTrue(region.getBooleanExtra("_photo_take", false));
    }
}

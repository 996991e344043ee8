package com.king.zxing;

import static com.velladex.base.BaseLayerTest.await;
import static com.velladex.base.BaseLayerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.view.View;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraState;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.king.zxing.ui.CameraActivity;
import com.telriro.detail.ui.ImageGetRegionActivity;
import com.telriro.detail.ui.Img1;
import com.telriro.detail.ui.UrlProductXhs1Activity;
import com.telriro.detail.ui.crop.view.CropImageView;
import com.wyjson.router.GoRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Camera: the capture route opens the camera screen, which binds its preview, analysis and
 * capture to the back camera that Robolectric's camera service is given here; the camera opens and
 * the flash button turns its torch on. The album button picks an image whose file goes to the
 * image-region screen, whose crop is searched by picture (stubs/server matches its colour) and ends
 * on the catalogue product of that colour. The shot itself can't run here: Robolectric's SurfaceView
 * has no Surface for the preview, and its capture session takes capture requests without ever
 * answering them with a result or a frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    @Test
    public void captureRouteOpensTheCameraAndTheAlbumCropFindsItsProduct() throws Exception {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
        Application app = RuntimeEnvironment.getApplication();
        // consent given on an earlier run: the Application starts the SDKs (Fresco, ...) as its onCreate does then
        com.velladex.base.util.SharedPreferenceUtil.getInstance(app).saveBoolean("_read_secret", true);
        com.velladex.base.CommonBaseApplication.instance.initAllSDK();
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
        // a photo in the green of the JD running shoe's picture (stubs/resources/server/pictures/100006-3.png)
        File photo = new File(app.getCacheDir(), "shoe.jpg");
        Bitmap green = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(0, 255, 0));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri image = Uri.fromFile(photo);
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        Intent region = shadowOf(app).getNextStartedActivity();
        assertEquals("com.telriro.detail.ui.ImageGetRegionActivity", region.getComponent().getClassName());
        assertEquals(image.getPath(), region.getStringExtra("_product_file_url"));
        assertTrue(region.getBooleanExtra("_photo_take", false));

        // the crop is saved under a new name and searched by its picture: the shoe and its twin
        Activity crop = Robolectric.buildActivity(ImageGetRegionActivity.class, region).setup().get();
        CropImageView cropView = crop.findViewById(com.telriro.detail.R.id.crop_image_view);
        assertTrue(await(() -> cropView.getDrawable() != null));
        crop.findViewById(com.telriro.detail.R.id.tv_crop_sure).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(UrlProductXhs1Activity.class.getName(), search.getComponent().getClassName());
        Activity results = Robolectric.buildActivity(UrlProductXhs1Activity.class, search).setup().get();
        View content = results.findViewById(android.R.id.content);
        assertTrue("no same item: " + texts(content), await(() -> texts(content).toString().contains("耐克 NIKE Pegasus 40")));
        assertTrue(texts(content).toString(), texts(content).toString().contains("Nike耐克 Pegasus 40"));
    }

    @Test
    public void cropOfAPathAloneGoesBackToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "region.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent region = new Intent(app, ImageGetRegionActivity.class).putExtra("_product_file_url", photo.getPath());
        Activity crop = Robolectric.buildActivity(ImageGetRegionActivity.class, region).setup().get();
        CropImageView cropView = crop.findViewById(com.telriro.detail.R.id.crop_image_view);
        assertTrue(await(() -> cropView.getDrawable() != null));
        crop.findViewById(com.telriro.detail.R.id.tv_crop_sure).performClick();
        assertTrue(await(crop::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Img1 img = shadowOf(crop).getResultIntent().getParcelableExtra("img");
        assertTrue(new File(img.getFilePath()).isFile());
    }

    @Test
    public void albumPickKeepsTheImagesCollection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.king.zxing.util.SystemUtil.openSystemAlbum(activity, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());
    }
}

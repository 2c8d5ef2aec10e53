/*
 * Tests the device tabs of the main screen. Tab 4 is the flashlight, covered both through camera2
 * and through the old Camera API, tab 5 is the spirit level driven by accelerometer events, and
 * tab 6 is the website, online and offline. Each test sets Robolectric's device state first: flash
 * feature, permissions, cameras, sensors or network. Only then does it build ActMain_. @Config
 * installs RecordingSession for every test, so its static call list is shared across tests and
 * must be cleared before a test reads it.
 */
package com.drataro.app.fragment;

import static com.drataro.app.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.drataro.app.R;
import com.drataro.app.Screens;
import com.drataro.app.activity.ActMain_;
import com.drataro.app.helper.CameraPreview;
import com.karumi.dexter.DexterActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicesTest.RecordingSession.class)
public class DevicesTest {

    /** Records the flash mode of each repeating request a camera2 session gets, and its close. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class RecordingSession extends ShadowCameraCaptureSessionImpl {
        /**
         * Static because the test reads it without holding the shadow instance; it keeps entries
         * across tests until cleared.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                Handler handler) {
            // Any flash mode other than torch is logged as "off"; 1 is returned as the request's
            // sequence id.
            calls.add(request.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH ? "torch" : "off");
            return 1;
        }

        @Implementation
        protected void close() {
            // Logged so the test can see that stopping the screen ends the session.
            calls.add("closed");
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private void withFlash() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    /**
     * Returns the tab fragment's root view, for looking up widgets.
     */
    private static View tab(ActMain_ main, int index) {
        return Screens.tab(main, index).getView();
    }

    @Test
    public void flashlightTogglesTheTorchThroughCamera2() {
        withFlash();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Gives CameraManager one camera, id "0", with default characteristics for the flashlight
        // to open.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Clears entries that earlier tests may have left in the shared list.
        RecordingSession.calls.clear();
        ActivityController<ActMain_> controller = Robolectric.buildActivity(ActMain_.class).setup();
        Button button = tab(controller.get(), 4).findViewById(R.id.flashlight_button);

        button.performClick();
        idle();
        assertEquals("Turn off", button.getText().toString());
        button.performClick();
        idle();
        assertEquals("Turn on", button.getText().toString());
        button.performClick();
        idle();
        // Each click sends one repeating request, so three clicks alternate torch, off, torch.
        assertEquals("[torch, off, torch]", RecordingSession.calls.toString());

        // Pausing and stopping closes the session once and removes the preview view.
        controller.pause().stop();
        assertEquals("[torch, off, torch, closed]", RecordingSession.calls.toString());
        assertEquals(0, ((ViewGroup) button.getRootView().findViewById(R.id.camera_preview)).getChildCount());
    }

    @Test
    public void withoutFlashOrCameraPermissionTheButtonGoes() {
        // Built before the flash feature is set, so this screen shows the not-supported message.
        View noFlash = tab(Screens.main(), 4);
        assertEquals(View.GONE, noFlash.findViewById(R.id.flashlight_button).getVisibility());
        assertEquals(View.VISIBLE, noFlash.findViewById(R.id.flash_not_supported).getVisibility());

        withFlash();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActMain_ main = Screens.main();
        View screen = tab(main, 4);
        screen.findViewById(R.id.flashlight_button).performClick();
        idle();
        // The click starts Dexter's permission activity; it is built from that intent and answered
        // with a denial for the request it made.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.flashlight_button).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.flash_not_supported).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.camera_preview).getVisibility());
    }

    @Test
    public void beforeLollipopCameraPreviewTogglesTheTorch() {
        withFlash();
        // Registers camera 0 for the old Camera API used by the pre-Lollipop path.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<ActMain_> controller = Robolectric.buildActivity(ActMain_.class).setup();
        FlashLightFragment flashlight = (FlashLightFragment) Screens.tab(controller.get(), 4);

        // Called directly rather than through the button, so the old Camera API path runs
        // regardless of the runner's SDK level.
        flashlight.toggleFlashlightBeforeLollipop();
        ViewGroup layout = flashlight.getView().findViewById(R.id.camera_preview);
        // Reads the preview's private mCamera field to inspect the flash mode actually set.
        Camera camera = ReflectionHelpers.getField((CameraPreview) layout.getChildAt(0), "mCamera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        flashlight.toggleFlashlightBeforeLollipop();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals("Turn on", ((Button) flashlight.getView().findViewById(R.id.flashlight_button)).getText().toString());

        controller.pause().stop();
        // Stopping releases the camera and empties the preview layout.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(0, layout.getChildCount());
    }

    /**
     * Created per test instance and registered with the SensorManager only in the spirit-level
     * test.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    private void tilt(SensorManager sensors, double degrees, float z) {
        // Splits gravity between x and y by the angle: 30 degrees gives x 4.9 and y about 8.49,
        // and z is passed as given.
        float[] values = {(float) (9.8 * Math.sin(Math.toRadians(degrees))), (float) (9.8 * Math.cos(Math.toRadians(degrees))), z};
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
    }

    @Test
    public void spiritLevelShowsEveryFifthReadingAndQuestionMarkWhenFlat() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<ActMain_> controller = Robolectric.buildActivity(ActMain_.class).setup();
        View screen = tab(controller.get(), 5);
        TextView degrees = screen.findViewById(R.id.degrees_value);

        // 11.1 is within 0.3 degrees of 11 and is dropped, so 14 is the fifth reading
        for (double angle : new double[] {10, 11, 11.1, 12, 13}) {
            tilt(sensors, angle, 0);
        }
        // Only four readings have counted so far, so nothing is shown yet.
        assertEquals("", degrees.getText().toString());
        tilt(sensors, 14, 0);
        // Advances the main looper 100 ms so the posted display update runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("14", degrees.getText().toString());
        // Rotation and background colour are the values the fragment derives from the 14-degree
        // reading.
        assertEquals(374f, screen.findViewById(R.id.clinometer_rotate).getRotation(), 0.01f);
        assertEquals(Color.rgb(82, 93, 0),
                ((ShapeDrawable) screen.findViewById(R.id.background).getBackground()).getPaint().getColor());

        // A z of 9 puts most of gravity on the z axis, so the phone counts as flat: the label
        // shows "?" and the background turns red.
        tilt(sensors, 30, 9f);
        assertEquals("?", degrees.getText().toString());
        assertEquals(Color.rgb(175, 0, 0),
                ((ShapeDrawable) screen.findViewById(R.id.background).getBackground()).getPaint().getColor());

        controller.pause();
        // Pausing unregisters the fragment's accelerometer listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void websiteLoadsOnlineAndSaysOffline() {
        View online = tab(Screens.main(), 6);
        WebView web = online.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://www.remote-brand.example", shadowOf(web).getLastLoadedUrl());
        // A progress dialog is shown while the page loads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Calls the client's finish callback directly to simulate the page completing, which hides
        // the dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.remote-brand.example");
        assertTrue(!progress.isShowing());

        // No active network makes a newly built website tab hide the WebView and show the
        // no-connection view.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View offline = tab(Screens.main(), 6);
        assertEquals(View.GONE, offline.findViewById(R.id.webview).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_connection).getVisibility());
    }
}

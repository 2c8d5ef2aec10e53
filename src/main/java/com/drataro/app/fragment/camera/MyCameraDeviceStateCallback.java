package com.drataro.app.fragment.camera;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.util.Collections;

/**
 * Drives the torch of an opened camera2 device. Opening starts a capture session with the torch
 * on; the toggles send a repeating request with the torch on or off into the TextureView's
 * surface.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyCameraDeviceStateCallback extends CameraDevice.StateCallback {

    private static final String TAG = "MyCameraDeviceStateCb";

    private final TextureView mTextureView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mSession;
    private Surface mSurface;
    /**
     * The mode the next request sends; a toggle before the session is configured is sent once it
     * is.
     */
    private int mFlashMode = CaptureRequest.FLASH_MODE_TORCH;

    /**
     * The camera manager is the one that opens the device with this callback.
     */
    public MyCameraDeviceStateCallback(CameraManager cameraManager, TextureView textureView) {
        mTextureView = textureView;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        mCameraDevice = camera;
        // The view has no surface of its own until it is drawn, so it is given one.
        if (mTextureView.getSurfaceTexture() == null) {
            mTextureView.setSurfaceTexture(new SurfaceTexture(0));
        }
        mSurface = new Surface(mTextureView.getSurfaceTexture());
        try {
            camera.createCaptureSession(Collections.singletonList(mSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    mSession = session;
                    sendFlashMode(mFlashMode);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    Log.d(TAG, "Capture session could not be configured");
                }
            }, mHandler);
        } catch (CameraAccessException e) {
            Log.d(TAG, "Capture session could not be created");
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        camera.close();
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        camera.close();
    }

    public void turnOnFlashlight() {
        sendFlashMode(CaptureRequest.FLASH_MODE_TORCH);
    }

    public void turnOffFlashlight() {
        sendFlashMode(CaptureRequest.FLASH_MODE_OFF);
    }

    private void sendFlashMode(int flashMode) {
        mFlashMode = flashMode;
        if (mSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(mSurface);
            builder.set(CaptureRequest.FLASH_MODE, flashMode);
            mSession.setRepeatingRequest(builder.build(), null, mHandler);
        } catch (CameraAccessException e) {
            Log.d(TAG, "Flash mode could not be set");
        }
    }

    /**
     * Closes the session and the device, and releases the surface.
     */
    public void disconnect() {
        if (mSession != null) {
            mSession.close();
            mSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }
}

package com.drataro.app.helper;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Preview of a legacy camera, used for the torch before Lollipop. Opens the camera when created
 * and shows its preview once the surface exists.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    /**
     * FitToParent: the preview takes the space its parent gives it.
     */
    public enum LayoutMode {
        FitToParent
    }

    private Camera mCamera;

    public CameraPreview(Activity activity, int cameraId, LayoutMode mode) {
        super(activity);
        mCamera = Camera.open(cameraId);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "Preview could not be started");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void enableFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void disableFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String flashMode) {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(flashMode);
        mCamera.setParameters(parameters);
        // Many devices only light the torch while a preview runs.
        mCamera.startPreview();
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void stop() {
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }
}

/*
 * Toggles the device flash from a single button, asking for the camera permission through Dexter
 * on every tap. On Lollipop and later it opens camera "0" with a MyCameraDeviceStateCallback bound
 * to a TextureView in mLayout, and toggles the light through that callback. On older versions it
 * drives a CameraPreview added to the same layout. The flag flashEnabled, the button label, and
 * whether mCameraDeviceStateCallback or camera is non-null together record which path is active
 * and whether the light was last switched on. onStop releases whichever camera object exists, so
 * the next granted tap starts again by opening the camera.
 */
package com.drataro.app.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drataro.app.Analytics;
import com.drataro.app.R;
import com.drataro.app.fragment.camera.MyCameraDeviceStateCallback;
import com.drataro.app.helper.CameraPreview;

public class FlashLightFragment extends Fragment {
    private static final String TAG = "FlashlightFragment";

    private Button flashlightButton;
    /**
     * Mirrors the button label: true after an on request and false after an off request. onStop
     * resets it only on the pre-Lollipop path; on the camera2 path, the open branch of the next
     * grant sets it to true regardless.
     */
    private boolean flashEnabled=false;
    private CameraPreview camera;
    private CameraManager mCameraManager;
    /**
     * Non-null only between a camera open that did not throw and the next onStop. The grant
     * handler uses null to choose between opening the camera and toggling the light.
     */
    MyCameraDeviceStateCallback mCameraDeviceStateCallback;
    private TextureView camera2;
    /**
     * Parent of whichever preview view is active; both paths insert their view at index 0, and
     * onStop removes it again.
     */
    private RelativeLayout mLayout;

    public FlashLightFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_flashlight, container, false);
        mLayout = (RelativeLayout)v.findViewById(R.id.camera_preview);
        Typeface font = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/PTS55F.ttf");
        flashlightButton = (Button)v.findViewById(R.id.flashlight_button);
        flashlightButton.setTypeface(font);

        // Devices without a flash never get a click listener. They get the same hidden button,
        // visible notice and hidden layout as a permission denial.
        if (v.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

            flashlightButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The permission check runs on every tap, so once the permission is held each
                    // toggle passes through onPermissionGranted.
                    Dexter.withActivity(getActivity())
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new PermissionListener() {
                                @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                                        if (mCameraDeviceStateCallback != null) {
                                            // Example: with the callback open and flashEnabled
                                            // true, a tap sets the label to the turn-on text,
                                            // switches the light off and clears the flag, so the
                                            // next tap takes the else branch.
                                            if (flashEnabled) {
                                                flashlightButton.setText(getString(R.string.flashlight_turn_on));
                                                mCameraDeviceStateCallback.turnOffFlashlight();
                                                flashEnabled = false;
                                            } else {
                                                flashlightButton.setText(getString(R.string.flashlight_turn_off));
                                                flashEnabled = true;
                                                mCameraDeviceStateCallback.turnOnFlashlight();
                                            }
                                        } else {
                                            // First grant after creation or after onStop. This
                                            // only opens camera "0" and, when that does not fail,
                                            // sets the label and flag to on, with no
                                            // turnOnFlashlight call on this path; later taps
                                            // toggle through the callback.
                                            initFlashlightFromLollipop();
                                            if (mCameraDeviceStateCallback != null) {
                                                flashlightButton.setText(getString(R.string.flashlight_turn_off));
                                                flashEnabled = true;
                                            }
                                        }
                                    }else {
                                        toggleFlashlightBeforeLollipop();
                                    }
                                }

                                // Denial hides the button for the rest of this view's life, so the
                                // user cannot retry from this screen until the view is inflated
                                // again.
                                @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                                    flashlightButton.setVisibility(View.GONE);
                                    TextView flash_not_supported = (TextView)v.findViewById(R.id.flash_not_supported);
                                    flash_not_supported.setVisibility(View.VISIBLE);
                                    mLayout.setVisibility(View.GONE);
                                }

                                // OK hands control back to Dexter so it can show the system
                                // prompt; Cancel ends the request.
                                @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, final PermissionToken token) {
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage("We need permission to the camera to control the flashlight")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override public void onClick(DialogInterface dialog, int which) {
                                                    token.continuePermissionRequest();
                                                }
                                            })
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override public void onClick(DialogInterface dialog, int which) {
                                                    token.cancelPermissionRequest();
                                                }
                                            }).show();
                                }
                            }).check();
                }
            });

        } else {
            flashlightButton.setVisibility(View.GONE);
            TextView flash_not_supported = (TextView)v.findViewById(R.id.flash_not_supported);
            flash_not_supported.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
        }
        // Tracked on every view creation, whether or not the device has a flash.
        Analytics.trackScreen("flash light");
        return v;
    }

    /**
     * Adds a full-size TextureView at index 0 of mLayout, beneath that layout's other children. It
     * then opens camera "0" with a null handler, so camera callbacks arrive on the calling
     * thread's looper. An open failure is logged and removes the view and the callback again.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initFlashlightFromLollipop(){
        mCameraManager = (CameraManager)getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            camera2=new TextureView(getActivity());
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            mLayout.addView(camera2,0, params);
            // The callback is assigned before openCamera, so the field is already set when the
            // grant handler checks it right after this method returns. The catch blocks clear it
            // to signal that the open failed.
            mCameraDeviceStateCallback = new MyCameraDeviceStateCallback(mCameraManager,camera2);
            mCameraManager.openCamera("0", mCameraDeviceStateCallback, null);
        }catch(CameraAccessException e) {
            Log.d(TAG,"Camera could not be opened it might still be in use");
            mLayout.removeView(camera2);
            mCameraDeviceStateCallback=null;
        }
        catch(SecurityException f) {
            Log.d(TAG,"Permissions has been given but somehow was denied");
            mLayout.removeView(camera2);
            mCameraDeviceStateCallback=null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Camera2 teardown: the callback is disconnected and dropped so that the next grant
        // reopens the camera. The flag and label are left as they are.
        if(mCameraDeviceStateCallback!=null) {
            mCameraDeviceStateCallback.disconnect();
            mLayout.removeView(camera2);
            mCameraDeviceStateCallback=null;
        }
        // Pre-Lollipop teardown also resets the flag and label, so the next tap builds a fresh
        // CameraPreview and turns the light on.
        if(camera!=null){
            camera.stop();
            mLayout.removeView(camera);
            camera=null;
            flashEnabled=false;
            flashlightButton.setText(getString(R.string.flashlight_turn_on));
        }
    }

    /**
     * Creates the CameraPreview for camera 0 on first use and inserts it beneath the layout's
     * other children, then flips the light according to flashEnabled. Example: on the first tap
     * after onStop, camera is null and flashEnabled is false, so the preview is added,
     * enableFlashLight runs, the label becomes the turn-off text and the flag ends up true.
     */
    void toggleFlashlightBeforeLollipop() {
        if (camera == null) {
            camera = new CameraPreview(getActivity(), 0, CameraPreview.LayoutMode.FitToParent);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayout.addView(camera,0, params);
        }
        if (flashEnabled) {
            flashlightButton.setText(getString(R.string.flashlight_turn_on));
            camera.disableFlashLight();
        } else {
            camera.enableFlashLight();
            flashlightButton.setText(getString(R.string.flashlight_turn_off));
        }
        // The flag is flipped after the branch, so the branch reads the state from before this
        // tap.
        flashEnabled = !flashEnabled;
    }
}

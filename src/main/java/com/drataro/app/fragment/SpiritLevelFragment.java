/*
 * Turns accelerometer readings into a tilt readout on a rotating dial. The listener is registered
 * in onResume through initSensor and removed in onPause. Each reading is rounded, scaled to a unit
 * vector, and converted to an angle with atan2(x, y). Changes under 0.3 degrees are ignored. A
 * large z component shows "?" on a red disc. Otherwise every fifth accepted reading updates the
 * text, rotates the dial, and tints the background from red towards green as the folded angle
 * nears zero.
 */
package com.drataro.app.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drataro.app.Analytics;
import com.drataro.app.R;

public class SpiritLevelFragment extends Fragment 
{
	private View mSpiritBackground;
	private int mCount;
	private RelativeLayout spiritLevel;
	private TextView degreesValue;
	public static String TAG = SpiritLevelFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_spirit_level, container, false);
		mSpiritBackground = view.findViewById(R.id.background);
		degreesValue = (TextView) view.findViewById(R.id.degrees_value);
		
		Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTC75F.ttf");
		degreesValue.setTypeface(myTypeface);

		spiritLevel = (RelativeLayout) view.findViewById(R.id.clinometer_rotate);
		
		Analytics.trackScreen("spirit level");

		return view;
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		
		// Stop listening to the sensor.
		mSensorManager.unregisterListener(mEventListener);
		
		// Kill the sensors.
		mEventListener = null;
		mSensorManager = null;
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		
		// Grab fresh sensor values.
		initSensor();
	}
	
	private SensorManager mSensorManager;
	private SensorEventListener mEventListener;
	final float[] mValuesOrientation = new float[3];
	final float[] mRotationMatrix = new float[9];

	private void initSensor() 
	{
		mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

		mEventListener = new SensorEventListener() 
		{
			@Override
			public void onSensorChanged(SensorEvent event) 
			{
				sensorChanged(event.values);
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) 
			{
			}
		};

		// SENSOR_DELAY_FASTEST delivers events at a high rate, which is why sensorChanged
		// throttles UI updates with mCount.
		mSensorManager.registerListener(mEventListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	/**
	 * The first reading is compared against 90; for example an upright device gives about 0
	 * degrees, so it passes the threshold check.
	 */
	private float previousDegrees = 90;
	
	public void sensorChanged(float[] values) 
	{
		// Each axis is rounded to five decimal places before normalising.
		values[0] = (float) Math.round(values[0] * 100000) / 100000;
		values[1] = (float) Math.round(values[1] * 100000) / 100000;
		values[2] = (float) Math.round(values[2] * 100000) / 100000;

		// Normalize values.
		double value = 100000;
		// Dividing each axis by the vector length gives a unit vector, so the z test below
		// compares a fraction of gravity rather than raw m/s².
		double magnitude = Math.sqrt((values[0] * values[0]) + (values[1] * values[1]) + (values[2] * values[2]));

		double normalize = (double) Math.round(magnitude * value) / value;
		values[0] = (float) (values[0] / normalize);
		values[1] = (float) (values[1] / normalize);
		values[2] = (float) (values[2] / normalize);

		// Calculate the angle.
		int degrees = (int) (Math.round(Math.toDegrees((Math.atan2(values[0], values[1])))));

		double exactDegrees = Math.toDegrees((Math.atan2(values[0], values[1])));
		
		
		// The reference angle is updated even when the reading is skipped, so each comparison is
		// against the immediately previous reading.
		if (Math.abs(exactDegrees - previousDegrees) < 0.3) // threshold less than .3
		{
			previousDegrees = (float) Math.toDegrees((Math.atan2(values[0], values[1])));
			return;
		}
		
		// With |z| above 0.6 of gravity the device is lying mostly flat, so the in-plane angle is
		// not shown.
		if (Math.abs(values[2]) > .6)
		{
			previousDegrees = (float) Math.toDegrees((Math.atan2(values[0], values[1])));
			
			// toggle "degrees value" text to a question mark.
			degreesValue.setText("?");

			ShapeDrawable drawable = new ShapeDrawable();
			drawable.setShape(new OvalShape());
			drawable.getPaint().setColor(Color.rgb(175, 0, 0));
			mSpiritBackground.setBackgroundDrawable(drawable);
			
			return;
		}

		previousDegrees = (float) Math.toDegrees((Math.atan2(values[0], values[1])));
		
		// if angle is up past the vertical, use exterior angle.
		int intDegrees = (Math.abs(degrees) > 45) ? (Math.abs(degrees) > 45 && Math.abs(degrees) <= 90) ? 90-Math.abs(degrees) 
			: (Math.abs(degrees) > 90 && Math.abs(degrees) <= 135) ? Math.abs(degrees)-90 
				: (Math.abs(degrees) > 135 && Math.abs(degrees) <= 180) ? 180 - Math.abs(degrees) : Math.abs(degrees) : Math.abs(degrees);
				
		// Adding 360 gives an equivalent angle that is never negative, since degrees ranges from
		// -180 to 180; for example -30 becomes 330.
		degrees += 360;
		
		mCount++;
		
		// Only one in five readings that pass both filters updates the UI; mCount then resets to
		// 0.
		if (mCount == 5)
		{
			degreesValue.setText(intDegrees + "");

			ObjectAnimator anim = ObjectAnimator.ofFloat(spiritLevel, "rotation", degrees);
			anim.setDuration(10);
			
			final int finalDegrees = intDegrees;
			
			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
			{
				@Override
				public void onAnimationUpdate(ValueAnimator animation) 
				{
					int redVal = 175;
					int greenVal = 0;
					
					// For example, 0–3 degrees gives green 135 and red 40, and 30 gives green 45
					// and red 130. At exactly 45 the colour stays at red 175.
					if (finalDegrees < 45)
					{
						greenVal = (45 - (finalDegrees <= 3 ? 0 : finalDegrees)) * 3;
						redVal = 175 - greenVal;
					}
					
					ShapeDrawable drawable = new ShapeDrawable();
					drawable.setShape(new OvalShape());
					drawable.getPaint().setColor(Color.rgb(redVal, greenVal, 0));
					
					mSpiritBackground.setBackgroundDrawable(drawable);
				}
			});

			anim.start();

			mCount = 0;
		}
	}
}

/*
 * Shows a video's thumbnail and opens the video when it is tapped, using the code from the
 * MOVIECODE argument. When isOnline reports a connection, a DownloadImageTask fetches the
 * thumbnail off the main thread and then reveals the play button; otherwise a no-connection notice
 * replaces the image. A tap shows a progress dialog and starts the viewer for a result, and
 * onActivityResult dismisses that dialog when the viewer returns.
 */
package com.drataro.app.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataro.app.R;

import java.io.InputStream;
import java.net.URL;

public class MovieDetailsFragment extends BaseFragment {

	public static final String TAG = "MovieDetailsFragment";
	private ImageView playButton;
	private TextView loadingText;
	private String code;
	private ProgressDialog progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		Bundle args = getArguments();
		// An empty or missing MOVIECODE leaves code null.
		if (args != null && !TextUtils.isEmpty(args.getString("MOVIECODE"))) {
			code = args.getString("MOVIECODE");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_movie_details, container, false);

		playButton = (ImageView)v.findViewById(R.id.play_button);

		ImageView imageView = (ImageView)v.findViewById(R.id.movie_thumbnail);

		imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.loading_video));

		TextView notConnection = (TextView)v.findViewById(R.id.no_connection);
		loadingText = (TextView)v.findViewById(R.id.loading_text);

		if (isOnline()) {
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					progressBar = ProgressDialog.show(getActivity(), getResources().getString(R.string.movie_progress_dialog_title), getResources().getString(R.string.movie_progress_dialog_content));

					// The vnd.youtube URI is tried first; if no activity handles it, the same code
					// is opened as a web watch URL. Both calls use request code 1, which
					// onActivityResult does not check.
					try {
						startActivityForResult(new Intent(
								Intent.ACTION_VIEW, Uri
								.parse("vnd.youtube:" + code)), 1);
					} catch (ActivityNotFoundException ex) {
						startActivityForResult(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://www.youtube.com/watch?v="
										+ code)), 1);
					}
				}
			});

			String img_url = "http://img.youtube.com/vi/" + code + "/0.jpg";

			// The thumbnail URL uses the same code, and the loading placeholder stays until the
			// task finishes.
			new DownloadImageTask(imageView).execute(img_url);
		}
		else {
			imageView.setVisibility(View.GONE);
			notConnection.setVisibility(View.VISIBLE);

			loadingText.setVisibility(View.GONE);
		}
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// progressBar is only assigned in the thumbnail click handler, so an instance recreated
		// while the viewer was open has none to dismiss.
		if (progressBar != null) {
			progressBar.dismiss();
		}
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		/**
		 * Any failure while opening or decoding is printed and yields null; once the stream is
		 * open, it is closed in the finally block.
		 */
		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap thumbnail = null;
			try {

				InputStream in = new URL(urldisplay).openStream();
				try {
					thumbnail = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return thumbnail;
		}

		/**
		 * Runs on the main thread. A null result clears the image, and the play button and loading
		 * text are updated whether or not the download worked.
		 */
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);

			playButton.setVisibility(View.VISIBLE);

			loadingText.setVisibility(View.GONE);

		}
	}
}

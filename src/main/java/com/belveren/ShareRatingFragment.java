/*
 * Shows a previously captured standings image with a comment box and two share buttons, and sends
 * that image through an Android send intent. Setup follows the lifecycle: onCreateView inflates
 * the layout, then onActivityCreated stores the activity as context, opens the preferences and the
 * network singleton, and calls initUI to bind views. A click on either button checks that the
 * static bitmap in Constants exists and that the comment is not empty. It then calls share, which
 * has storeImage write the bitmap to a PNG file and puts that file's URI and the comment into the
 * intent.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Constants;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareRatingFragment extends Fragment implements View.OnClickListener {

	/** Final static variable for Current class name **/
	private static final String TAG = ShareRatingFragment.class.getSimpleName();

	private LinearLayout mParentLayout = null;

	/** Instance of an Activity reference **/
	private Activity mReferenceActivity = null;

	/**
	 * Static, so every instance of this fragment shares the activity last assigned in
	 * onActivityCreated; onResume passes it on to the ApplicationContext singleton.
	 */
	private static Context mContext = null;

	private ImageView imgRatings;
	private EditText editComment;
	private Button facebook, twitter;

	/** Instance of NetworkInterface object for api calls **/
	private NetworkInterface mNetworkApiObj = null;

	/** Variable to hold SharedPreferences object **/
	private SharedPreferences mLoginPrefrence = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewRoot = inflater.inflate(R.layout.fragment_share_rating,
				container, false);
		return viewRoot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d(TAG, "Inside OnActivityCreated()");

		// initUI looks views up through the activity, which finds them only once this fragment's
		// view is attached, so it has to run here after onCreateView.
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);

		initUI();

		// Runs after initUI because it needs mParentLayout, which initUI assigns.
		Utility.overrideFonts(mContext, mParentLayout);
	}

	@Override
	public void onResume() {
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	/** Method to initiate UI components. */
	private void initUI() {
		// Starts a timed analytics event under the given name each time the screen is set up.
		FlurryAgent.logEvent("Bruger er p\u00e5 Del Rater Screen", true);
		mParentLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.sharerating_parentlayout);

		TextView t = (TextView) mReferenceActivity
				.findViewById(R.id.title_sharerating);
		imgRatings = (ImageView) mReferenceActivity
				.findViewById(R.id.sharerating_imgStandings);
		editComment = (EditText) mReferenceActivity
				.findViewById(R.id.sharerating_editComment);
		facebook = (Button) mReferenceActivity
				.findViewById(R.id.sharerating_facebook);
		twitter = (Button) mReferenceActivity
				.findViewById(R.id.sharerating_twitter);
		facebook.setOnClickListener(this);
		twitter.setOnClickListener(this);

		Bundle bundle = this.getArguments();
		// getArguments must return a non-null bundle here. A missing ScreenShot key reads as
		// false, so the ImageView keeps whatever the layout gives it.
		if (bundle.getBoolean("ScreenShot")) {
			if (Constants.RATING_IMAGE != null)
				imgRatings.setImageBitmap(Constants.RATING_IMAGE);
		}

		Log.d(TAG, "Exiting initUI()");
	}

	/**
	 * Pops the top back-stack entry; with an empty back stack nothing happens.
	 */
	public void onBack() {
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}
	}

	private void share(String msg) {

		// Any exception from storing the image or starting the activity is caught and dropped, so
		// a failed share shows no message to the user.
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("image/png");
			Uri uri = storeImage();
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.putExtra(android.content.Intent.EXTRA_TITLE, "Fan League");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, msg);
			startActivityForResult(intent, 666);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes the rating bitmap to pic.png in the public Pictures directory, replacing any earlier
	 * file of that name, and returns a file URI for it. The quality value 80 has no effect because
	 * PNG is lossless. Flush runs before close so every compressed byte reaches the file.
	 */
	private Uri storeImage() {
		File pictureFileDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		File pictureFile = new File(pictureFileDir, "pic.png");

		FileOutputStream fileOutPutStream = null;
		try {
			fileOutPutStream = new FileOutputStream(pictureFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		Constants.RATING_IMAGE.compress(Bitmap.CompressFormat.PNG, 80,
				fileOutPutStream);

		try {
			fileOutPutStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			fileOutPutStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return Uri.fromFile(pictureFile);
	}

	/**
	 * Encodes the same bitmap in memory first, then writes the bytes to a file named image in the
	 * app's cache directory. createNewFile returns false without error when the file already
	 * exists, and opening the stream truncates it.
	 */
	private File getFile() {
		File sdCardDir = mContext.getCacheDir();
		File file = new File(sdCardDir, "image");
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		Bitmap bitmap = Constants.RATING_IMAGE;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */,
				bos);
		byte[] bitmapdata = bos.toByteArray();

		// write the bytes in file
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			fos.write(bitmapdata);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return file;
	}

	@Override
	public void onClick(View v) {
		// Both buttons take the same path. Sharing needs the bitmap and a comment of at least one
		// character: an empty box does nothing, while two spaces (length 2) still share.
		if (v == facebook) {
			if (Constants.RATING_IMAGE != null) {
				if (editComment.getText().toString().length() > 0) {
					share(editComment.getText().toString());
				}
			}
		} else if (v == twitter) {
			if (Constants.RATING_IMAGE != null) {
				if (editComment.getText().toString().length() > 0) {
					share(editComment.getText().toString());
				}
			}
		}
	}

}

package com.belveren;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.VideoView;

public class VideoActivity extends Activity {
	
	private SharedPreferences mLoginPref;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video);
		
		mLoginPref = getSharedPreferences("loginPref", MODE_PRIVATE);
		
		String PATH = "android.resource://" + getPackageName() + "/" + R.raw.onboarding;
		VideoView vv = (VideoView) findViewById(R.id.videoview);
		// The onboarding video plays when the stored sport ID is "20", handball, the only sport the
		// app offers and the one assumed while none is stored; its end leads on to the terms screen.
		if(mLoginPref.getString("sportID", "20").equalsIgnoreCase("20"))
		{
		Uri uri = Uri.parse(PATH);
			vv.setVideoURI(uri);
			vv.start();
		}
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				Intent mIntent = new Intent(VideoActivity.this,QuickStartTermConditionActivity.class);
				startActivity(mIntent);
				// Finishing here means Back from the terms screen does not return to the video.
				finish();
			}
		});
		

	}
}

package com.zennotro.age.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class splash2 extends Activity {	
	private Handler handler = new Handler();
	// Splash screen timer	
	private static int SPLASH_TIME_OUT = 4000;		@Override	
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.splash_activity2);				
		// Posts to the calling thread's looper; after 4000 ms MyActivity opens.
		handler.postDelayed(new Runnable() {			
				@Override			
				public void run() {				
						// This method will be executed once the timer is over				
						// Start your app main activity				
						Intent i = new Intent(splash2.this, MyActivity.class);	
						startActivity(i);								// close this activity				
						// Removes the splash from the back stack so Back skips it.
						finish();			
				}		
		}, SPLASH_TIME_OUT);
	}
	@Override
	protected void onDestroy() {
		// Back during the delay finishes the splash; MyActivity must not open after that.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}

package com.belverex.cfg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.widget.Toast;

import com.belverex.common.CFGInitialLoading;
import com.belverex.common.ConnectionDetector;

public class SplashActivity extends Activity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		
		ConnectionDetector connectionDetector = new ConnectionDetector(
				getBaseContext());
		// Check if Internet present
		boolean isInternetConnection = connectionDetector.isConnectingToInternet();
		// Without a connection the splash closes without starting the initial load.
		if (isInternetConnection) {
			// Internet Connection is Present
			intialLoadCall();

		} else {
			// Internet connection is not present
			Toast.makeText(getBaseContext(),"Inernet Connection is not avilable.Please check it",
							Toast.LENGTH_LONG).show();
			finish();
		}
		
	}
	
	private void close() {
		Intent in = new Intent(SplashActivity.this,
				HomeActivity.class);
		startActivity(in);
		finish();
	}
	
	private void intialLoadCall() {
		Thread welcomeThread = new Thread() {
			@Override
			public void run() {
				// This worker thread gets a Looper because Toast needs one on the thread that
				// creates it; after a failed load loop() then keeps the thread alive so the toast can
				// run.
				Looper.prepare();
				boolean isSucceffulyLoadingflg=false;
				try {
					super.run();
					isSucceffulyLoadingflg=intialLoadingAddOnsArea();
				} catch (Exception e) {
				
				} finally { 
					// HomeActivity is opened only after a complete load; on timeout the activity
					// has already been finished.
					if (isSucceffulyLoadingflg)
						close();
				}
				if (!isSucceffulyLoadingflg)
					Looper.loop();
			}
		};
		welcomeThread.start();
	}

	// Starts the initial loading once and waits until it completes or times out
	private boolean intialLoadingAddOnsArea() {
		boolean isInitialLoadflg=false,isCompletedflg=false;
		// Both flags are cleared before the loader starts, so stale values from an earlier run
		// can't end the wait.
		CFGInitialLoading.setInitialLoading(false);
		CFGInitialLoading.setConnectionTimeoutflg(false);
		while (!isInitialLoadflg) {
			if (!isCompletedflg){
				Thread myThread = new Thread(new CFGInitialLoading());
				myThread.start();
				isCompletedflg=true;
			}
			isInitialLoadflg=CFGInitialLoading.getInitialLoading();
			boolean isConnectionTimeout=CFGInitialLoading.getConnectionTimeoutflg();
			if (isConnectionTimeout) {
				Toast.makeText(getBaseContext(),
						"Mobile NetWorkConnection problem. Please try again.",
						Toast.LENGTH_LONG).show();
				finish();
				return false;
						
			}
		}
		
		return true;
	}	
}

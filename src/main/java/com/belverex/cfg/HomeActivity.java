/*
 * Opens the home screen as a fragment tab host with five icon-only tabs, each running
 * RestaurantList. The tabs differ only in the "restTypebn" string passed as the fragment's
 * arguments. onCreate must find the tab host before initializeFragmentTab runs, and setup must
 * precede any addTab call.
 */
package com.belverex.cfg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.Window;

public class HomeActivity extends FragmentActivity {
	private FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		initializeFragmentTab();
	};

	/**
	 * This method is used to intialize the tabs
	 */
	private void initializeFragmentTab() {
		try {
			// Binds the host to the support fragment manager and to the container that tab
			// fragments are placed in.
			mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
			
			Bundle bundle = new Bundle();
			bundle.putString("restTypebn","near by");
			
			Bundle bundle1 = new Bundle();
			bundle1.putString("restTypebn","Veg");
			
			Bundle bundle2 = new Bundle();
			bundle2.putString("restTypebn","Both");
			
			Bundle bundle3 = new Bundle();
			bundle3.putString("restTypebn","Bar");
			
			Bundle bundle4 = new Bundle();
			bundle4.putString("restTypebn","premium");
			
			
			mTabHost.addTab(mTabHost.newTabSpec("near by").setIndicator("", getResources().getDrawable(R.drawable.location)),
						RestaurantList.class, bundle
					);
			
			mTabHost.addTab(mTabHost.newTabSpec("Veg").setIndicator("", getResources().getDrawable(R.drawable.veg)),
					RestaurantList.class, bundle1
						);
			
			// The tag is "nonveg", but the fragment receives "Both", so any code that reads the
			// argument sees "Both".
			mTabHost.addTab(mTabHost.newTabSpec("nonveg").setIndicator("", getResources().getDrawable(R.drawable.nonveg)),
					RestaurantList.class, bundle2
						);
			
			mTabHost.addTab(mTabHost.newTabSpec("bar").setIndicator("", getResources().getDrawable(R.drawable.bar)),
					RestaurantList.class, bundle3
						);
			
			// Any exception thrown during setup is caught and ignored, which can leave the host
			// with fewer tabs.
			mTabHost.addTab(mTabHost.newTabSpec("premium").setIndicator("", getResources().getDrawable(R.drawable.premium)),
					RestaurantList.class, bundle4 
						);
			
			
		} catch (Exception ex) {

		}
		
	}
	
}

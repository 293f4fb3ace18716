/*
 * Loads the URL from the starting intent's "website" extra into the layout's WebView, with the
 * title bar removed.
 */
package com.belverex.cfg;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * Shows the restaurant's website, passed in the "website" extra.
 */
public class RestaurantWebview extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after the content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_restwebview);
		WebView webView = (WebView) findViewById(R.id.webviewRest);
		webView.loadUrl(getIntent().getStringExtra("website"));
	}
}

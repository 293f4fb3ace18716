package com.belverex.cfg;

import android.graphics.Bitmap;

/**
 * One facility of a restaurant: its icon and its name.
 */
public class RestImageDtl {

	private Bitmap image;
	private String title;

	public Bitmap getImage() {
		return image;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}

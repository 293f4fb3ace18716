/*
 * A plain data holder for one restaurant row. ListBaseAdapter reads it: restPremium equal to 1
 * shows the premium icon, a null restImage falls back to a placeholder drawable, and foodType
 * chooses the name's text colour.
 */
package com.belverex.cfg;

import android.graphics.Bitmap;

public class ItemDetails {
	

	public ItemDetails(){
	}
	private String restName;
    private String restContactNumber;
    private String restAreaName;
    private String imageLogoPath;
    /**
     * Defaults to 0 until it is set; no setter checks its value.
     */
    private int restaurantContactId;
    private String foodType;
    private Bitmap restImage;
    /**
     * A string form of premium status, separate from the restPremium int; the two are never kept
     * in step.
     */
    private String premiumRest;
    /**
     * ListBaseAdapter compares this with 1 only, so every other value, including the default 0,
     * hides the premium icon.
     */
    private int restPremium;
    

    public String getPremiumRest() {
		return premiumRest;
	}
	public void setPremiumRest(String premiumRest) {
		this.premiumRest = premiumRest;
	}
	public int getRestPremium() {
		return restPremium;
	}
	public void setRestPremium(int restPremium) {
		this.restPremium = restPremium;
	}
	public Bitmap getRestImage() {
		return restImage;
	}
	public void setRestImage(Bitmap restImage) {
		this.restImage = restImage;
	}
	public int getRestaurantContactId() {
		return restaurantContactId;
	}
	public void setRestaurantContactId(int restaurantContactId) {
		this.restaurantContactId = restaurantContactId;
	}
	public String getImageLogoPath() {
		return imageLogoPath;
	}
	public void setImageLogoPath(String imageLogoPath) {
		this.imageLogoPath = imageLogoPath;
	}
	public String getRestName() {
		return restName;
	}
	public void setRestName(String restName) {
		this.restName = restName;
	}
	public String getRestContactNumber() {
		return restContactNumber;
	}
	public void setRestContactNumber(String restContactNumber) {
		this.restContactNumber = restContactNumber;
	}
	public String getRestAreaName() {
		return restAreaName;
	}
	public void setRestAreaName(String restAreaName) {
		this.restAreaName = restAreaName;
	}
	public String getFoodType() {
		return foodType;
	}
	public void setFoodType(String foodType) {
		this.foodType = foodType;
	}

}

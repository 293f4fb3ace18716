/*
 * Drives RestaurantDetails from a tapped list row. details() taps the row, takes the intent the
 * home activity started and builds the details activity from it, then waits until the name is
 * filled in or a toast appears. The tests click the call, location, message and website icons and
 * read the intent each click starts, or get null and a toast when the restaurant lacks that data.
 * On the Veg tab, row 0 has full data, row 1 has several numbers and no logo of its own, and row 4
 * has no usable number, coordinates or website.
 */
package com.belverex.cfg;

import static cfgstub.Phone.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cfgstub.CfgServer;

import com.belverex.common.CommonMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailsTest extends HomeTabs {

	/** Taps the row of the tab's list and opens the details that it starts, once they have loaded. */
	private RestaurantDetails details(String tab, int position) {
		ListView list = open(tab);
		// The row view is built fresh from the adapter, and both the position and the id passed
		// are the row index.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = shadowOf(home).getNextStartedActivity();
		final RestaurantDetails details = Robolectric.buildActivity(RestaurantDetails.class, intent).setup().get();
		// Either condition ends the wait, so a failed load still returns the activity for the
		// toast checks.
		idleUntil("the details", () -> text(details, R.id.txtrestaurantname).length() > 0
				|| ShadowToast.getTextOfLatestToast() != null);
		return details;
	}

	private static String text(RestaurantDetails details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	private static int logoWidth(RestaurantDetails details) {
		ImageView logo = (ImageView) details.findViewById(R.id.imageRestaurant);
		// Assumes the logo drawable is a BitmapDrawable; its width tells a downloaded logo apart
		// from the placeholder.
		return ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth();
	}

	private static Intent clicked(RestaurantDetails details, int id) {
		details.findViewById(id).performClick();
		// Idles so the click's work has run before the started intent is read; the read gives null
		// when nothing was started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(details).getNextStartedActivity();
	}

	@Test
	public void tappingARowShowsItsDetailsAndFacilities() {
		RestaurantDetails details = details("Veg", 0);

		assertEquals("Green Leaf", text(details, R.id.txtrestaurantname));
		assertEquals(Color.parseColor("#008000"), ((TextView) details.findViewById(R.id.txtrestaurantname))
				.getCurrentTextColor());
		assertEquals("080-25201111", text(details, R.id.txtphonenumber));
		assertEquals("http://www.greenleaf.example", text(details, R.id.txtWebsitedisplay));
		assertEquals("Indiranagar", text(details, R.id.txtRestareaname));
		assertEquals("12, 100 Feet Road", text(details, R.id.txtRestaddress));
		assertEquals("Bangalore", text(details, R.id.txtRestcity));
		// the stand-in's logos are 40 pixels wide, the noimagebg placeholder 48
		assertEquals(40, logoWidth(details));
		assertEquals(48, logoWidth(details("Veg", 1)));
		GridView facilities = (GridView) details.findViewById(R.id.gridViewFacilities);
		assertEquals(3, facilities.getAdapter().getCount());
		// Tapping a facility icon toasts its name; position 1 of the three facilities is WI-FI.
		facilities.getAdapter().getView(1, null, facilities).findViewById(R.id.imageFacilities).performClick();
		assertEquals("WI-FI", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void whenTheServerDoesNotAnswerTheDetailsToastTheNetworkProblem() {
		open("Veg");
		// The list loads first and only then does the server stop, so only the details request
		// goes unanswered.
		CfgServer.stop();
		RestaurantDetails details = details("Veg", 0);

		assertEquals("Mobile NetWorkConnection problem. Please try again.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(details, R.id.txtrestaurantname));
		// nothing loaded, so the location icon has no coordinates to route to
		assertNull(clicked(details, R.id.imgeCurrLocation));
		assertEquals("Sorry, Location Not Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callingDialsOneNumberOffersSeveralAndRefusesNone() {
		Intent call = clicked(details("Veg", 0), R.id.imgeMakecall);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:08025201111", call.getDataString());

		RestaurantDetails several = details("Veg", 1);
		several.findViewById(R.id.imgeMakecall).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choose Number", shadowOf(picker).getTitle());
		// Item 1 of the picker is the second number.
		shadowOf(picker).clickOnItem(1);
		assertEquals("tel:9845012345", shadowOf(several).getNextStartedActivity().getDataString());

		assertNull(clicked(details("Veg", 4), R.id.imgeMakecall));
		assertEquals("Invalid Contact Number", ShadowToast.getTextOfLatestToast());

		ListView list = open("Veg");
		// The list row's own call icon dials the same digits as the details screen does.
		list.getAdapter().getView(0, null, list).findViewById(R.id.restCall).performClick();
		assertEquals("tel:08025201111", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void theLocationIconRoutesFromTheDeviceToTheRestaurant() {
		Intent route = clicked(details("Veg", 0), R.id.imgeCurrLocation);
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// saddr carries the device position and daddr the restaurant's, each written as
		// latitude,longitude.
		assertEquals("http://maps.google.com/maps?&saddr=12.9716,77.6412&daddr=12.9719,77.6412", route.getDataString());

		assertNull(clicked(details("Veg", 4), R.id.imgeCurrLocation));
		assertEquals("Sorry, Location Not Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theMessageIconTextsTheAddress() {
		Intent sms = clicked(details("Veg", 0), R.id.imgeMsg);

		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The mms-sms type and the sms_body extra hand the address to a messaging app as draft
		// text.
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("12, 100 Feet Road", sms.getStringExtra("sms_body"));
	}

	@Test
	public void theWebsiteIconShowsTheSiteOrSaysThereIsNone() {
		Intent site = clicked(details("Veg", 0), R.id.imgeUrl);
		// Feeds the website intent to RestaurantWebview to check that the URL reaches the WebView
		// unchanged.
		RestaurantWebview webview = Robolectric.buildActivity(RestaurantWebview.class, site).setup().get();
		WebView page = (WebView) webview.findViewById(R.id.webviewRest);
		assertEquals("http://www.greenleaf.example", shadowOf(page).getLastLoadedUrl());

		assertNull(clicked(details("Veg", 4), R.id.imgeUrl));
		assertEquals("Website is not avilable", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backReturnsToTheListWithoutReloadingIt() {
		ListView list = open("Veg");
		// Scrolls to row 2 so the test can check that this position survives the trip to details
		// and back.
		list.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter rows = list.getAdapter();
		RestaurantDetails details = details("Veg", 3);
		// Pausing and stopping home mimics it going to the background while details is on top.
		homeController.pause().stop();
		// Counted now because a reload on return would show another loading dialog.
		int dialogs = ShadowDialog.getShownDialogs().size();

		details.findViewById(R.id.btnBack).performClick();
		assertTrue(details.isFinishing());
		homeController.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();

		// The same adapter object shows that the list was not rebuilt on resume.
		assertSame(rows, list.getAdapter());
		assertEquals(5, rows.getCount());
		assertEquals(2, list.getFirstVisiblePosition());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void phoneNumbersKeepOnlyTheirDigits() {
		// Only the digits before the first comma are kept; null gives NA, while empty stays empty.
		assertEquals("0801234", CommonMethod.getPhoneNumber("(080) 12-34, 555"));
		assertEquals("", CommonMethod.getPhoneNumber(""));
		assertEquals("NA", CommonMethod.getPhoneNumber(null));
		// getContactDetails splits on commas and keeps only the digits of each part.
		assertArrayEquals(new CharSequence[] { "1", "2" }, CommonMethod.getContactDetails("a1,b2"));
		assertArrayEquals(new CharSequence[] { "" }, CommonMethod.getContactDetails(""));
	}
}

/*
 * Checks how each home tab fills its restaurant list: the rows and their views, the loading
 * dialogs, the premium tab's hidden buttons, paging on scroll, the per-tab not-found images and
 * the network-failure toast. Most tests open a tab through HomeTabs and read rows through its row
 * helper. Paging is driven by calling the list's scroll listener directly, and one test feeds a
 * hand-made JSON page to the fragment's private parser. CommonMethod's food-type colours are
 * checked on their own.
 */
package com.belverex.cfg;

import static cfgstub.Phone.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cfgstub.CfgServer;
import cfgstub.Phone;

import com.belverex.common.CommonMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class RestaurantListTest extends HomeTabs {

	@Test
	public void nearByListsTheNearestFirstWithEachRowsDetails() {
		ListView list = open("near by");

		// Five restaurants come back for the near-by tab, ordered by distance from the device.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Green Leaf", row(list, 0).getRestName());
		assertEquals("The Tap Room", row(list, 1).getRestName());
		View first = list.getAdapter().getView(0, null, list);
		TextView name = (TextView) first.findViewById(R.id.restName);
		assertEquals(Color.parseColor("#008000"), name.getCurrentTextColor());
		assertEquals("080-25201111", ((TextView) first.findViewById(R.id.restContactNo)).getText().toString());
		assertEquals("Indiranagar", ((TextView) first.findViewById(R.id.restArea)).getText().toString());
		// Row 0 is premium, so its marker shows; row 2 is not premium, and its marker is invisible
		// rather than gone.
		assertEquals(View.VISIBLE, first.findViewById(R.id.restPremium).getVisibility());
		assertNotNull(row(list, 0).getRestImage());
		View third = list.getAdapter().getView(2, null, list);
		assertEquals("Coastal Kitchen", row(list, 2).getRestName());
		// Row 2 has no logo, so its image stays null while row 0's image is loaded.
		assertNull(row(list, 2).getRestImage());
		assertEquals(View.INVISIBLE, third.findViewById(R.id.restPremium).getVisibility());
		View page = (View) list.getParent().getParent();
		// The near-by tab keeps the add-on and area buttons INVISIBLE, whereas the premium tab
		// sets them GONE.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.btnrestaddon).getVisibility());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.btnrestsearch).getVisibility());
	}

	@Test
	public void withLocationOffNearByOffersTheLocationSettings() {
		LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, GPSTracker reports no location, which brings up its settings
		// alert.
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		open("near by");

		AlertDialog alert = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The alert is found by its title among all shown dialogs, because other dialogs may
			// have been shown after it.
			if (dialog instanceof AlertDialog && "GPS is settings".equals(shadowOf(dialog).getTitle().toString())) {
				alert = (AlertDialog) dialog;
			}
		}
		assertNotNull(alert);
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button starts the system location settings screen.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
	}

	@Test
	public void vegBothAndBarListTheirFoodTypeWhileLoadingShows() {
		String[][] tabsAndFoodTypes = { { "Veg", "Veg" }, { "nonveg", "Both" }, { "bar", "Bar" } };
		for (String[] tab : tabsAndFoodTypes) {
			ListView list = open(tab[0]);
			assertTrue(tab[0], list.getAdapter().getCount() > 1);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				assertEquals(tab[1], row(list, i).getFoodType());
			}
		}
		// Counts every loading dialog shown in this test, not only those of these three tabs; each
		// one must carry the loading text and must have been dismissed.
		int loadingDialogs = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				assertEquals("Loading....", shadowOf((ProgressDialog) dialog).getMessage());
				assertTrue(shadowOf(dialog).hasBeenDismissed());
				loadingDialogs++;
			}
		}
		assertEquals(4, loadingDialogs);
	}

	@Test
	public void premiumListsOnlyPremiumRestaurantsWithoutButtons() {
		ListView list = open("premium");

		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(1, row(list, i).getRestPremium());
		}
		View page = (View) list.getParent().getParent();
		// GONE, unlike the near-by tab's INVISIBLE, so on this tab the buttons take up no space.
		assertEquals(View.GONE, page.findViewById(R.id.btnrestaddon).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.btnrestsearch).getVisibility());
	}

	@Test
	public void scrollingToTheEndAppendsThePagesThatRemainKeepingThePosition() throws Exception {
		final ListView list = open("Veg");
		list.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// a next page that fails is asked for again at the next end of the list
		CfgServer.stop();
		// From first row 2 with 3 of 5 rows visible, the last row is on screen; with the server
		// down, the next page fails and shows a toast.
		stopScrollingAtTheEnd(list, 3, 5);
		idleUntil("the failed page", () -> ShadowToast.getTextOfLatestToast() != null);
		CfgServer.start();
		stopScrollingAtTheEnd(list, 3, 5);
		// The second page adds two rows, growing the list from 5 to 7.
		idleUntil("the second page", () -> list.getAdapter().getCount() == 7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Curry Leaf", row(list, 6).getRestName());
		// The first visible row stays at 2, so appending does not jump the list back to the top.
		assertEquals(2, list.getFirstVisiblePosition());

		// totalRows 2: page 1 was the last, so the end of the list fetches nothing more
		int dialogs = ShadowDialog.getShownDialogs().size();
		// With 5 of 7 rows visible the end is reached again, yet no loading dialog appears because
		// no further page is asked for.
		stopScrollingAtTheEnd(list, 5, 7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	/** Scrolls from row 2 to the end of the list's rows and lets the scrolling stop there. */
	private static void stopScrollingAtTheEnd(ListView list, int visibleItemCount, int totalItemCount) {
		// Calls the scroll listener directly with first visible row 2, then reports the idle state
		// that lets the fragment act on having reached the end.
		shadowOf(list).getOnScrollListener().onScroll(list, 2, visibleItemCount, totalItemCount);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void aTabWithNoMatchShowsItsOwnNotFoundImage() {
		// With the device at 0,0 the near-by tab finds nothing.
		Phone.setLocation(0, 0);
		assertNotFoundImage(open("near by"), R.drawable.nonearbyresfound);
		String[] tabs = { "Veg", "nonveg", "bar" };
		int[] images = { R.drawable.novegresfound, R.drawable.nononvegresfound, R.drawable.nobarfound };
		for (int i = 0; i < tabs.length; i++) {
			final ListView list = open(tabs[i]);
			((RestaurantList) home.getSupportFragmentManager().findFragmentByTag(tabs[i])).callAreaAlertDialog();
			pickArea("Mysore Road");
			idleUntil("nothing found", () -> list.getAdapter().getCount() == 0);
			shadowOf(Looper.getMainLooper()).idle();
			assertNotFoundImage(list, images[i]);
		}
	}

	private static void assertNotFoundImage(ListView list, int image) {
		ImageView notFound = (ImageView) ((View) list.getParent()).findViewById(R.id.noRestaurantsFound);
		assertEquals(View.VISIBLE, notFound.getVisibility());
		// The image is compared by the drawable resource it was created from.
		assertEquals(image, shadowOf(notFound.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void whenTheServerDoesNotAnswerTheListToastsTheNetworkProblem() {
		CfgServer.stop();
		open("Veg");

		assertEquals("Mobile NetWorkConnection problem. Please try again.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void textColoursFollowTheFoodType() {
		// Lower-case veg still gets green; Non-Veg and Both share red, Bar is blue, and any other
		// type or null gives black.
		assertEquals(Color.parseColor("#008000"), CommonMethod.getTextColor("veg"));
		assertEquals(Color.RED, CommonMethod.getTextColor("Non-Veg"));
		assertEquals(Color.RED, CommonMethod.getTextColor("Both"));
		assertEquals(Color.BLUE, CommonMethod.getTextColor("Bar"));
		assertEquals(Color.BLACK, CommonMethod.getTextColor("Street Food"));
		assertEquals(Color.BLACK, CommonMethod.getTextColor(null));
	}

	@Test
	public void anEntryWithABadFieldIsSkipped() throws Exception {
		ListView list = open("bar");
		RestaurantList fragment = (RestaurantList) home.getSupportFragmentManager().findFragmentByTag("bar");
		// The second entry has isPremium 'yes' and lacks the area, logo, id and food type, so the
		// parser must drop it while keeping the first.
		JSONObject page = new JSONObject("{restaurants: ["
				+ "{restaurantName: 'Good', isPremium: 0, restaurantContactNo: '1', restaurantAreaName: 'A',"
				+ " restaurantLogoPath: 'http://www.images.example:7070/cfg/images/noimage/noimage.jpeg',"
				+ " restaurantContactId: 7, foodType: 'Bar'},"
				+ "{restaurantName: 'Bad', isPremium: 'yes', restaurantContactNo: '2'}]}");
		ReflectionHelpers.callInstanceMethod(fragment, "getRestaurantListArrayItemDtls",
				ClassParameter.from(JSONObject.class, page));

		// The bar list already held two rows, and only Good is appended, making three.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Good", row(list, 2).getRestName());
	}
}

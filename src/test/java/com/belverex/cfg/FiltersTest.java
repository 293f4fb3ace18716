/*
 * Checks the add-on and area filters of the restaurant tabs end to end. Each test opens a tab
 * through HomeTabs, ticks add-ons or picks an area in the dialogs that the tab's buttons show,
 * waits for the list's adapter to be replaced, and compares the restaurant names left in the list.
 * reloaded ends its wait only when a new adapter object is set, so a filter that refilled the old
 * adapter would time out. Two tests call CommonMethod directly, for the joined add-on string and
 * for the choice of facility icon.
 */
package com.belverex.cfg;

import static cfgstub.Phone.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belverex.common.CFGInitialLoading;
import com.belverex.common.CommonMethod;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest extends HomeTabs {

	/** Ticks the named add-ons in the tab's add-on dialog and presses OK. */
	private void tickAddOns(ListView list, String... names) {
		((View) list.getParent().getParent()).findViewById(R.id.btnrestaddon).performClick();
		// The add-on dialog is taken as the latest one shown, so no other dialog may open between
		// the click and this lookup.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView addOns = (ListView) dialog.findViewById(R.id.list_addon_list);
		// Every row must start unticked and with an icon, so a dialog that kept ticks from an
		// earlier filter fails here.
		for (int i = 0; i < addOns.getAdapter().getCount(); i++) {
			View addOn = addOns.getAdapter().getView(i, null, addOns);
			String name = ((TextView) addOn.findViewById(R.id.txtaddonName)).getText().toString();
			// the adapter gives each check box its position as its id
			CheckBox tick = (CheckBox) addOn.findViewById(i);
			assertFalse(name, tick.isChecked());
			assertNotNull(name, ((ImageView) addOn.findViewById(R.id.imgalertaddon)).getDrawable());
			// Rows that are not named stay unticked, and a name that matches no row is silently
			// ignored.
			if (Arrays.asList(names).contains(name)) {
				tick.performClick();
			}
		}
		dialog.findViewById(R.id.btn_addon_ok).performClick();
	}

	private static void reloaded(final ListView list) {
		final ListAdapter before = list.getAdapter();
		idleUntil("the reload", () -> list.getAdapter() != before);
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(names.length() == 0 ? "" : ", ").append(row(list, i).getRestName());
		}
		return names.toString();
	}

	@Test
	public void tickedAddOnsReloadTheListWithTheRestaurantsHavingAllOfThem() {
		ListView list = open("Veg");
		tickAddOns(list, "WI-FI", "Air Conditioned");
		// The count must equal the Veg add-ons that the initial loading in HomeTabs produced.
		assertEquals(CFGInitialLoading.getVegAddOns().size(), ((ListView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.list_addon_list)).getAdapter().getCount());
		reloaded(list);

		assertEquals("Green Leaf", names(list));
	}

	@Test
	public void searchByAreaWithAnAddOnFiltersByBoth() {
		ListView list = open("Veg");
		// Ticking Search By Area leads to the area dialog, which pickArea then reads as the latest
		// dialog.
		tickAddOns(list, "Search By Area", "Take Away");
		pickArea("Jayanagar");
		reloaded(list);

		assertEquals("Annapoorna Meals", names(list));
	}

	@Test
	public void theAreaButtonReloadsTheListForThePickedArea() {
		ListView list = open("bar");
		((View) list.getParent().getParent()).findViewById(R.id.btnrestsearch).performClick();
		ListView areas = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_area_list);
		assertEquals(CFGInitialLoading.getAreaList().size(), areas.getAdapter().getCount());
		pickArea("Koramangala");
		reloaded(list);

		assertEquals("Hops and Barrel", names(list));
	}

	@Test
	public void searchByAreaAloneSendsNoAddOnFilter() {
		ListView list = open("Veg");
		tickAddOns(list, "Search By Area");
		pickArea("Jayanagar");
		reloaded(list);

		RestaurantList veg = (RestaurantList) home.getSupportFragmentManager().findFragmentByTag("Veg");
		// With only Search By Area ticked, the fragment's add-on filter stays NA and the list
		// widens to every Jayanagar entry.
		assertEquals("NA", ReflectionHelpers.getField(veg, "mAddOns"));
		assertEquals("Annapoorna Meals, Curry Leaf", names(list));
	}

	@Test
	public void addOnsJoinWithCommasAndNoneGivesNA() {
		assertEquals("WI-FI,Take Away", CommonMethod.convertListtoStringAddOns(Arrays.asList("WI-FI", "Take Away")));
		assertEquals("NA", CommonMethod.convertListtoStringAddOns(Collections.<String>emptyList()));
		// Null is accepted in the same way as an empty list.
		assertEquals("NA", CommonMethod.convertListtoStringAddOns(null));
	}

	@Test
	public void facilityIconsTakeTheFirstMatchInTheirOrder() {
		// Air Conditioned wins although Smoking Area is listed first, so the method's own order of
		// checks decides, not the order in the string; Rooftop still yields the games icon.
		assertTrue(CommonMethod.getFacilities(RuntimeEnvironment.getApplication(), "Smoking Area, Air Conditioned")
				.sameAs(icon(R.drawable.ac)));
		assertTrue(CommonMethod.getFacilities(RuntimeEnvironment.getApplication(), "Kid Friendly")
				.sameAs(icon(R.drawable.kidsfriendly)));
		assertTrue(CommonMethod.getFacilities(RuntimeEnvironment.getApplication(), "Rooftop")
				.sameAs(icon(R.drawable.games)));
		// Guards against the sameAs checks passing only because every decoded icon compares equal.
		assertFalse(icon(R.drawable.ac).sameAs(icon(R.drawable.games)));
	}

	private static Bitmap icon(int id) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
	}
}

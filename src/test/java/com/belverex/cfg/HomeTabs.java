/*
 * Shared setup for the home-screen tests. Before each test it starts CfgServer, sets the device
 * location and runs the initial loading of add-ons and areas that the filter dialogs read. The
 * activity is built on the first open and reused by later calls in the same test, so after that
 * open only switches tabs.
 */
package com.belverex.cfg;

import static cfgstub.Phone.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;

import cfgstub.CfgServer;
import cfgstub.Phone;

import com.belverex.common.CFGInitialLoading;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs HomeActivity against the stand-in server, with the device in Indiranagar.
 */
abstract class HomeTabs {

	ActivityController<HomeActivity> homeController;
	HomeActivity home;

	@Before
	public void startServer() throws Exception {
		CfgServer.start();
		Phone.setLocation(Phone.LATITUDE, Phone.LONGITUDE);
		new CFGInitialLoading().run();
	}

	@After
	public void restartServer() throws Exception {
		// Starting the server again after each test undoes any CfgServer.stop, so the next test
		// finds it answering.
		CfgServer.start();
	}

	/** Opens home on the tab and waits until its list, its not-found image or a toast shows. */
	ListView open(String tab) {
		if (home == null) {
			homeController = Robolectric.buildActivity(HomeActivity.class).setup();
			home = homeController.get();
		}
		((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
		// Idles the main looper so the new tab's fragment is attached before its view is read.
		shadowOf(Looper.getMainLooper()).idle();
		final View page = home.getSupportFragmentManager().findFragmentByTag(tab).getView();
		idleUntil(tab, () -> ((ListView) page.findViewById(R.id.list_restaurant_list)).getAdapter() != null
				|| page.findViewById(R.id.noRestaurantsFound).getVisibility() == View.VISIBLE
				|| ShadowToast.getTextOfLatestToast() != null);
		return (ListView) page.findViewById(R.id.list_restaurant_list);
	}

	/** Picks the area in the area dialog that shows. */
	static void pickArea(String area) {
		ListView areas = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_area_list);
		// The position is the area's index in the loaded area list, which assumes the dialog lists
		// the areas in that same order.
		areas.performItemClick(null, CFGInitialLoading.getAreaList().indexOf(area), 0);
	}

	static ItemDetails row(ListView list, int position) {
		return (ItemDetails) list.getAdapter().getItem(position);
	}
}

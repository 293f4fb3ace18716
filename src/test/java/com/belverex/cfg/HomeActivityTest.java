/*
 * Opens each of the five home tabs by tag and checks that the tab host switched to that tab and
 * that its RestaurantList fragment received the expected restTypebn argument.
 */
package com.belverex.cfg;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTabs {

	@Test
	public void homeShowsFiveTabsEachWithItsRestaurantList() {
		// The nonveg tab asks for type Both; every other tab passes its own tag.
		String[][] tabsAndTypes = { { "near by", "near by" }, { "Veg", "Veg" }, { "nonveg", "Both" }, { "bar", "Bar" },
				{ "premium", "premium" } };
		for (String[] tab : tabsAndTypes) {
			open(tab[0]);
			FragmentTabHost tabHost = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
			assertEquals(tab[0], tabHost.getCurrentTabTag());
			RestaurantList list = (RestaurantList) home.getSupportFragmentManager().findFragmentByTag(tab[0]);
			assertEquals(tab[1], list.getArguments().getString("restTypebn"));
		}
	}
}

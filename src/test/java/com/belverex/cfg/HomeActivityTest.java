package com.belverex.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void homeShowsFiveTabsWithARestaurantListInTheCurrentOne() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		FragmentTabHost tabHost = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
		for (String tag : new String[] { "near by", "Veg", "nonveg", "bar", "premium" }) {
			assertNotNull(tag, shadowOf(tabHost).getSpecByTag(tag));
		}
		assertEquals("near by", tabHost.getCurrentTabTag());
		assertTrue(home.getSupportFragmentManager().findFragmentByTag("near by") instanceof RestaurantList);
	}
}

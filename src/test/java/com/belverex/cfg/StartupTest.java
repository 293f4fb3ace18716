/*
 * Runs SplashActivity against CfgServer and checks its three outcomes. With a network and an
 * answering server, it loads the area list and the add-ons, then finishes after starting
 * HomeActivity. With no active network, it toasts and finishes at once. With the server stopped,
 * it toasts the network problem and finishes without starting anything. Unlike the tab tests, it
 * does not run the initial loading itself, so the add-on and area lists come from the splash's own
 * load.
 */
package com.belverex.cfg;

import static cfgstub.Phone.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cfgstub.CfgServer;

import com.belverex.common.CFGInitialLoading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Before
	public void startServer() throws Exception {
		CfgServer.start();
	}

	@After
	public void restartServer() throws Exception {
		// Restarting after each test undoes the stop in the unanswered-server test.
		CfgServer.start();
	}

	@Test
	public void splashLoadsAddOnsAndAreasThenOpensHome() {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Waits for both finishing and a started activity, since either one may happen first.
		idleUntil("HomeActivity", () -> splash.isFinishing() && shadowOf(splash).peekNextStartedActivity() != null);

		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(CFGInitialLoading.getAreaList().contains("Indiranagar"));
		// "Search By Area" first, then the bar add-ons of the stand-in's data
		assertEquals("Search By Area", CFGInitialLoading.getBarAddOns().get(0).getmAddonsName());
		assertEquals("DJ / Live Music", CFGInitialLoading.getBarAddOns().get(1).getmAddonsName());
		assertEquals(5, CFGInitialLoading.getBarAddOns().size());
	}

	@Test
	public void withoutANetworkTheSplashToastsAndCloses() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what ConnectionDetector reads as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		// No wait is needed here, because the toast and the finish happen during setup.
		assertEquals("Inernet Connection is not avilable.Please check it", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void whenTheServerDoesNotAnswerTheSplashToastsAndCloses() {
		CfgServer.stop();
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idleUntil("the network toast", () -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("Mobile NetWorkConnection problem. Please try again.", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}
}

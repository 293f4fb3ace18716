/*
 * The start: runs the app as a phone would, with Robolectric as its host, against the stand-in CFG
 * server. It starts the server, gives the device a location (Robolectric's network is connected),
 * launches SplashActivity, follows it into HomeActivity and prints the tabs and the rows of the
 * current one. Run from the project folder: mvn -q test-compile exec:exec
 */
package cfgstub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belverex.cfg.HomeActivity;
import com.belverex.cfg.R;
import com.belverex.cfg.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CfgStart {

	@Test
	public void start() throws Exception {
		CfgServer.start();
		try {
			Phone.setLocation(Phone.LATITUDE, Phone.LONGITUDE);
			final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			Phone.idleUntil("the splash screen to close", splash::isFinishing);
			Intent next = shadowOf(splash).getNextStartedActivity();
			if (next == null) {
				System.out.println("The splash screen closed: " + ShadowToast.getTextOfLatestToast());
				return;
			}
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
			FragmentTabHost tabHost = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
			final ListView list = (ListView) home.findViewById(R.id.list_restaurant_list);
			final View notFound = home.findViewById(R.id.noRestaurantsFound);
			Phone.idleUntil("the restaurant list", () -> list.getAdapter() != null
					|| notFound.getVisibility() == View.VISIBLE || ShadowToast.getTextOfLatestToast() != null);

			StringBuilder tabs = new StringBuilder("Tabs:");
			List<TabHost.TabSpec> specs = ReflectionHelpers.getField(shadowOf(tabHost), "tabSpecs");
			for (TabHost.TabSpec spec : specs) {
				tabs.append(spec.getTag().equals(tabHost.getCurrentTabTag()) ? " [" + spec.getTag() + "]" : " " + spec.getTag());
			}
			System.out.println(tabs);
			ListAdapter rows = list.getAdapter();
			if (rows == null) {
				System.out.println(ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
						: "No restaurants found.");
				return;
			}
			for (int i = 0; i < rows.getCount(); i++) {
				View row = rows.getView(i, null, list);
				System.out.println("  " + text(row, R.id.restName) + " | " + text(row, R.id.restArea) + " | "
						+ text(row, R.id.restContactNo)
						+ (row.findViewById(R.id.restPremium).getVisibility() == View.VISIBLE ? " | premium" : ""));
			}
		} finally {
			CfgServer.stop();
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}

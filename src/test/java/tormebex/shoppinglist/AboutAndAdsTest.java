/*
 * Checks the About screen's text and links, that the home action on About and on a list screen
 * starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, and that every screen adds one banner AdView
 * that stays hidden. mainAboutAndList builds the screens by launching MainActivity, opening About
 * from it and then tapping its only list row, and each test walks the array it returns. The banner
 * test passes because the AdView stub reports no fill on every load.
 */
package tormebex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tormebex.shoppinglist.db.DbHelper;
import tormebex.shoppinglist.model.ShoppingList;

/** The About screen, the way home and the ad banners. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndAdsTest {

    private static String link(Activity about, int id) {
        TextView label = about.findViewById(id);
        // A span can only be tapped when the label uses LinkMovementMethod, so this is checked
        // before the span is read.
        assertTrue(label.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] spans = ((Spanned) label.getText()).getSpans(0, label.length(), URLSpan.class);
        // Each label must carry exactly one URLSpan, or spans[0] would be ambiguous.
        assertEquals(1, spans.length);
        return spans[0].getURL();
    }

    /** MainActivity, then About and a list opened from it; from is where the array starts. */
    private static Activity[] mainAboutAndList(int from) {
        // One stored list gives MainActivity a row 0 for Screens.open to tap.
        new DbHelper(RuntimeEnvironment.getApplication()).insertList(new ShoppingList(0, "Groceries", "", null, 0, 0));
        MainActivity main = Screens.launch();
        Screens.click(main, R.string.general_about);
        // This takes the About intent off the queue before open queues the list intent, so each
        // next call starts its own screen.
        Activity about = Screens.next(main);
        Activity[] screens = {main, about, Screens.open(main, 0)};
        // With from 0 the array holds main, About and the list; with from 1 it drops main, whose
        // home action is not tested.
        return java.util.Arrays.copyOfRange(screens, from, 3);
    }

    @Test
    public void aboutShowsNameVersionCopyrightAndLinks() {
        MainActivity main = Screens.launch();
        Screens.click(main, R.string.general_about);
        Activity about = Screens.next(main);

        assertEquals("Shopping List - 1.0\n\n" + about.getString(R.string.general_copyright),
                ((TextView) about.findViewById(R.id.lblCredits)).getText().toString());
        assertEquals("mailto:" + AppConstants.contactEmail, link(about, R.id.lblEmail));
        assertEquals(about.getString(R.string.activity_credits_lbl_credits) + AppConstants.contactEmail,
                ((TextView) about.findViewById(R.id.lblEmail)).getText().toString());
        assertEquals(AppConstants.websiteUrl, link(about, R.id.lblURLWebsite));
        assertEquals(AppConstants.marketUrl, link(about, R.id.lblURLMarket));
        assertEquals(AppConstants.youtubeUrl, link(about, R.id.lblURLYouTube));
        assertEquals(AppConstants.facebookUrl, link(about, R.id.lblURLFacebook));
        assertEquals(AppConstants.twitterUrl, link(about, R.id.lblURLTwitter));
    }

    @Test
    public void homeBringsBackMainActivity() {
        for (Activity screen : mainAboutAndList(1)) {
            Screens.click(screen, R.string.general_home);
            Intent home = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // The mask checks only the CLEAR_TOP bit, so other flags may also be set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Test
    public void bannersAreAddedAndStayHiddenWhenNoAdIsServed() {
        for (Activity screen : mainAboutAndList(0)) {
            LinearLayout adMob = screen.findViewById(R.id.adMob);
            assertEquals(1, adMob.getChildCount());
            assertTrue(adMob.getChildAt(0) instanceof AdView);
            // The layout stays GONE because the stub AdView fails every load with no fill.
            assertEquals(View.GONE, adMob.getVisibility());
        }
    }
}

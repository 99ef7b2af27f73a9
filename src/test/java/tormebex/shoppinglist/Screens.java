/*
 * Drives activities under Robolectric: launch and next start screens from the app's own intents,
 * click, type and row act on their views, and finish delivers a child's result to its parent.
 */
package tormebex.shoppinglist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as a user does: starts screens from the intents the app sends, clicks the
 * layouts' own buttons and hands a finished screen's result back to the screen that asked.
 */
final class Screens {

    /** MainActivity, started from the manifest's launcher intent. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // This depends on the manifest marking MainActivity as the launcher; otherwise the cast
        // fails.
        return (MainActivity) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Activity start(Intent intent) {
        try {
            // Needs an explicit component; an intent without one throws NullPointerException here.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views and
            // listeners are ready.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that from asked for last. */
    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each queued screen is started
        // once; with none queued, start gets null and fails.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Taps the row at that position of MainActivity and opens the list it shows. */
    static Activity open(MainActivity main, int position) {
        ListView lists = main.findViewById(R.id.lstShoppingLists);
        // A null view works as long as the item listener uses only the position and the id.
        lists.performItemClick(null, position, lists.getItemIdAtPosition(position));
        return next(main);
    }

    /** Clicks the view with that id, or else the button that shows that text. */
    static void click(Activity activity, int idOrText) {
        View view = activity.findViewById(idOrText);
        // When no view has that id, the number is read as a string resource and the first view
        // showing that text, searched depth first, is clicked. A miss ends in
        // NullPointerException.
        if (view == null) view = withText(activity.getWindow().getDecorView(), activity.getString(idOrText));
        view.performClick();
    }

    private static View withText(View view, String text) {
        // contentEquals compares against the CharSequence itself, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the finished screen's result back, as the system does when it closes. */
    static void finish(Activity parent, Activity child) {
        // The child's own intent identifies the request, so the parent gets back the request code
        // it started the child with.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Types into a field, replacing what it holds. */
    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The text of a row's view. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at that position of the list view, as the screen's adapter makes it. */
    static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // A null convertView makes the adapter build a new row from its current data, separate
        // from the row on screen.
        return list.getAdapter().getView(position, null, list);
    }
}

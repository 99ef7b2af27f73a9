/*
 * Holds app-wide static settings (ad unit ids and outbound profile addresses) and a helper that
 * builds the custom typeface the screens use.
 */
package tormebex.shoppinglist;

import android.content.Context;
import android.graphics.Typeface;

public class AppConstants {
	
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String websiteUrl = "http://www.sampledev.example/";
	public static String marketUrl = "market://search?q=pub:Sample-Dev";
	public static String contactEmail = "sampledev@mail.example";
	public static String twitterUrl = "https://www.twitter.com/sampledev";
	public static String facebookUrl = "https://www.facebook.com/sampledev";
	public static String youtubeUrl = "http://www.youtube.com/sampledev";

	/**
	 * Creates a new Typeface from the bundled asset on every call, so callers such as MainActivity
	 * load it once and keep the reference.
	 */
	public static Typeface loadFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/angelina.ttf");
	}
}

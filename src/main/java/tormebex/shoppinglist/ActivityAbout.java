package tormebex.shoppinglist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shows the app version, the copyright and the contact links
 * @see Activity
 */

public class ActivityAbout extends Activity {

    /** Ads **/
    private LinearLayout adContainer;
    private AdView adView;

    /**
     * Loaded once in onCreate and applied to all seven labels.
     */
    Typeface typeface;

    public void btnHome_Click(View v){
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task, this one
        // included, instead of stacking another copy on top.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        typeface = AppConstants.loadFont(this);

        // The mailto anchor makes the label open a mail app; its visible text is the credits
        // string resource followed by the address itself.
        String email = "<a href='mailto:" + AppConstants.contactEmail + "'>" + getString(R.string.activity_credits_lbl_credits) + AppConstants.contactEmail + "</a>";
        // The other five links share this form: an anchor to an AppConstants URL whose visible
        // text is a string resource.
        String website = "<a href='" + AppConstants.websiteUrl + "'>" + getString(R.string.activity_credits_lbl_website) + "</a>";
        String marketplace = "<a href='" + AppConstants.marketUrl + "'>" + getString(R.string.activity_credits_lbl_more_apps) + "</a>";
        String facebook = "<a href='" + AppConstants.facebookUrl + "'>" + getString(R.string.activity_credits_lbl_facebook) + "</a>";
        String twitter = "<a href='" + AppConstants.twitterUrl + "'>" + getString(R.string.activity_credits_lbl_twitter) + "</a>";
        String youtube = "<a href='" + AppConstants.youtubeUrl + "'>" + getString(R.string.activity_credits_lbl_youtube) + "</a>";

        // Starts empty so that, if the package lookup fails and only a stack trace is printed, the
        // credits still render as the app name followed by a dash and no version.
        String versionName="";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName = getString(R.string.app_name);
        String copyright = getString(R.string.general_copyright);
        copyright = appName + " - " + versionName + "\n"
                + "\n" + copyright;

        TextView lblCredits = (TextView)findViewById(R.id.lblCredits);
        TextView lblEmail = (TextView)findViewById(R.id.lblEmail);
        TextView lblWebsite = (TextView)findViewById(R.id.lblURLWebsite);
        TextView lblMarket = (TextView)findViewById(R.id.lblURLMarket);
        TextView lblYouTube = (TextView)findViewById(R.id.lblURLYouTube);
        TextView lblFacebook = (TextView)findViewById(R.id.lblURLFacebook);
        TextView lblTwitter = (TextView)findViewById(R.id.lblURLTwitter);


        lblCredits.setTypeface(typeface);
        lblEmail.setTypeface(typeface);
        lblWebsite.setTypeface(typeface);
        lblMarket.setTypeface(typeface);
        lblYouTube.setTypeface(typeface);
        lblFacebook.setTypeface(typeface);
        lblTwitter.setTypeface(typeface);

        // The credits are plain text; only the link labels go through Html.fromHtml, which turns
        // each anchor into a link span.
        lblCredits.setText(copyright);
        lblEmail.setText(Html.fromHtml(email));
        // Without LinkMovementMethod the anchor is drawn as a link but taps do not open it; every
        // link label below gets the same pairing.
        lblEmail.setMovementMethod (LinkMovementMethod.getInstance());

        lblWebsite.setText(Html.fromHtml(website));
        lblWebsite.setMovementMethod (LinkMovementMethod.getInstance());

        lblMarket.setText(Html.fromHtml(marketplace));
        lblMarket.setMovementMethod (LinkMovementMethod.getInstance());

        lblYouTube.setText(Html.fromHtml(youtube));
        lblYouTube.setMovementMethod (LinkMovementMethod.getInstance());

        lblFacebook.setText(Html.fromHtml(facebook));
        lblFacebook.setMovementMethod (LinkMovementMethod.getInstance());

        lblTwitter.setText(Html.fromHtml(twitter));
        lblTwitter.setMovementMethod (LinkMovementMethod.getInstance());

        //Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            // The status argument is never read, so the banner is set up whatever it reports.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                // Everything in this callback runs only after MobileAds.initialize calls back, so
                // adView and adContainer stay null until then.
                adView = new AdView(getApplicationContext());
                adView.setAdSize(AdSize.g);
                adView.setAdUnitId(AppConstants.bannerAdUnitId);
                adContainer = (LinearLayout) findViewById(R.id.adMob);
                // Kept hidden until d() is called and hidden again by onAdFailedToLoad, so no empty
                // banner space shows in between.
                adContainer.setVisibility(View.GONE);
                adContainer.addView(adView);

                AdRequest adRequest = new AdRequest.Builder().a();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        adContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void d() {
                        super.d();
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
                // Loading starts only after the listener is attached, so the first result reaches
                // d() or onAdFailedToLoad.
                adView.loadAd(adRequest);
            }

        });
    }
}

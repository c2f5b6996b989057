/*
 * Shows the result of the last test, using the static score left by the test screen, and carries a
 * banner ad. onCreate starts the ads SDK, adds an AdView sized to the screen width and loads it.
 * It then turns the score, out of 40 questions, into a percentage, a progress bar and a pass or
 * fail message. The test screen must set the score before this activity starts.
 */
package com.galronor.DmvAlabama;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Objects;

public class ScoreScreen extends AppCompatActivity {

    TextView textView;
    TextView testResult;
    ProgressBar progressBar;

    private AdView adView;
    FrameLayout adContainerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_screen);

        // The completion callback does nothing, and loadBanner below runs without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();




        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // requireNonNull throws if the theme gives no action bar. The up arrow enabled here is
            // handled by onOptionsItemSelected.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        }




        textView = findViewById(R.id.scoreText);
        testResult = findViewById(R.id.testResult);
        progressBar = findViewById(R.id.progressBarscore1);

        // A maximum of 40 gives one step per question, so the raw score fills the bar directly.
        progressBar.setMax(40);

        // 32 of 40 is the pass line. A score of 31 shows 78% (31 × 2.5 = 77.5, rounded) and fails,
        // while 32 shows 80% and passes.
        if(TestClass.score < 32){
            textView.setText(Math.round(TestClass.score*2.5) +"%");
            progressBar.setProgress(TestClass.score);
            testResult.setText("Improving ! You must try hard");
        }
        else {
            textView.setText(Math.round(TestClass.score*2.5) +"%");
            progressBar.setProgress(TestClass.score);
            testResult.setText("Congratulations ! You pass the test");
        }
    }

    /**
     * The ad size must be set on the AdView before loadAd is called.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp, the unit the adaptive banner expects. For
     * example, 1080 px at density 2.75 gives 392 dp once the int cast drops the fraction.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Any item, including the up arrow, leaves the screen as the back key does and reports the
     * event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}

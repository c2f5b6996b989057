/*
 * Runs a quiz of up to 40 questions and passes the number answered correctly to the score screen
 * through the static TestClass.score. onCreate resets that score, builds the question order, wires
 * the click handlers and shows the first question. Each answer click compares the tapped button
 * with mAnswer, colours the buttons, disables them and reveals the next button. The next button
 * loads the following question through updateQuestion and cleanButtons; after the last question it
 * shows an interstitial ad if one has loaded, then moves on to ScoreScreen. currentQuestion,
 * advanced only by updateQuestion, links the title, the bar and the end of the test.
 */
package com.galronor.DmvAlabama;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Runs one 40-question test. TestClass.questionSet picks the question set, and each entry of
 * questionOrder is an index into Questions.
 */
public class StartTest extends AppCompatActivity {

    Button answer1, answer2, answer3, answer4, nextq;
    TextView question, explanation;
    /**
     * Question indices for this run, in the order they are asked. It holds 40 entries when
     * questionSet is 0 to 14 and stays empty otherwise.
     */
    ArrayList<Integer> questionOrder = new ArrayList<Integer>();
    ImageView image, imageZoom;

    ProgressBar progressBar;

    /**
     * Supplies the question text, choices, correct answer numbers and images, each looked up by an
     * index taken from questionOrder.
     */
    private Questions mQuestions = new Questions();
    /**
     * The correct choice, 1 to 4, for the question on screen. updateQuestion sets it, and the
     * answer handlers and findTrue read it.
     */
    private int mAnswer;

    TestClass testClass = new TestClass();

    /**
     * Loaded once in onCreate so it can be ready by the end of the test. It is shown only when
     * isLoaded reports true.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The value last given to the progress bar. It rises by one each time a question is shown, so
     * it is 1 after the first question and 40 after the last.
     */
    private int progressbarValue;

    private AdView adView;
    FrameLayout adContainerView;
    ScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Closing the ad ends the test screen and opens ScoreScreen, the same step taken when no
        // ad is ready.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){

                finish();
                Intent openDrivingTest = new Intent(getApplicationContext(), ScoreScreen.class);
                startActivity(openDrivingTest);
            }
        });

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        }


        int q = TestClass.questionSet;
        // Reset before any answer is given, because the score is static and would otherwise carry
        // over from the previous test.
        TestClass.score = 0;
        // Set 0 keeps questions 0 to 39 in fixed order. Each later set k takes indices 40k to
        // 40k+39 and shuffles them, so each run asks them in a new order; for example, set 3 uses
        // 120 to 159. Any other value leaves the list empty.
        if(q == 0) {
            for(int i = 0; i < 40; i++) {
                questionOrder.add(i);
            }
        } else if(q == 1) {
            for(int i = 40; i < 80; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        } else if(q == 2) {
            for(int i = 80; i < 120; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        }else if(q == 3) {
            for(int i = 120; i < 160; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        }else if(q == 4) {
            for(int i = 160; i < 200; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        }
        else if(q == 5) {
            for(int i = 200; i < 240; i++) {
                questionOrder.add(i);

            }
            Collections.shuffle(questionOrder);
        }
        else if(q == 6) {
            for(int i = 240; i < 280; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        }
        else if(q == 7) {
            for(int i = 280; i < 320; i++) {
                questionOrder.add(i);

            }
            Collections.shuffle(questionOrder);
        }
        else if(q == 8) {
            for(int i = 320; i < 360; i++) {
                questionOrder.add(i);

            }
            Collections.shuffle(questionOrder);
        }else if(q == 9) {
            for(int i = 360; i < 400; i++) {
                questionOrder.add(i);

            }
            Collections.shuffle(questionOrder);
        }else if(q == 10) {
            for(int i = 400; i < 440; i++) {
                questionOrder.add(i);

            }
            Collections.shuffle(questionOrder);
        }else if(q == 11) {
            for(int i = 440; i < 480; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        }else if(q == 12) {
            for(int i = 480; i < 520; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        }else if(q == 13) {
            for(int i = 520; i < 560; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        }else if(q == 14) {
            for(int i = 560; i < 600; i++) {
                questionOrder.add(i);
            }
            Collections.shuffle(questionOrder);
        }
        answer1 = findViewById(R.id.answer1);
        answer2 = findViewById(R.id.answer2);
        answer3 = findViewById(R.id.answer3);
        answer4 = findViewById(R.id.answer4);

        question = findViewById(R.id.question);
        explanation = findViewById(R.id.explain);

        nextq = findViewById(R.id.nextq);
        image = findViewById(R.id.imageQ);
        imageZoom = findViewById(R.id.imageZoom);

        progressBar = findViewById(R.id.progressBar1);
        scrollView = findViewById(R.id.scrollView1);

        // Matches the 40 entries in questionOrder. The bar steps once per question shown.
        progressBar.setMax(40);


        answer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a correct pick raises the score. A wrong pick colours this button with
                // falseColor, and findTrue marks the right one so both are visible. dounclickable
                // then blocks a second tap, and scrollDown brings the next button into view.
                if(mAnswer == 1) {
                    answer1.setBackgroundColor(getResources().getColor(R.color.trueColor));
                    nextTrueColor();
                    TestClass.score = TestClass.score + 1;
                } else{
                    answer1.setBackgroundColor(getResources().getColor(R.color.falseColor));
                    nextFalseColor();
                    findTrue();
                }
                answer1.setTextColor(Color.WHITE);
                dounclickable();
                scrollDown();
            }
        });

        answer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handling as the first button, for choice 2.
                if(mAnswer == 2) {
                    answer2.setBackgroundColor(getResources().getColor(R.color.trueColor));
                    nextTrueColor();
                    TestClass.score = TestClass.score + 1;

                } else{
                    answer2.setBackgroundColor(getResources().getColor(R.color.falseColor));
                    nextFalseColor();
                    findTrue();
                }
                answer2.setTextColor(Color.WHITE);
                dounclickable();
                scrollDown();
            }
        });

        answer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handling as the first button, for choice 3.
                if(mAnswer == 3) {
                    answer3.setBackgroundColor(getResources().getColor(R.color.trueColor));
                    nextTrueColor();
                    TestClass.score = TestClass.score + 1;

                } else{
                    answer3.setBackgroundColor(getResources().getColor(R.color.falseColor));
                    nextFalseColor();
                    findTrue();
                }
                answer3.setTextColor(Color.WHITE);
                dounclickable();
                scrollDown();
            }
        });

        answer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handling as the first button, for choice 4.
                if(mAnswer == 4) {
                    answer4.setBackgroundColor(getResources().getColor(R.color.trueColor));
                    nextTrueColor();
                    TestClass.score = TestClass.score + 1;

                } else{
                    answer4.setBackgroundColor(getResources().getColor(R.color.falseColor));
                    nextFalseColor();
                    findTrue();
                }
                answer4.setTextColor(Color.WHITE);
                dounclickable();
                scrollDown();
            }
        });

        nextq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentQuestion counts the questions already shown, so a smaller value means one
                // is left. With 40 entries, indices 1 to 39 are loaded here, because onCreate
                // showed index 0.
                if (currentQuestion < questionOrder.size()) {
                    updateQuestion(questionOrder.get(currentQuestion));
                    cleanButtons();
                    nextq.setText("Continue");
                    // Stays hidden until the user answers, so a question cannot be passed over
                    // without a pick.
                    nextq.setVisibility(View.GONE);
                    // updateQuestion has already advanced currentQuestion, so the title shows a
                    // one-based position such as 5/40.
                    getSupportActionBar().setTitle(currentQuestion + "/" + questionOrder.size());
                    progressBar.setProgress(progressbarValue = progressbarValue + 1);
                } else{
                    // Once every question has been shown, the test ends through the ad if it is
                    // ready, and otherwise goes straight to ScoreScreen.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {

                        finish();
                        Intent openScoreScreen = new Intent(getApplicationContext(), ScoreScreen.class);
                        startActivity(openScoreScreen);
                    }
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed(){

                            finish();
                            Intent openScoreScreen = new Intent(getApplicationContext(), ScoreScreen.class);
                            startActivity(openScoreScreen);
                        }
                    });
                }
                // True right after the last question loads. The button that appears after
                // answering question 40 therefore reads Finish, and its next tap takes the else
                // branch above.
                if (currentQuestion == questionOrder.size()){
                    nextq.setText("Finish");
                }
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the same picture enlarged. A tap on it or the back key hides it again.
                imageZoom.setVisibility(View.VISIBLE);

            }
        });

        imageZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageZoom.setVisibility(View.GONE);

            }
        });

        // Shows the first question when the list has entries. With an empty list nothing loads and
        // the title reads 0/0.
        if (currentQuestion < questionOrder.size()) {
            updateQuestion(questionOrder.get(currentQuestion));

        }
        cleanButtons();
        nextq.setText("Continue");
        nextq.setVisibility(View.GONE);
        getSupportActionBar().setTitle(currentQuestion + "/" + questionOrder.size());
        // The bar's first step, for the question just shown.
        progressBar.setProgress(progressbarValue = progressbarValue + 1);
    }


    /**
     * The banner size is fixed from the current screen width and must be set before loadAd.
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
     * Converts the width from pixels to dp for the adaptive banner. For example, 1440 px at
     * density 3.5 gives 411 dp after the int cast drops the fraction.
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

    /**
     * Closes this screen without opening the score screen.
     */
    public void openLayout() {
        finish();
    }

    public void scrollDown(){
        // Posting defers the scroll until the current click handler has returned, after it has
        // made the next button visible.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public void onBackPressed(){

        // Back first closes the enlarged image and leaves the test only when no image is enlarged.
        if (imageZoom.getVisibility()==View.VISIBLE){
            imageZoom.setVisibility(View.GONE);
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Reveals the next button in the correct-answer colour after a right pick. nextFalseColor does
     * the same in the wrong-answer colour.
     */
    public void nextTrueColor(){
        nextq.setVisibility(View.VISIBLE);
        nextq.setTextColor(Color.WHITE);
        nextq.setBackgroundColor(getResources().getColor(R.color.trueColor));
    }

    public void nextFalseColor(){
        nextq.setVisibility(View.VISIBLE);
        nextq.setTextColor(Color.WHITE);
        nextq.setBackgroundColor(getResources().getColor(R.color.falseColor));
    }

    /**
     * Colours the button whose number equals mAnswer. It is called only after a wrong pick, so
     * both the chosen and the right choice end up coloured.
     */
    public void findTrue(){
        if(mAnswer == 1) {
            answer1.setBackgroundColor(getResources().getColor(R.color.trueColor));
            answer1.setTextColor(Color.WHITE);
        }
        if(mAnswer == 2) {
            answer2.setBackgroundColor(getResources().getColor(R.color.trueColor));
            answer2.setTextColor(Color.WHITE);
        }
        if(mAnswer == 3) {
            answer3.setBackgroundColor(getResources().getColor(R.color.trueColor));
            answer3.setTextColor(Color.WHITE);
        }
        if(mAnswer == 4) {
            answer4.setBackgroundColor(getResources().getColor(R.color.trueColor));
            answer4.setTextColor(Color.WHITE);
        }
    }

    /**
     * Index of the next entry in questionOrder to show, which also equals the number of questions
     * shown so far. updateQuestion is its only writer.
     */
    private int currentQuestion = 0;

    /**
     * num is a question index from questionOrder, not a position in the test. Every choice, the
     * answer and the image come from mQuestions by that index.
     */
    private void updateQuestion(int num) {

        question.setText(mQuestions.getQuestion(num));
        answer1.setText(mQuestions.getChoice1(num));
        answer2.setText(mQuestions.getChoice2(num));
        if (mQuestions.getChoice3(num) == "0"){
            answer3.setVisibility(View.GONE);
        } else {
            answer3.setText(mQuestions.getChoice3(num));
            answer3.setVisibility(View.VISIBLE);
        }
        if (mQuestions.getChoice4(num) == "0"){
            answer4.setVisibility(View.GONE);
        } else {
            answer4.setText(mQuestions.getChoice4(num));
            answer4.setVisibility(View.VISIBLE);
        }

        mAnswer = mQuestions.getCorrectAnswer(num);

        // The modulo keeps the image lookup inside the array even when question indices exceed its
        // length. If Images held 40 entries, question 125 would use image 5.
        int n = num%mQuestions.Images.length;


        image.setImageResource(mQuestions.Images[n]);
        imageZoom.setImageResource(mQuestions.Images[n]);

        // A zero entry marks a question with no picture, so the thumbnail is hidden.
        if (mQuestions.Images[n]== 0){
            image.setVisibility(View.GONE);
        }else {
            image.setVisibility(View.VISIBLE);
        }
        // Advanced last, so callers reading currentQuestion afterwards get a count that includes
        // the question just shown.
        currentQuestion ++ ;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the up arrow, goes through onBackPressed, so the up arrow also
        // closes an enlarged image first.
        onBackPressed();
        return true;
    }

    /**
     * Clears the colours and disabled state left by the previous answer. It runs after
     * updateQuestion, so each new question starts with all choices white and tappable.
     */
    public void cleanButtons(){
        answer1.setBackgroundColor(Color.WHITE);
        answer2.setBackgroundColor(Color.WHITE);
        answer3.setBackgroundColor(Color.WHITE);
        answer4.setBackgroundColor(Color.WHITE);
        answer1.setTextColor(Color.BLACK);
        answer2.setTextColor(Color.BLACK);
        answer3.setTextColor(Color.BLACK);
        answer4.setTextColor(Color.BLACK);
        explanation.setVisibility(View.GONE);
        answer1.setClickable(true);
        answer2.setClickable(true);
        answer3.setClickable(true);
        answer4.setClickable(true);
    }
    /**
     * Runs after each answer so the same question cannot add to the score twice.
     */
    public void dounclickable(){
        answer1.setClickable(false);
        answer2.setClickable(false);
        answer3.setClickable(false);
        answer4.setClickable(false);
    }
}

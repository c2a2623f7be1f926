/*
 * Runs a rhyming word game in which a picture from Data is shown and the player spells words with
 * on-screen letter buttons. Enter checks the typed word against the five answers for the current
 * index. Typed letters build up in guess and are mirrored in tv_rhyme. verify appends correct
 * words to tv_result and counts them in finish_lvl, and five distinct hits move to the next
 * picture through update_image. Banner, interstitial and rewarded video ads are requested in
 * onCreate, the rewarded video's load callback reveals the skip button, and that ad's lifecycle is
 * forwarded from onResume, onPause and onDestroy.
 */
package com.telnetra.rhymes;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Implementing the listener lets this activity itself receive the rewarded video callbacks
 * registered in onCreate.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    Data data = new Data();
    TextView tv_result, tv_rhyme;
    /**
     * Letters typed so far; emptied after every Enter and by clear_et.
     */
    StringBuilder guess = new StringBuilder();
    ImageView iv_rhyme;
    /**
     * mCurrentIndex indexes both Data arrays; finish_lvl counts distinct correct words found for
     * the current picture, from 0 up to 5.
     */
    int mCurrentIndex = 0,finish_lvl=0;
    ImageView iv_light;
    /**
     * Player for the latest Enter sound, kept so it can be released on the next press or in
     * onStop.
     */
    private MediaPlayer mp;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    Button bu_next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so it applies when the layout
        // is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A shown interstitial cannot be shown again, so a new one is requested on close, ready
        // for the next isLoaded check in verify or next_button.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // The listener is attached before loading so the load callback reaches this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        tv_rhyme = findViewById(R.id.tv_rhyme);
        tv_rhyme.setText("");
        tv_result = findViewById(R.id.tv_result);
        iv_rhyme = findViewById(R.id.iv_rhyme);
        iv_light = findViewById(R.id.iv_light);
        bu_next=findViewById(R.id.bu_next);
        Typeface face = Typeface.createFromAsset(getAssets(), "hero.otf");
        tv_rhyme.setTypeface(face);
        // The first picture is shown, and the skip button stays hidden until
        // onRewardedVideoAdLoaded makes it visible.
        update_image();
        bu_next.setVisibility(View.GONE);
    }

    /**
     * Once the index passes the last picture (index 20 of 20), a toast is shown, the counters are
     * reset and the activity is closed. In every case the image is scaled to zero and animated
     * back to full size.
     */
    private void update_image() {
        if(mCurrentIndex<data.images.length) {
            iv_rhyme.setImageResource(data.images[mCurrentIndex]);
        }else{
            Toast.makeText(this, "Congratulation! you have finished the game.", Toast.LENGTH_SHORT).show();
            mCurrentIndex=0;
            finish_lvl=0;
            finish();
        }
        iv_rhyme.setScaleX(0f);
        iv_rhyme.setScaleY(0f);
        iv_rhyme.animate()
                .scaleX(1f)
                .scaleY(1f)
                .start();
    }

    /**
     * A guess counts only if it equals one of the current five answers and is not already in
     * tv_result, so repeating a found word adds nothing to finish_lvl.
     */
    private void verify(String str_guess) {
        // The text before matching is snapshotted; comparing it afterwards shows whether this
        // guess added a word.
        String old_result = tv_result.getText().toString();
        String[] str_ans = data.answers[mCurrentIndex];
        for (String str_a : str_ans) {
            if (str_a.equals(str_guess)) {
                if (!tv_result.getText().toString().contains(str_guess)) {
                    tv_result.setText(tv_result.getText() + " " + str_guess);
                    finish_lvl++;
                }
            }

        }
        // A changed result lights green, while a wrong, repeated or empty guess lights red; either
        // way a 1000 ms timer restores the wight image, and onTick does nothing because only the
        // end matters.
        if (!old_result.equals(tv_result.getText().toString())) {
            iv_light.setImageResource(R.drawable.green);
            new CountDownTimer(1000, 500) {
                public void onFinish(){
                    iv_light.setImageResource(R.drawable.wight);
                }
                public void onTick(long s){
                }
            }.start();

        } else {
            iv_light.setImageResource(R.drawable.red);
            new CountDownTimer(1000, 500) {
                public void onFinish(){
                    iv_light.setImageResource(R.drawable.wight);
                }
                public void onTick(long s){
                }
            }.start();
        }
        // For example, typing cat, rat, mat, hat and bat at index 2 brings the count to 5, which
        // shows an interstitial if one is ready, resets the count and moves to index 3 with the
        // results and light cleared.
        if(finish_lvl==5) {
           if(mInterstitialAd.isLoaded()){
               mInterstitialAd.show();
           }
            finish_lvl=0;
            mCurrentIndex++;
            update_image();
            tv_result.setText("");
            iv_light.setImageResource(R.drawable.wight);
        }
    }

    /**
     * Empties both the typed word and its display.
     */
    public void clear_et(View view) {
        guess.setLength(0);
        tv_rhyme.setText(guess.toString());
    }

    /**
     * Each letter button appends its letter and refreshes the display. Delete removes the last
     * letter only when there is one, so empty input is left as is. Enter verifies, clears the
     * input and plays a sound. Views with other ids do nothing.
     */
    public void keyboard_key(View view) {
        switch (view.getId()) {
            case R.id.button_a:
                guess.append('a');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_b:
                guess.append('b');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_c:
                guess.append('c');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_d:
                guess.append('d');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_e:
                guess.append('e');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_f:
                guess.append('f');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_g:
                guess.append('g');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_h:
                guess.append('h');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_i:
                guess.append('i');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_j:
                guess.append('j');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_k:
                guess.append('k');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_l:
                guess.append('l');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_m:
                guess.append('m');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_n:
                guess.append('n');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_o:
                guess.append('o');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_p:
                guess.append('p');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_q:
                guess.append('q');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_r:
                guess.append('r');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_s:
                guess.append('s');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_t:
                guess.append('t');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_u:
                guess.append('u');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_v:
                guess.append('v');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_w:
                guess.append('w');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_x:
                guess.append('x');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_y:
                guess.append('y');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_z:
                guess.append('z');
                tv_rhyme.setText(guess.toString());
                break;
            case R.id.button_del:
                if (guess.length() > 0) {
                    guess.setLength(guess.length() - 1);
                    tv_rhyme.setText(guess.toString());
                }
                break;
            case R.id.button_enter:
                // The display always mirrors guess and is read before both are cleared below;
                // reversing the order would verify an empty string.
                verify(tv_rhyme.getText().toString());
                guess.setLength(0);
                tv_rhyme.setText(guess.toString());
                // The previous press's player is released here, and onStop releases the one
                // currently held in mp.
                if(mp !=null) {
                    mp.release();
                }
                // create returns a prepared player, so start can follow directly.
                mp= MediaPlayer.create(this,R.raw.yup);
                mp.setVolume(.5f,.5f);
                mp.start();
                break;
        }
    }
    /**
     * Nulling the field after release stops keyboard_key from releasing the same player again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(mp !=null) {
            mp.release();
            mp = null;
        }
    }
    /**
     * Skips a level. The check against 19 stops at the last picture's index, so skipping never
     * reaches the completion path in update_image. The rewarded video is preferred, with the
     * interstitial as fallback.
     */
    public void next_button(View view){
        if(mCurrentIndex<19) {
            mCurrentIndex++;
            finish_lvl=0;
            update_image();
            tv_result.setText("");
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            }
        }
    }

    /**
     * Called from onCreate and again after each close, because a shown rewarded video must be
     * reloaded before it can be shown again.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY",
                new AdRequest.Builder().build());
    }


    /**
     * The skip button is revealed once a rewarded video is available.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

        bu_next.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Requests the next video so a later skip can show one.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The level was already advanced in next_button before the video showed, so the reward needs
     * no handling.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
    /**
     * The rewarded ad is resumed, paused and destroyed together with the activity.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}

/*
 * Drives MainActivity through Robolectric, pressing its on-screen keys and checking the pictures,
 * lights, sound and ads it shows. setUp only creates the activity; each test calls start() to
 * bring it to visible and drain the main looper. Helpers press letter keys by resolving ids named
 * "button_" plus the letter at runtime, read text and drawable resource ids, and reach the ad
 * objects through private fields. Ad loads and closes are posted to the main looper, so tests idle
 * it before checking isLoaded. The sound is watched through the ShadowMediaPlayer caught by the
 * create listener.
 */
package com.telnetra.rhymes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        // The host's media: MediaPlayer.create finds only the sound registered here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.telnetra.rhymes/" + R.raw.yup),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Each MediaPlayer the activity creates replaces player with its shadow, so player always
        // holds the latest one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // Only create() runs here, so each test decides when resume, the animations and the ad
        // loads happen.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
    }

    @Test
    public void launchShowsTheFirstPictureAndRequestsTheAds() {
        View skip = activity.findViewById(R.id.bu_next);
        ImageView picture = activity.findViewById(R.id.iv_rhyme);
        TextView guess = activity.findViewById(R.id.tv_rhyme);
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(R.drawable.l1, shown(R.id.iv_rhyme));
        // The picture starts at scale 0 and reaches 1 after one second of looper time following
        // start.
        assertEquals(0f, picture.getScaleX(), 0);
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "hero.otf"), guess.getTypeface());

        start();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, picture.getScaleX(), 0);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The banner's background is set only when its posted load task runs, so a non-null
        // background proves the load was requested and delivered.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void keysTypeDelAndClearEditTheGuess() {
        start();
        type("cat");
        assertEquals("cat", text(R.id.tv_rhyme));
        click(R.id.button_del);
        assertEquals("ca", text(R.id.tv_rhyme));
        click(R.id.clear_et);
        assertEquals("", text(R.id.tv_rhyme));
        click(R.id.button_del);
        assertEquals("", text(R.id.tv_rhyme));
    }

    @Test
    public void enterChecksTheGuessLightsAndPlaysTheSound() {
        start();
        enter("bag");
        // Each accepted word is added to the result view with a leading space.
        assertEquals(" bag", text(R.id.tv_result));
        assertEquals(R.drawable.green, shown(R.id.iv_light));
        assertEquals("", text(R.id.tv_rhyme));
        assertEquals(R.raw.yup, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Kept so that after the next presses the first player can be checked as released.
        ShadowMediaPlayer first = player;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after a press, the light returns to the neutral drawable.
        assertEquals(R.drawable.wight, shown(R.id.iv_light));

        // A repeat, a word of another picture's row and an empty guess are all wrong.
        for (String wrong : new String[] {"bag", "cake", ""}) {
            enter(wrong);
            assertEquals(R.drawable.red, shown(R.id.iv_light));
            assertEquals(" bag", text(R.id.tv_result));
        }
        // Each press lets go of the sound of the press before.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
    }

    @Test
    public void fiveDifferentWordsShowTheInterstitialAndMoveOn() {
        start();
        // The repeated "bag" is rejected, so only four different words count and the picture stays
        // on the first one.
        for (String word : new String[] {"bag", "rag", "bag", "flag", "tag"}) {
            enter(word);
        }
        assertEquals(R.drawable.l1, shown(R.id.iv_rhyme));
        // The fifth different word moves to the second picture, clears the result, resets the
        // light and shows the interstitial, which uses up its load.
        enter("wag");
        assertEquals(R.drawable.l2, shown(R.id.iv_rhyme));
        assertEquals("", text(R.id.tv_result));
        assertEquals(R.drawable.wight, shown(R.id.iv_light));
        assertFalse(interstitial().isLoaded());
        // Idling runs the posted close callback, and the ad is loaded again.
        shadowOf(getMainLooper()).idle();
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void theTwentiethLevelFinishesTheGame() {
        start();
        // Twenty skips end on the last picture, l20, where five of its words end the game.
        for (int i = 0; i < 20; i++) {
            click(R.id.bu_next);
        }
        assertEquals(R.drawable.l20, shown(R.id.iv_rhyme));
        for (String word : new String[] {"bug", "rug", "plug", "jug", "slug"}) {
            enter(word);
        }
        assertEquals("Congratulation! you have finished the game.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipMovesOnAndShowsAnAd() {
        start();
        enter("bag");
        click(R.id.bu_next);
        assertEquals(R.drawable.l2, shown(R.id.iv_rhyme));
        assertEquals("", text(R.id.tv_result));
        // Skipping resets the private finish_lvl counter to 0 even after a correct word.
        assertEquals(0, (int) ReflectionHelpers.getField(activity, "finish_lvl"));
        // The first skip uses up the rewarded video and leaves the interstitial loaded.
        assertFalse(rewardedVideo().isLoaded());
        assertTrue(interstitial().isLoaded());

        // The second skip uses the interstitial instead.
        click(R.id.bu_next);
        assertEquals(R.drawable.l3, shown(R.id.iv_rhyme));
        assertFalse(interstitial().isLoaded());
        // Idling delivers both posted closes, after which both ads are loaded again.
        shadowOf(getMainLooper()).idle();
        assertTrue(rewardedVideo().isLoaded());
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void stopReleasesTheSoundAndDestroyPassesOnToTheRewardedVideo() {
        start();
        enter("bag");
        controller.pause().stop();
        // END means the player was released during stop.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        controller.destroy();
        // Destroying the rewarded video drops its listener and clears loaded.
        assertFalse(rewardedVideo().isLoaded());
    }

    private void start() {
        controller.start().resume().visible();
        // Runs tasks posted during start, such as ad loads and the banner background.
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void type(String word) {
        for (char letter : word.toCharArray()) {
            // A letter with no matching button id yields id 0, so findViewById returns null and
            // the click fails.
            click(activity.getResources().getIdentifier("button_" + letter, "id", activity.getPackageName()));
        }
    }

    private void enter(String word) {
        type(word);
        click(R.id.button_enter);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource that the image view shows. */
    private int shown(int imageViewId) {
        return shadowOf(((ImageView) activity.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    private InterstitialAd interstitial() {
        // Fields are read by name, so renaming them in MainActivity breaks these tests only at run
        // time.
        return ReflectionHelpers.getField(activity, "mInterstitialAd");
    }

    private RewardedVideoAd rewardedVideo() {
        return ReflectionHelpers.getField(activity, "mRewardedVideoAd");
    }
}

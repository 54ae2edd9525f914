/*
 * Robolectric tests that start the main screen and drive it through clicks, back presses and
 * broadcasts, checking titles, selection, ads, billing and the tone played. A listener installed
 * before each test copies audio written to the current track into a shared buffer. settle() after
 * every action waits for app threads and drains the main looper, so assertions see posted work.
 * tearDown stops audio and puts the static consent, billing and i0.r state back, so no test leaks
 * into the next.
 */
package app.ralvetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.ralvetix.ultrasonicsounds.R;

import com.appodeal.ads.i0;
import com.galileods.ads.AdsProgressBar;
import com.galileods.billing.BillingNoAds;
import com.galileods.billing.BillingRemoveAds;
import com.google.android.ump.ConsentInformation;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import unnamed.HelpFragment;
import unnamed.InterstitialAdView;
import unnamed.MainRunnable;
import unnamed.WebFragment;

@RunWith(RobolectricTestRunner.class)
public class UsMainTest {

    /**
     * Holds the captured PCM bytes of the current track, capped near 8820 bytes (0.1 s of 16-bit
     * mono at 44.1 kHz); it is locked on itself because the audio listener and toneFrequency run
     * on different threads.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ActivityController<usMain> controller;
    private usMain main;

    @Before
    public void listenToAudio() {
        // Only data from main.audioTrack counts, so an older track still draining after a switch
        // is not mixed in; the cap is checked before writing, so one last buffer can push the size
        // past 8820.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (written) {
                if (main != null && track == main.audioTrack && written.size() < 8820) written.write(data, 0, data.length);
            }
        });
    }

    @After
    public void tearDown() {
        if (main != null) main.stopAudio();
        // Static fields survive between tests in one JVM, so the config store reference, the
        // consent answer and the billing answer are reset here.
        i0.r = null;
        ConsentInformation.adsAllowed = true;
        BillingRemoveAds.answerPurchased(false);
    }

    // The main screen opens with its title, its buttons and 15 kHz selected.
    @Test
    public void startShowsMainScreen() throws Exception {
        start();
        assertTitle(R.string.toolbarTitle, false);
        for (int id : new int[]{R.id.buttonTest, R.id.buttonMode15KHz, R.id.buttonMode16KHz, R.id.buttonMode17KHz, R.id.buttonMode18KHz,
                R.id.buttonMode19KHz, R.id.buttonMode20KHz, R.id.buttonModeAuto, R.id.toggleSound, R.id.buttonHelp, R.id.us_billingButton}) {
            // Each listed control must be on screen with non-empty text; the cast also requires
            // each one to be a TextView.
            assertTrue(main.findViewById(id).isShown() && ((TextView) main.findViewById(id)).getText().length() > 0);
        }
        // Selection is checked both in the wrapper's checked flag and in the view's selected
        // state, since setPressed sets both.
        assertTrue(main.mode15KhzButton.checked && main.findViewById(R.id.buttonMode15KHz).isSelected());
        assertFalse(main.testButton.checked || main.findViewById(R.id.buttonTest).isSelected());
        assertTrue(main.settingsMenuItem.isVisible());
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
    }

    // A build that is not debuggable, on an emulator-like device, tells so and closes.
    @Test
    public void releaseBuildOnEmulatorCloses() {
        // Clearing the debuggable flag sends the app down its release path on Robolectric's
        // device.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        // Only create() runs, because the activity finishes during creation.
        usMain closed = Robolectric.buildActivity(usMain.class).create().get();
        assertEquals(closed.getString(R.string.toastNoEmulator), ShadowToast.getTextOfLatestToast());
        assertTrue(closed.isFinishing());
    }

    // The toggle plays a 15 kHz tone at full volume; off stops it and restores the volume.
    @Test
    public void soundToggleStartsAndStopsTone() throws Exception {
        start();
        int saved = main.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = main.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The starting volume must be below the maximum, or the raise and the restore below could
        // not be told apart.
        assertTrue(saved < max);
        click(R.id.toggleSound);
        // With about 4410 samples, one crossing more or less moves the estimate by about 5 Hz
        // (44100 / 2 / 4409), well inside the 100 Hz tolerance.
        assertEquals(15000, toneFrequency(), 100);
        assertEquals(max, main.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(R.id.toggleSound);
        // With the toggle off no track is current, so the listener captures nothing and
        // toneFrequency returns 0.
        assertNull(main.audioTrack);
        assertEquals(0, toneFrequency(), 0);
        assertEquals(saved, main.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    // A choice while off plays nothing; with ads it waits for the progress screen, without ads it plays at once.
    @Test
    public void frequencyChoiceRestartsTone() throws Exception {
        start();
        // Choosing a mode while sound is off only moves the selection: no track is created and no
        // screen is launched.
        click(R.id.buttonMode17KHz);
        assertTrue(main.mode17KhzButton.checked && !main.mode15KhzButton.checked);
        assertNull(main.audioTrack);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(R.id.toggleSound);
        assertEquals(17000, toneFrequency(), 100);
        click(R.id.buttonMode18KHz);
        // With sound on and ads not bought, a new choice first launches the progress screen
        // instead of playing.
        assertEquals(AdsProgressBar.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(main.audioTrack);
        // Returning from the progress screen is driven by pause and resume, and only after that
        // does the chosen 18 kHz play.
        controller.pause().resume();
        assertEquals(18000, toneFrequency(), 100);
        // Once No Ads is bought, the test button plays at once, here at 4 kHz, without launching a
        // progress screen.
        BillingRemoveAds.answerPurchased(true);
        click(R.id.us_billingButton);
        answerBilling();
        click(R.id.buttonTest);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(4000, toneFrequency(), 100);
    }

    // Auto mode steps every few seconds, after 20 kHz to 15 kHz, and stops stepping when off.
    @Test
    public void autoModeStepsThroughModes() throws Exception {
        start();
        // Starting at 20 kHz exercises the wrap: the first auto step must land on 15 kHz.
        click(R.id.buttonMode20KHz);
        click(R.id.toggleSound);
        click(R.id.buttonModeAuto);
        assertTrue(main.autoModeButton.checked);
        // Idling the looper by AUTO_MODE_DELAY runs the one step that is due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MainRunnable.AUTO_MODE_DELAY));
        assertTrue(main.mode15KhzButton.checked);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MainRunnable.AUTO_MODE_DELAY));
        assertTrue(main.mode16KhzButton.checked);
        // The tone follows each step, so after two steps it plays 16 kHz.
        assertEquals(16000, toneFrequency(), 100);
        click(R.id.buttonModeAuto);
        // Three delays with auto off would leave room for three steps, yet the selection stays on
        // 16 kHz.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3 * MainRunnable.AUTO_MODE_DELAY));
        assertTrue(main.mode16KhzButton.checked && !main.autoModeButton.checked);
    }

    // Help opens with its title and back arrow; the arrow closes it.
    @Test
    public void helpOpensAndArrowCloses() throws Exception {
        start();
        click(R.id.buttonHelp);
        // Help is placed in us_first_frame, which must be empty again after closing.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.us_first_frame) instanceof HelpFragment);
        assertTitle(R.string.helpTitle, true);
        assertFalse(main.settingsMenuItem.isVisible());
        // android.R.id.home is the id that the action bar's up arrow sends.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.us_first_frame));
        assertTitle(R.string.toolbarTitle, false);
        assertTrue(main.settingsMenuItem.isVisible());
    }

    // Settings opens its page; back leaves the page first, then settings.
    @Test
    public void settingsBackLeavesPageThenSettings() throws Exception {
        start();
        ((Toolbar) main.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        settle();
        assertEquals(View.GONE, main.subMainLayout.getVisibility());
        assertTitle(R.string.settingsTitle, true);
        main.settingsFragment.rootView.findViewById(R.id.fragmentText).performClick();
        settle();
        WebFragment page = main.settingsFragment.webFragment;
        assertTrue(page.showing);
        // The page's HTML comes from the settingsAboutPage string and is loaded as data, not as a
        // URL.
        assertEquals(main.getString(R.string.settingsAboutPage), shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
        assertEquals(main.getString(R.string.settingsAbout), main.getSupportActionBar().getTitle());
        // The first back steps out of the page and the second out of settings; each one restores
        // the title beneath it.
        pressBack();
        assertFalse(page.showing);
        assertNull(main.settingsFragment.webFragment);
        assertTitle(R.string.settingsTitle, true);
        pressBack();
        assertNull(main.settingsFragment);
        assertEquals(View.VISIBLE, main.subMainLayout.getVisibility());
        assertTitle(R.string.toolbarTitle, false);
    }

    // No Ads: unpaid leaves the ads, paid removes them and is read back at the next start; no network, no billing.
    @Test
    public void noAdsPurchaseIsKept() throws Exception {
        start();
        click(R.id.us_billingButton);
        // Unpaid: the billing screen opened is BillingRemoveAds, and its answer keeps the ads and
        // the plain No Ads icon.
        assertEquals(BillingRemoveAds.class.getName(), answerBilling().getComponent().getClassName());
        assertEquals(R.drawable.no_ads, shadowOf(main.billingButton.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        // answerPurchased(true) makes the next billing screen report a purchase.
        BillingRemoveAds.answerPurchased(true);
        click(R.id.us_billingButton);
        answerBilling();
        assertEquals(R.drawable.no_ads_purchased, shadowOf(main.billingButton.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, main.adContainer.getVisibility());
        // Clearing the in-memory flag before restarting shows that the purchased look comes from
        // the kept value.
        ApplicationUltrasonicSounds.instance.noAdsPurchased = false;
        start();
        assertEquals(R.drawable.no_ads_purchased, shadowOf(main.billingButton.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, main.adContainer.getVisibility());
        // With no active network, the billing button only shows the no-internet toast and opens
        // nothing.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.us_billingButton);
        assertEquals(main.getString(R.string.toastNoInternet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // After consent the banner placeholder loads; the progress screen's DESTROY ends the interstitial.
    @Test
    public void bannerLoadsAfterConsent() throws Exception {
        start();
        // Two seconds of looper time let consent and the banner load finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.adManager.isLoaded());
        assertEquals(1, main.adContainer.getChildCount());
        click(R.id.toggleSound);
        click(R.id.buttonMode16KHz);
        InterstitialAdView interstitial = main.interstitial;
        // While the progress screen is open, the interstitial is still alive and the activity is
        // not ready.
        assertFalse(interstitial.destroyed || main.isActivityReady);
        // Running the launched progress screen with its own intent and then idling must reach the
        // state that MainReceiver's DESTROY branch sets.
        Robolectric.buildActivity(AdsProgressBar.class, shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(interstitial.destroyed && main.isActivityReady);
        assertNull(main.interstitial);
    }

    // Refused consent offers No Ads and loads no banner.
    @Test
    public void refusedConsentOffersNoAds() throws Exception {
        // Set before start so that the first consent check already refuses.
        ConsentInformation.adsAllowed = false;
        start();
        // Refusal opens BillingNoAds by itself, with no click needed.
        assertEquals(BillingNoAds.class.getName(), answerBilling().getComponent().getClassName());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(main.adManager.isLoaded());
        assertEquals(0, main.adContainer.getChildCount());
    }

    // A SHOW broadcast shows its message, not while minimized; back closes it.
    @Test
    public void notificationShowsMessage() throws Exception {
        start();
        // While paused, a SHOW opens nothing; after resume, the same message opens.
        controller.pause();
        broadcastShow("<p>Hello</p>");
        assertNull(main.currentFragment);
        controller.resume();
        broadcastShow("<p>Hello</p>");
        assertTrue(main.fragmentOpen);
        // The message reaches the WebView unchanged, as HTML data.
        assertEquals("<p>Hello</p>", shadowOf(main.currentFragment.webView).getLastLoadDataWithBaseURL().data);
        assertEquals(main.getString(R.string.actionBarTitleNotification), main.getSupportActionBar().getTitle());
        pressBack();
        assertFalse(main.fragmentOpen);
        assertNull(main.currentFragment);
        assertTitle(R.string.toolbarTitle, false);
    }

    // The startup config gives the country and the restricted flag.
    @Test
    public void startupConfigSetsCountry() throws Exception {
        // Pipe-separated config in which field 1 holds the country code and field 2 the name;
        // commit() writes it before start reads it.
        i0.r.edit().putString(i0.R0(""), "0|DE|Germany|3|4|5|6|7|8|9||11").commit();
        start();
        assertEquals("DE", main.getCountryCode());
        assertEquals("Germany", main.getCountryName());
        assertTrue(ApplicationUltrasonicSounds.instance.restricted);
    }

    /**
     * setup() drives the activity to resumed and visible, and settle then lets the startup threads
     * finish.
     */
    private void start() throws Exception {
        controller = Robolectric.buildActivity(usMain.class).setup();
        main = controller.get();
        settle();
    }

    // Let the app's threads end and run what they posted to the main thread:
    private void settle() throws Exception {
        // Ten rounds of a 20 ms sleep and an idle let threads started by posted work post their
        // own follow-ups, which a single idle could miss.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Each click is followed by settle so the work it starts is finished before any assertion.
     */
    private void click(int id) throws Exception {
        main.findViewById(id).performClick();
        settle();
    }

    private void pressBack() throws Exception {
        // Down then up, like a real key press, so the activity's back handling runs.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private void broadcastShow(String message) throws Exception {
        main.sendBroadcast(new Intent("SHOW").setPackage(main.getPackageName()).putExtra("message", message));
        settle();
    }

    /**
     * Checks both the title text and whether the up arrow flag DISPLAY_HOME_AS_UP is on.
     */
    private void assertTitle(int title, boolean backArrow) {
        ActionBar bar = main.getSupportActionBar();
        assertEquals(main.getString(title), bar.getTitle());
        assertEquals(backArrow, (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    // Run the billing stand-in on the screen's last launch and hand its answer back:
    private Intent answerBilling() throws Exception {
        // Pops the next intent the screen started; it must name a billing screen or the lookup
        // below fails.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The launched class is loaded from the intent's component name and created with that same
        // intent.
        Activity billing = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create().get();
        // Its result code and data go back to the main screen as if the launched screen had
        // finished.
        shadowOf(main).receiveResult(intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        settle();
        return intent;
    }

    // The frequency of the tone written now, from its zero crossings over 0.1 s (0 when nothing is written):
    private double toneFrequency() throws Exception {
        synchronized (written) {
            // Earlier bytes are dropped so that only the tone playing from now on is measured.
            written.reset();
        }
        // Waits up to 100 × 20 ms = 2 s for 8820 bytes; with no tone it gives up after that and
        // measures whatever it has.
        for (int i = 0; i < 100 && written.size() < 8820; i++) Thread.sleep(20);
        ShortBuffer samples;
        synchronized (written) {
            samples = ByteBuffer.wrap(written.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        }
        int crossings = 0;
        // Counts sign changes between neighbouring samples; a sine crosses zero twice per cycle.
        for (int i = 1; i < samples.limit(); i++) if ((samples.get(i) >= 0) != (samples.get(i - 1) >= 0)) crossings++;
        // frequency = crossings × 44100 / 2 / (n − 1): for example, 4410 samples with 3000
        // crossings give 3000 × 22050 / 4409 ≈ 15003 Hz, and fewer than two samples give 0.
        return samples.limit() < 2 ? 0 : crossings * 44100.0 / 2 / (samples.limit() - 1);
    }
}

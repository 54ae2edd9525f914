package app.ralvetix;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;

import app.ralvetix.ultrasonicsounds.R;

import com.appodeal.ads.i0;
import com.galileods.ads.AdsProgressBar;
import com.galileods.billing.BillingNoAds;
import com.galileods.billing.BillingRemoveAds;
import com.google.android.ump.UserMessagingPlatform;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

import unnamed.AdLayoutListener;
import unnamed.AdManager;
import unnamed.AdsApplication;
import unnamed.AudioTrackHelper;
import unnamed.BaseActivity;
import unnamed.BillingCheckThread;
import unnamed.BillingResultCallback;
import unnamed.ConsentTask;
import unnamed.HelpFragment;
import unnamed.InterstitialAdView;
import unnamed.MainReceiver;
import unnamed.MainRunnable;
import unnamed.ReceiverHelper;
import unnamed.RetryRunnable;
import unnamed.RewardedAdView;
import unnamed.SelectorButton;
import unnamed.SelectorClickListener;
import unnamed.SettingsFragment;
import unnamed.SettingsMenuClickListener;
import unnamed.StartupThread;
import unnamed.ToggleSelector;
import unnamed.ToneRunnable;
import unnamed.WebFragment;
import unnamed.WorkerThread;

public class usMain extends BaseActivity implements SelectorClickListener, View.OnClickListener {

    public ActivityResultLauncher<Intent> mStartForResult;
    public final Object mLock = new Object();
    public RelativeLayout mainLayout;
    public RelativeLayout subMainLayout;
    public RelativeLayout adContainer;
    public ToggleSelector soundToggle;
    public HelpFragment helpFragment;
    public SettingsFragment settingsFragment;
    public SelectorButton testButton, mode15KhzButton, mode16KhzButton, mode17KhzButton, mode18KhzButton, mode19KhzButton, mode20KhzButton;
    public SelectorButton helpButton, autoModeButton;
    public MenuItem settingsMenuItem;
    // Audio Settings:
    public AudioManager audioManager;
    public AudioTrack audioTrack;
    public int savedVolume;
    public int modeIndex;
    // Auto Mode Settings:
    public boolean frequencyChangePending;
    public Boolean[] modeFlags;
    public String configData;

    public boolean isActivityReady;

    public boolean resumedOnce;

    public static final int DEFAULT_MODE = 0;

    // Ad Setup:
    public AdManager adManager;
    public InterstitialAdView interstitial;
    public RewardedAdView rewardedAd;
    public int counter;
    public int retryCount;
    // Fragment Settings:
    public WebFragment currentFragment;
    public boolean fragmentOpen;
    // Broadcast Receiver Setup:
    public MainReceiver receiver;
    public IntentFilter receiverFilter;
    // Processing Tasks:
    public Handler handler;
    public MainRunnable stopTask;

    public boolean noAdsPurchaseRequested;
    public boolean noAdsPurchased;
    public String pendingData;
    // Billing Button:
    public AppCompatButton billingButton;
    public boolean billingButtonReady;

    public static boolean hasInternetAccess(usMain usmain) {

        boolean result = false;

        if (!usmain.noAdsPurchased) {

            HttpURLConnection urlc;
            boolean retry = false, bandwidthOk = false;

            // Probe the server; after a connect failure retry once when the upstream link is fast enough:
            if (i0.r0(usmain)) {
                try {
                    urlc = (HttpURLConnection) (new URL(i0.R0(""))).openConnection();
                    urlc.connect();
                    if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        result = true;
                    }
                    urlc.disconnect();
                } catch (ConnectException | UnknownHostException ex) {
                    retry = true;
                } catch (Exception ignored) {
                }
                if (retry) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        NetworkCapabilities nc = null;
                        ConnectivityManager cm = (ConnectivityManager) usmain.getSystemService(Context.CONNECTIVITY_SERVICE);
                        Network n = cm.getActiveNetwork();
                        if (n != null) {
                            nc = cm.getNetworkCapabilities(n);
                        }
                        bandwidthOk = nc != null && (nc.getLinkUpstreamBandwidthKbps() > 255);
                    }
                    if (bandwidthOk) {
                        try {
                            urlc = (HttpURLConnection)
                                    (new URL(i0.R0(""))).openConnection();
                            urlc.connect();
                            if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                result = true;
                            }
                            urlc.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            if (result) {
                usmain.getHandler().post(new MainRunnable(usmain, 2));
            }
        }
        return result;
    }

    public static void updateAdState(usMain usmain, boolean adAllowed, boolean adSdkInitialized) {
        ((AdsApplication) usmain.getApplication()).adAllowed = adAllowed;
        ((AdsApplication) usmain.getApplication()).adSdkInitialized = adSdkInitialized;
        ((AdsApplication) usmain.getApplication()).adEnabled = adAllowed;
        if (!adAllowed && adSdkInitialized) {
            if (!usmain.noAdsPurchaseRequested && !usmain.noAdsPurchased) {
                usmain.requestNoAdsPurchase();
            }
        }
    }

    public static void startBillingCheck(usMain usmain) {
        synchronized (usmain.mLock) {
            if (!usmain.billingButtonReady) {
                usmain.updateBillingButton();
            }
        }
        new BillingCheckThread(usmain).start();
    }

    public static void checkConfigFlag(usMain usmain) {
        if ((usmain.configData.length() > 0) && (usmain.configData.split("\\|").length > 10)) {

            ApplicationUltrasonicSounds app = (ApplicationUltrasonicSounds) usmain.getApplication();

            String envFlag = usmain.configData.split("\\|")[10];

            app.restricted = envFlag.length() == 0;

            String[] envFlags = {"", "", "", "", "", "", ""};

            for (int i = 0; i < envFlags.length; i++) {
                if (i0.R0(envFlags[i]).equals(envFlag.replace(",", " ").replace(".", " ")
                        .replaceAll("", " ").trim().toLowerCase(Locale.ENGLISH))) {
                    app.restricted = true;
                    break;
                }
            }
        }
    }

    public final synchronized void playTone(double freq) {

        // Start Audio Thread:
        new Thread(new ToneRunnable(this, freq), Integer.toString(modeIndex)).start();
    }

    public final void selectModeButton(final SelectorButton newButton) {

        testButton.setPressed(newButton.getId() == testButton.getId());
        mode15KhzButton.setPressed(newButton.getId() == mode15KhzButton.getId());
        mode16KhzButton.setPressed(newButton.getId() == mode16KhzButton.getId());
        mode17KhzButton.setPressed(newButton.getId() == mode17KhzButton.getId());
        mode18KhzButton.setPressed(newButton.getId() == mode18KhzButton.getId());
        mode19KhzButton.setPressed(newButton.getId() == mode19KhzButton.getId());
        mode20KhzButton.setPressed(newButton.getId() == mode20KhzButton.getId());
    }

    public final void handleBackAction(Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "WebBackPressed":
                    if (fragmentOpen) {
                        fragmentOpen = false;
                        currentFragment = null;
                    }
                    break;
                case "SettingsBackPressed":
                    // Fragment Settings:
                    settingsFragment = null;
                    subMainLayout.setVisibility(View.VISIBLE);
                    break;
                case "HelpBackPressed":
                    // Fragment Help:
                    helpFragment = null;
                    break;
            }
        }
    }

    public final void updateBillingButton() {
        synchronized (mLock) {
            billingButtonReady = true;
            billingButton.setBackgroundResource((ApplicationUltrasonicSounds.instance.noAdsPurchased)
                    ? R.drawable.no_ads_purchased : R.drawable.no_ads);
            noAdsPurchased = ApplicationUltrasonicSounds.instance.noAdsPurchased;
            adContainer.setVisibility((noAdsPurchased) ? View.GONE : View.VISIBLE);
        }
    }

    public final synchronized void stopAudio() {
        // Stop Audio Track:
        if (audioTrack != null) {
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        }
        // Restore Volume Level:
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();

        // Consume the volume keys:
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                break;
            default:
                return super.dispatchKeyEvent(event);
        }
        return true;
    }

    public final void runStartupTask(int eventAction) {

        new StartupThread(this, 2).start();

        loadAdAndOpen(eventAction);
    }

    public final void loadAdAndOpen(int eventAction) {

        isActivityReady = false;

        ConsentTask consentTask = new ConsentTask(this);
        consentTask.activity = this;
        consentTask.action = eventAction;
        consentTask.consentInformation = UserMessagingPlatform.getConsentInformation(this);

        new WorkerThread(consentTask, 2).start();

        if (consentTask.action == 3) {
            // Start Progress Bar Activity:
            consentTask.activity.startActivity(new Intent(consentTask.activity, AdsProgressBar.class));
        }
    }

    @Override
    public final void onBackPressed() {
        if (helpFragment != null) {
            if (helpFragment.getActivity() != null) {
                helpFragment.getActivity().getSupportFragmentManager().beginTransaction().remove(helpFragment).commit();
                if (helpFragment.menuItem != null) helpFragment.menuItem.setVisible(true);
                if (helpFragment.rootView != null) helpFragment.rootView.setVisibility(View.GONE);
                ((usMain) helpFragment.getActivity()).getTitleBar().setBackEnabled(false);
                ((usMain) helpFragment.getActivity()).getTitleBar().setTitleResource(R.string.toolbarTitle);
                ((usMain) helpFragment.getActivity()).handleBackAction(new Intent("HelpBackPressed"));
            }
        } else if (settingsFragment != null) {
            if (settingsFragment.webFragment != null) {
                settingsFragment.webFragment.goBack();
                // Release the web fragment once it is no longer showing:
                if (!settingsFragment.webFragment.showing) {
                    settingsFragment.webFragment = null;
                }
                settingsFragment.restoreView();
            } else if (settingsFragment.getActivity() != null && ((usMain) settingsFragment.getActivity()).isActivityReady) {
                settingsFragment.getActivity().getSupportFragmentManager().beginTransaction().remove(settingsFragment).commit();
                if (settingsFragment.menuItem != null) settingsFragment.menuItem.setVisible(true);
                if (settingsFragment.rootView != null) settingsFragment.rootView.setVisibility(View.GONE);
                ((usMain) settingsFragment.getActivity()).getTitleBar().setBackEnabled(false);
                ((usMain) settingsFragment.getActivity()).getTitleBar().setTitleResource(R.string.toolbarTitle);
                ((usMain) settingsFragment.getActivity()).handleBackAction(new Intent("SettingsBackPressed"));
            }
        } else if (currentFragment != null) {
            currentFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

        if (i0.r0(this)) {
            if (mStartForResult != null) {
                if (!adManager.isLoaded()) scheduleRetry(0);
                // Start Billing Activity:
                mStartForResult.launch(new Intent(this, BillingRemoveAds.class).setAction("")
                        .putExtra("", ApplicationUltrasonicSounds.instance.noAdsPurchased));
            }
        } else {
            i0.C0(this, R.string.toastNoInternet);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((Build.FINGERPRINT.toLowerCase(Locale.ENGLISH).contains("generic")
                || Build.FINGERPRINT.toLowerCase(Locale.ENGLISH).contains("unknown")
                || Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains("genymotion")
                || Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains("unknown")
                || Build.PRODUCT.toLowerCase(Locale.ENGLISH).contains("emulator")
                || Build.PRODUCT.toLowerCase(Locale.ENGLISH).contains("simulator")
                || Build.PRODUCT.toLowerCase(Locale.ENGLISH).contains("sdk")
                || Build.PRODUCT.toLowerCase(Locale.ENGLISH).contains("")
                || Build.MODEL.toLowerCase(Locale.ENGLISH).contains("appcrawler")
                || Build.MODEL.toLowerCase(Locale.ENGLISH).contains("emulator")
                || Build.MODEL.toLowerCase(Locale.ENGLISH).contains("generic")
                || Build.MODEL.toLowerCase(Locale.ENGLISH).contains("runtime")
                || Build.MODEL.toLowerCase(Locale.ENGLISH).contains("sdk")
                || Build.BRAND.toLowerCase(Locale.ENGLISH).contains("chromium")
                || Build.BRAND.toLowerCase(Locale.ENGLISH).contains("generic")
                || Build.HARDWARE.toLowerCase(Locale.ENGLISH).contains("goldfish")
                || Build.HARDWARE.toLowerCase(Locale.ENGLISH).contains("ranchu")
                || Build.HARDWARE.toLowerCase(Locale.ENGLISH).contains("")
                || Build.DEVICE.toLowerCase(Locale.ENGLISH).contains("generic")
                || Build.DEVICE.toLowerCase(Locale.ENGLISH).contains("emulator")) && !i0.p0(this)) {

            i0.C0(this, R.string.toastNoEmulator);

            finish();

        } else {
            setContentView(R.layout.us_main);
            if (getHandler() != null) {
                getHandler().post(new MainRunnable(this, 0));
            }
            getTitleBar().setTitleResource(R.string.toolbarTitle);
            // Set Layout Controls:
            mainLayout = findViewById(R.id.relativeLayout);
            subMainLayout = findViewById(R.id.layoutSubMain);
            adContainer = findViewById(R.id.adView);
            billingButton = findViewById(R.id.us_billingButton);
            soundToggle = new ToggleSelector(this);
            testButton = new SelectorButton(this, R.id.buttonTest);
            helpButton = new SelectorButton(this, R.id.buttonHelp);
            autoModeButton = new SelectorButton(this, R.id.buttonModeAuto);
            mode15KhzButton = new SelectorButton(this, R.id.buttonMode15KHz);
            mode16KhzButton = new SelectorButton(this, R.id.buttonMode16KHz);
            mode17KhzButton = new SelectorButton(this, R.id.buttonMode17KHz);
            mode18KhzButton = new SelectorButton(this, R.id.buttonMode18KHz);
            mode19KhzButton = new SelectorButton(this, R.id.buttonMode19KHz);
            mode20KhzButton = new SelectorButton(this, R.id.buttonMode20KHz);
            // Scale content on large screens:
            if ((getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                final LinearLayout contentLayout = findViewById(R.id.layoutContent);
                float screenWidth = getResources().getDisplayMetrics().widthPixels / (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
                int widthStatus = 0;
                if (screenWidth >= 720.0f) {
                    widthStatus = 720;
                } else if (screenWidth >= 600.0f) {
                    widthStatus = 600;
                } else if (screenWidth >= 480.0f) {
                    widthStatus = 480;
                } else if (screenWidth >= 360.0f) {
                    widthStatus = 360;
                } else if (screenWidth >= 320.0f) {
                    widthStatus = 320;
                }
                float scaleFactor = 1.25f;
                if (widthStatus >= 720) {
                    scaleFactor = 1.75f;
                }
                // Apply Transformation:
                contentLayout.setScaleX(scaleFactor);
                contentLayout.setScaleY(scaleFactor);
            }
            if (adContainer.getViewTreeObserver().isAlive()) {
                adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                        new AdLayoutListener(this, 4));
            }
            // Add Selector Listeners:
            soundToggle.setSelectorClickListener(this);
            testButton.setSelectorClickListener(this);
            helpButton.setSelectorClickListener(this);
            autoModeButton.setSelectorClickListener(this);
            mode15KhzButton.setSelectorClickListener(this);
            mode16KhzButton.setSelectorClickListener(this);
            mode17KhzButton.setSelectorClickListener(this);
            mode18KhzButton.setSelectorClickListener(this);
            mode19KhzButton.setSelectorClickListener(this);
            mode20KhzButton.setSelectorClickListener(this);
            findViewById(R.id.us_billingButton).setOnClickListener(this);
            // Set Audio Settings:
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            modeIndex = DEFAULT_MODE;
            // Set Fragment Settings:
            helpFragment = null;
            settingsFragment = null;
            currentFragment = null;
            fragmentOpen = false;
            // Set Auto Mode Settings:
            modeFlags = new Boolean[]{false, false, false, false, false, false, false};
            frequencyChangePending = false;
            configData = "";
            // Set Ad Pointers:
            interstitial = null;
            rewardedAd = null;
            counter = 0;
            retryCount = 0;
            isActivityReady = true;
            resumedOnce = false;
            noAdsPurchaseRequested = false;
            noAdsPurchased = false;
            pendingData = "";
            billingButtonReady = false;
            // Initialize Runnable Tasks:
            handler = new Handler(Looper.getMainLooper());
            stopTask = new MainRunnable(this, 1);
            // Initialize Mode Selection:
            selectModeButton(mode15KhzButton);
            // Initialize Broadcast Receiver:
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("SHOW");
            receiverFilter.addAction("DESTROY");
            receiverFilter.addAction("");
            receiver = new MainReceiver(this, 3);
            // Initialize Ad Manager:
            adManager = new AdManager(this, this, getCountryCode(), getCountryName());
            // Schedule Ad Manager Retry:
            scheduleRetry(0);
            // Start Startup Task:
            new StartupThread(this, 1).start();
            // Register Billing Result Launcher:
            mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BillingResultCallback(this, 2));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu optionsMenu) {
        // Inflate the options menu:
        getMenuInflater().inflate(R.menu.menu, optionsMenu);
        // Set Item Listener:
        settingsMenuItem = optionsMenu.findItem(R.id.menu_settings);
        settingsMenuItem.setOnMenuItemClickListener(new SettingsMenuClickListener(this));
        // Display the menu:
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroy Interstitial:
        if (interstitial != null) {
            if (!interstitial.destroyed) {
                interstitial.destroy();
                interstitial = null;
            }
        }
        // Destroy Rewarded Ad:
        if (rewardedAd != null) {
            if (!rewardedAd.destroyed) {
                rewardedAd.destroy();
                rewardedAd = null;
            }
        }
        // Unregister Activity Launcher:
        if (mStartForResult != null) {
            mStartForResult.unregister();
            mStartForResult = null;
        }
        // Unregister Receiver:
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            receiver = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            // Stop Playing:
            stopAudio();
            // Remove Pending Task:
            if (handler != null) {
                handler.removeCallbacks(stopTask);
            }
        } else {
            // Notify Minimized State:
            sendBroadcast(new Intent("ACTIVITY_MINIMIZE").setPackage(getPackageName()));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (resumedOnce) {
            // Resume Services on a background thread:
            new StartupThread(this, 0).start();
        } else {
            resumeServices();
        }
        resumedOnce = true;
    }

    public final void scheduleRetry(int attempt) {
        if ((attempt < 20) && adManager.retryEnabled) {
            getHandler().postDelayed(new RetryRunnable(this, attempt, 1), 2000L);
        }
    }

    public final synchronized AudioTrack createAudioTrack(int bufferSize) {
        // Build a mono 16-bit PCM track at 44.1 kHz:
        AudioTrackHelper.prepare();
        return AudioTrackHelper.wrap(AudioTrackHelper.newBuilder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(ToneRunnable.SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(bufferSize)).build();
    }

    public final String getCountryName() {
        return (configData != null) && (configData.length() > 0)
                && (configData.split("\\|").length > 2)
                ? configData.split("\\|")[2] : Locale.getDefault().getDisplayCountry(Locale.ENGLISH);
    }

    public final String getCountryCode() {
        return (configData != null) && (configData.length() > 0)
                && (configData.split("\\|").length > 1)
                ? configData.split("\\|")[1] : Locale.getDefault().getCountry();
    }

    public final Handler getHandler() {
        return ApplicationUltrasonicSounds.instance.getMainHandler();
    }

    public final double getSelectedFrequency() {

        double newFreq = 15000;

        if (testButton.checked) {
            modeIndex = 6;
            newFreq = 4000;
        } else if (mode15KhzButton.checked) {
            modeIndex = 0;
        } else if (mode16KhzButton.checked) {
            modeIndex = 1;
            newFreq = 16000;
        } else if (mode17KhzButton.checked) {
            modeIndex = 2;
            newFreq = 17000;
        } else if (mode18KhzButton.checked) {
            modeIndex = 3;
            newFreq = 18000;
        } else if (mode19KhzButton.checked) {
            modeIndex = 4;
            newFreq = 19000;
        } else if (mode20KhzButton.checked) {
            modeIndex = 5;
            newFreq = 20000;
        }

        return newFreq;
    }

    public final void resumeServices() {
        // Notify Maximized State:
        sendBroadcast(new Intent("ACTIVITY_MAXIMIZE").setPackage(getPackageName()));
        // Reset Minimized State:
        ApplicationUltrasonicSounds.instance.minimized = false;
        // Update Broadcast Receiver:
        if (receiver != null) {
            // Register Receiver:
            if (receiverFilter != null) {
                if (receiverFilter.countActions() > 0) {
                    ReceiverHelper.registerReceiver(this, receiver, receiverFilter);
                }
            }
        }
        // Resume Playing:
        if (frequencyChangePending) {
            frequencyChangePending = false;
            // Automatically Start Frequency:
            if (soundToggle.checked) {
                playTone(getSelectedFrequency());
            }
        }
        // Resume No Ads Purchase:
        if (noAdsPurchaseRequested && !noAdsPurchased) {
            requestNoAdsPurchase();
        }
    }

    public final void requestNoAdsPurchase() {
        if (mStartForResult != null) {
            noAdsPurchaseRequested = true;
            // Start Billing Activity:
            mStartForResult.launch(new Intent(this, BillingNoAds.class)
                    .setAction("NoAdsIsAvailablePurchase")
                    .putExtra("NoAdsIsAvailablePurchase", adManager.isLoaded()));
        }
    }

    @Override
    public final void onSelectorClick(int id) {
        if (id == R.id.buttonHelp) {
            // Open Help:
            helpFragment = new HelpFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.us_first_frame, helpFragment).commit();
        } else if (id == R.id.buttonModeAuto) {
            // Toggle Auto Mode:
            autoModeButton.setPressed(!autoModeButton.checked);
            handler.removeCallbacks(stopTask);
            if (autoModeButton.checked) handler.postDelayed(stopTask, MainRunnable.AUTO_MODE_DELAY);
        } else if (id == soundToggle.getId()) {
            // Toggle Sound:
            stopAudio();
            if (soundToggle.checked) playTone(getSelectedFrequency());
        } else {
            // Select Frequency:
            for (SelectorButton button : new SelectorButton[]{testButton, mode15KhzButton, mode16KhzButton,
                    mode17KhzButton, mode18KhzButton, mode19KhzButton, mode20KhzButton}) {
                if (button.getId() == id) selectModeButton(button);
            }
            if (soundToggle.checked) {
                stopAudio();
                if (noAdsPurchased) {
                    playTone(getSelectedFrequency());
                } else {
                    frequencyChangePending = true;
                    loadAdAndOpen(3);
                }
            }
        }
    }

    public final void showNotificationFragment(String message) {

        if (i0.r0(this)) {

            ApplicationUltrasonicSounds app = ApplicationUltrasonicSounds.instance;

            if ((i0.p0(app) || !app.restricted) && !app.isBusy()) {
                fragmentOpen = true;
                currentFragment = new WebFragment(this, getString(R.string.actionBarTitleNotification), message, settingsMenuItem);
                // Update Fragment:
                getSupportFragmentManager().beginTransaction().replace(R.id.us_first_frame, currentFragment).commit();
            }
        }
    }
}

// Stand-in for the ad network's progress screen: shows a progress bar, closes itself after a moment,
// then broadcasts DESTROY to the app's package.
package com.galileods.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

public class AdsProgressBar extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar progressBar = new ProgressBar(this);
        setContentView(progressBar);
        progressBar.postDelayed(() -> {
            finish();
            sendBroadcast(new Intent("DESTROY").setPackage(getPackageName()));
        }, 1500L);
    }
}

/*
 * Entry screen that either forwards a notification's link or shows a timed splash before
 * Main_Activity. When launched with a non-null "url" extra it opens that link with a VIEW intent.
 * Otherwise splash() starts a background thread that waits up to splashTime milliseconds, then
 * starts Main_Activity and finishes this activity.
 */
package com.mirolia.oriya;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.mirolia.oriya.util.LodingDialog;

public class SplashActivity extends Activity {
    /**
     * The wait loop reads this flag; setting it false ends the wait early and goes straight to
     * Main_Activity.
     */
    protected boolean active = true;
    /**
     * Splash length in milliseconds; with 100 ms steps, 2000 means 20 sleeps.
     */
    protected int splashTime = 2000;//change this number for time delay
    ImageView imageView1;
    LodingDialog ld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Must come before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // extract the extra-data in the Notification
            if (bundle.getString("url") != null) {
                // A value starting with "com" is treated as a package name and opened through a
                // market details URI; anything else is parsed as a complete URI.
                if (bundle.getString("url").startsWith("com")) {
                    openLink(Uri.parse("market://details?id=" + bundle.getString("url")));
                } else {
                    openLink(Uri.parse(bundle.getString("url")));
                }

            } else {
                splash();
            }
        } else {
            splash();
        }
    }


    /**
     * With the component cleared the VIEW intent stays implicit, so the system picks a handler for
     * the URI scheme.
     */
    private void openLink(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        startActivity(intent);
    }


    public void splash() {
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Only sleeps taken while active add to waited, so the loop exits after 2000 /
                    // 100 = 20 ticks, or as soon as active turns false.
                    while (active && (waited < splashTime)) {
                        sleep(100);
                        if (active) {
                            waited += 100;
                        }
                    }

                } catch (Exception e) {
                    // do nothing
                    e.toString();

                } finally {


                    // Placed in finally so Main_Activity still starts and this activity still
                    // finishes if the sleep is interrupted.
                    Intent int1 = new Intent(getApplicationContext(),
                            Main_Activity.class);
                    startActivity(int1);
                    finish();

                }
            }
        };
        splashThread.start();
    }


}

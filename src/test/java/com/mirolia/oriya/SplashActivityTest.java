/*
 * Checks SplashActivity's routing. With no url extra, it starts Main_Activity and finishes. With a
 * url from a notification, it opens that url in a VIEW intent and stays open.
 */
package com.mirolia.oriya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theSplashOpensTheMainScreenAndFinishes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes after a delay that runs on the main looper.
        LocalBackend.waitFor(splash::isFinishing);
        assertEquals(Main_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNotificationUrlOpensTheMarketOrTheLinkInsteadOfTheMainScreen() throws Exception {
        // A bare package name becomes a market URI, while an http link is opened as given.
        SplashActivity market = open("com.example.app", "market://details?id=com.example.app");
        SplashActivity link = open("http://127.0.0.1/x", "http://127.0.0.1/x");
        // After 2.5 s of real time, neither splash has started anything else or finished.
        Thread.sleep(2500);
        assertNull(shadowOf(market).getNextStartedActivity());
        assertNull(shadowOf(link).getNextStartedActivity());
        assertFalse(market.isFinishing() || link.isFinishing());
    }

    private SplashActivity open(String url, String opened) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("url", url)).setup().get();
        // The first intent the splash started must be the VIEW intent.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(opened, intent.getDataString());
        return splash;
    }
}

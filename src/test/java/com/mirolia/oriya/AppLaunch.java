/*
 * Drives a full launch against a running backend. The backend address is written into the app's
 * URLs, and the launcher activity is found from the manifest rather than named. The main screen is
 * then built from the intent the splash started, so the run follows the same hand-off a device
 * would.
 */
package com.mirolia.oriya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The start, not a test (surefire's default includes leave it out): hosts the app in Robolectric,
// launches the launcher activity as a device does, follows the splash to the main screen, waits for
// the pages of the backend given by -Dbackend, prints what the screen holds and saves target/screenshot.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        // Uses a backend on this machine's port 8080 when -Dbackend is not given.
        LocalBackend.pointAt(System.getProperty("backend", "http://127.0.0.1:8080"));
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is looked up by name from the launch intent, so changing the launcher
        // activity needs no change here.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        LocalBackend.waitFor(splash::isFinishing);

        // Built from the intent the splash actually started, so its extras are kept.
        Activity main = Robolectric.buildActivity(Main_Activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Waits until the pager has child pages and the last of them has hidden its progress
        // circle.
        LocalBackend.waitFor(() -> pager.getChildCount() > 0 && pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.circle_progress).getVisibility() == View.GONE);
        System.out.println("Title: " + main.getTitle());
        System.out.println("Pages: " + pager.getAdapter().getCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable image = ((ImageView) pager.getChildAt(i).findViewById(R.id.imageView1)).getDrawable();
            System.out.println("Page shown: " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
        }

        View screen = main.getWindow().getDecorView();
        // The decor view is drawn into an ARGB bitmap the size of the window.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}

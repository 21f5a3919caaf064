/*
 * Checks Main_Activity under Robolectric against a local HTTP backend that is started before each
 * test and stopped after it. The tests cover pages landing in the pager, the retry dialog when
 * offline and on a failed request, and the rate dialog on Back with its remembered choice. They
 * also cover the market intent, the title-only dialog constructors and the ad listener. Each test
 * builds a fresh activity through launch and waits on the main looper with LocalBackend.waitFor.
 */
package com.mirolia.oriya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mirolia.oriya.util.Bean;
import com.mirolia.oriya.util.Constant;
import com.mirolia.oriya.util.Dialog_Rate;
import com.mirolia.oriya.util.Dialog_Transperant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {
    HttpServer backend;

    @Before
    public void startBackend() throws Exception {
        // LocalBackend.start also resets Constant's URLs to the new port, undoing any change an
        // earlier test made to them.
        backend = LocalBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    private Main_Activity launch() {
        return Robolectric.buildActivity(Main_Activity.class).setup().get();
    }

    // Waits for the backend's pages in the pager, and returns their file names.
    private List<String> pages(Main_Activity activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter is set only once the worker thread's result reaches the UI thread.
        LocalBackend.waitFor(() -> pager.getAdapter() != null);
        List<String> names = new ArrayList<>();
        // Reads the adapter's list field directly, in the order the backend returned.
        for (Bean bean : ((ViewPagerAdapter) pager.getAdapter()).list) {
            names.add(bean.getImg_path());
        }
        return names;
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void theBackendsPagesLandInThePagerAndTheFirstImageLoads() throws Exception {
        Main_Activity activity = launch();
        // The backend lists files sorted by name. The space in the second name checks that names
        // pass through unchanged.
        assertEquals(Arrays.asList("01-january.png", "02 february.png", "03-march.png"), pages(activity));
        View first = ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(0);
        // A page's progress circle is hidden once its image has loaded.
        LocalBackend.waitFor(() -> first.findViewById(R.id.circle_progress).getVisibility() == View.GONE);
        ImageView image = first.findViewById(R.id.imageView1);
        // The decoded bitmap must have the served image file's width.
        assertEquals(240, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void offlineTheRetryDialogShowsAndRetryLoadsThePages() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Main_Activity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection", title(dialog));
        // Starting offline shows both the retry dialog and this toast.
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());

        // Connectivity is restored before Retry is clicked, so the retried getPost reaches the
        // backend.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, pages(activity).size());
    }

    @Test
    public void aFailedRequestShowsTheRetryDialog() throws Exception {
        // The backend answers this path with 404, so post returns null, which must lead to the
        // same retry dialog as being offline.
        Constant.Base_URL = Constant.Base_URL.replace("api.php", "missing.php");
        launch();
        // Waits until the latest dialog has a title view, which the retry dialog has.
        LocalBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);
        assertEquals("No Internet Connection", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void backAsksToRateUntilExitIsPressedWithTheBoxTicked() {
        // There are three rounds. In the first, Exit with the box unticked still finishes. In the
        // second, the box is ticked and then Exit is clicked. In the third, a new launch finishes
        // on Back with no new dialog, because the ticked box was remembered.
        Main_Activity activity = launch();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        assertTrue(activity.isFinishing());

        activity = launch();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rate Us", title(dialog));
        ((CheckBox) dialog.findViewById(R.id.chekbox_rate)).setChecked(true);
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertTrue(activity.isFinishing());

        activity = launch();
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensTheAppsMarketPage() {
        Main_Activity activity = launch();
        activity.onBackPressed();
        // On the rate dialog, the btn_retry button is the Rate button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_retry).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.mirolia.oriya", intent.getDataString());
    }

    @Test
    public void dialogsBuiltWithOnlyATitleShowAndCloseOnTheirButton() {
        Main_Activity activity = launch();
        // The two-argument constructors show the dialog with only a title.
        new Dialog_Rate(activity, "Rate Us");
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Rate Us", title(rate));
        rate.findViewById(R.id.btn_retry).performClick();
        assertFalse(rate.isShowing());

        new Dialog_Transperant(activity, "No Internet Connection");
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection", title(retry));
        retry.findViewById(R.id.btn_retry).performClick();
        assertFalse(retry.isShowing());
    }

    @Test
    public void theBannerReportsToToastAdListener() {
        AdView adView = launch().findViewById(R.id.adView);
        // The listener field is private, so it is read by reflection.
        assertTrue(ReflectionHelpers.getField(adView, "adListener") instanceof ToastAdListener);
    }
}

/*
 * Fetches the calendar's page images from the backend and shows them in a ViewPager under a banner
 * ad. onCreate calls getPost. When the device is offline, getPost shows a retry dialog. Otherwise
 * it runs post on a worker thread and hands the resulting Bean list to a ViewPagerAdapter on the
 * UI thread. Dialog buttons return through onMethodCallback, which reloads, opens the market page
 * or finishes, according to the code each dialog was given.
 */
package com.mirolia.oriya;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mirolia.oriya.util.AdapterCallback;
import com.mirolia.oriya.util.Bean;
import com.mirolia.oriya.util.Constant;
import com.mirolia.oriya.util.Dialog_Rate;
import com.mirolia.oriya.util.Dialog_Transperant;
import com.mirolia.oriya.util.LodingDialog;
import com.mirolia.oriya.util.parameter;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Main_Activity extends Activity implements AdapterCallback {
    ViewPager viewPager;
    LodingDialog ld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        viewPager = findViewById(R.id.viewPager);

        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new ToastAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());

        getPost();
    }

    //*******fetch the pages from the backend**************
    public void getPost() {
        if (!Constant.isOnline(this)) {
            showRetry();
            return;
        }
        // Kept in a field so that the UI-thread runnable below can hide it.
        ld = new LodingDialog(this);
        final List<parameter> params = new ArrayList<>();
        params.add(new parameter("app", "oriyacalender"));
        // Android does not allow network calls on the main thread, so the request runs on this
        // worker thread.
        new Thread() {
            @Override
            public void run() {
                final List<Bean> list = post(Constant.Base_URL, params);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ld.hide();
                        // A null list means post failed. An empty JSON array instead gives an
                        // empty pager, not the retry dialog.
                        if (list == null) {
                            showRetry();
                        } else {
                            viewPager.setAdapter(new ViewPagerAdapter(Main_Activity.this, Main_Activity.this, list));
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Posts params form-encoded and maps the JSON array reply to Beans; for example, [{"img_path":
     * "01-january.png"}] gives one Bean with that file name. Any IOException makes the whole
     * result null, including an error status such as 404 when the input stream is read. So does
     * any JSONException, such as an entry that lacks img_path.
     */
    private static List<Bean> post(String url, List<parameter> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (parameter p : params) {
                // Each name and value is encoded on its own, so an & or = inside them cannot split
                // a field.
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(p.getName(), "UTF-8"))
                        .append("=").append(URLEncoder.encode(p.getParameter(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();

            JSONArray array = new JSONArray(body.toString());
            List<Bean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new Bean(array.getJSONObject(i).getString("img_path")));
            }
            return list;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * onMethodCallback maps CODE_GET_POST, sent by this dialog's Retry button, to another getPost
     * call.
     */
    private void showRetry() {
        new Dialog_Transperant(this, this, "No Internet Connection", "The calendar could not be loaded.", "Retry", "Cancel", Constant.CODE_GET_POST);
    }

    @Override
    public void onBackPressed() {
        // Only a checkvalue equal to "1" lets Back leave at once; any other or missing value shows
        // the rate dialog first.
        if ("1".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("checkvalue", ""))) {
            super.onBackPressed();
        } else {
            new Dialog_Rate(this, this, "Rate Us", "If you like this calendar, please rate it.", "Rate", "Exit", Constant.CODE_RATE);
        }
    }

    @Override
    public void onMethodCallback(String RequestCode, int index) {
        if (index == Constant.CODE_GET_POST) {
            getPost();
        } else if (index == Constant.CODE_RATE) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (index == Constant.CODE_EXIT) {
            finish();
        }
    }
}

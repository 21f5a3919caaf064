/*
 * Initializes the shared Universal Image Loader singleton with its default configuration when the
 * application process starts, before any activity is created.
 */
package com.mirolia.oriya;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any ImageLoader.getInstance().displayImage call, such as the one in
        // ViewPagerAdapter.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

}

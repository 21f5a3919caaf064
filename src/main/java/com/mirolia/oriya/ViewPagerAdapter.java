/*
 * Shows a list of Bean images in a ViewPager, one full-size page per item. Each page inflates
 * full_image_item, and the shared ImageLoader then fetches IMAGE_URL plus the item's path. A
 * CircleProgress stays visible during the load and is hidden on success, failure or cancel.
 * instantiateItem adds each page to the container and destroyItem removes it, with the inflated
 * view itself serving as the page key.
 */
package com.mirolia.oriya;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirolia.oriya.util.Bean;
import com.mirolia.oriya.util.Constant;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    Activity activity;
    List<Bean> list;
    /**
     * Overwritten for every page that is instantiated, so it refers only to the image view of the
     * most recently created page.
     */
    ImageView img_full;

    // Imageloader to load image
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public ViewPagerAdapter(Activity act, Context context, List<Bean> list) {
        this.activity = act;
        this.context = context;
        this.list = list;
        // Relies on MyApplication having already initialized the loader singleton.
        imageLoader = ImageLoader.getInstance();

        // Shows icon1 while loading, clears the view before each load, caches downloads on disk,
        // scales exactly to the view and applies EXIF orientation. The Handler ties callbacks to
        // the thread that built the adapter.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon1)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer()).handler(new Handler())
                .build();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Valid because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View v = activity.getLayoutInflater().inflate(R.layout.full_image_item, collection, false);

        img_full = v.findViewById(R.id.imageView1);
        final CircleProgress circle_progress = v.findViewById(R.id.circle_progress);

        // Spaces in the stored path become %20 so the URL stays valid; for example "a b.jpg"
        // becomes "a%20b.jpg" after IMAGE_URL.
        imageLoader.displayImage(Constant.IMAGE_URL + list.get(position).getImg_path().replace(" ","%20"), img_full, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                circle_progress.setVisibility(View.VISIBLE);
                circle_progress.setProgress(0);

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                circle_progress.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                circle_progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                circle_progress.setVisibility(View.GONE);

            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Converts bytes loaded into a percentage using float division; for example,
                // current 512 of total 2048 gives round(25.0) = 25.
                circle_progress.setProgress(Math.round(100.0f * current / total));
            }
        });
        // The page has to be attached to the container before it is returned, as PagerAdapter
        // expects.
        collection.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view object that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves and restores no adapter state.
        return null;
    }


}

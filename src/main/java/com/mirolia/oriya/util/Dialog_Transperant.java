/*
 * Builds and immediately shows a two-button message dialog from the dialog_no_internate layout,
 * with a rectangle banner ad loaded into adViewContainer. Constructors store the context and,
 * optionally, a callback and position, then call showDialog. showDialog inflates the view, creates
 * and requests the ad, wires the buttons, sets texts and font, and shows an inner Dialog kept in
 * mpd. Retry reports position to the callback and dismisses, while cancel only dismisses. Any
 * dismissal of mpd destroys the ad view.
 */
package com.mirolia.oriya.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolia.oriya.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gc.materialdesign.views.ButtonFlat;

public class Dialog_Transperant extends Dialog {
    TextView txt_title, txt_description;
    int img = R.drawable.ic_sad;
    ButtonFlat btn_retry, btn_cancle;
    private Dialog mpd = null;
    private LayoutInflater lyt_Inflater = null;
    AdapterCallback mAdapterCallback;
    Context mContext;
    int position;
    /**
     * A new ad view is created on each showDialog call and destroyed when mpd is dismissed.
     */
    private AdView adView;
    Typeface Roboto_reg;
    Object mAct;

    /**
     * The first two constructors are non-cancelable and have no callback, so only the buttons
     * close the dialog.
     */
    public Dialog_Transperant(Context context, Object act) {
        super(context);
        this.mAct = act;
        this.mContext = context;
        showDialog(context, "", "", "", "", false);
    }

    public Dialog_Transperant(Context context, String TitleText) {
        super(context);
        this.mContext = context;
        showDialog(context, TitleText, "", "", "", false);
    }

    public Dialog_Transperant(Context context, String TitleText, boolean cancelable) {
        super(context);
        this.mContext = context;
        showDialog(context, TitleText, "", "", "", cancelable);
    }

    /**
     * The callback forms are always cancelable, and retry echoes position back to the callback.
     */
    public Dialog_Transperant(AdapterCallback mAdapterCallback, Context context, String TitleText, String DescriptionText, String ButtonRetryText, String ButtonCancleText, int position) {
        super(context);
        this.mAdapterCallback = mAdapterCallback;
        this.mContext = context;
        this.position = position;
        showDialog(context, TitleText, DescriptionText, ButtonRetryText, ButtonCancleText, true);
    }

    public Dialog_Transperant(AdapterCallback mAdapterCallback, Context context, String TitleText, String DescriptionText, String ButtonRetryText, String ButtonCancleText, int position, int img) {
        super(context);
        this.mAdapterCallback = mAdapterCallback;
        this.mContext = context;
        this.position = position;
        this.img = img;
        showDialog(context, TitleText, DescriptionText, ButtonRetryText, ButtonCancleText, true);
    }


    /**
     * Loads the font from mContext's assets, so mContext must already be set; every constructor
     * assigns it before calling here.
     */
    public void showDialog(Context context, String TitleText, String DescriptionText, String ButtonRetryText, String ButtonCancleText, boolean cancelable) {
        lyt_Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_lyt = lyt_Inflater.inflate(R.layout.dialog_no_internate, null);
        txt_title = view_lyt.findViewById(R.id.txt_title);
        txt_description = view_lyt.findViewById(R.id.txt_description);
        btn_retry = view_lyt.findViewById(R.id.btn_retry);
        btn_cancle = view_lyt.findViewById(R.id.btn_cancle);
        // The layout must contain this container. The ad created below is 250 dp high, is keyed by
        // the fb_popup string resource, and is added to the container and requested before the
        // dialog shows.
        RelativeLayout adViewContainer = view_lyt.findViewById(R.id.adViewContainer);

        // Create an ad.
        adView = new AdView(context, context.getResources().getString(R.string.fb_popup), AdSize.RECTANGLE_HEIGHT_250);

        // Add the ad view to the dialog layout
        adViewContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // The callback gets an empty request code and the stored position; with no callback, retry
        // only closes the dialog.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapterCallback != null) mAdapterCallback.onMethodCallback("", position);
                dismissDialog();
            }
        });
        // Cancel never notifies the owner, unlike Dialog_Rate's cancel, which reports CODE_EXIT.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        Roboto_reg = Typeface.createFromAsset(mContext.getAssets(),"fonts/Roboto-Light.ttf");
        // Concatenating with "" turns a null argument into the text "null" instead of passing
        // null.
        txt_title.setText(""+TitleText);
        txt_title.setTypeface(Roboto_reg);
        txt_description.setText(""+DescriptionText);
        btn_retry.setText(""+ButtonRetryText);
        btn_cancle.setText(ButtonCancleText);
        try {
            // A Resources.NotFoundException from the theme lookup is caught and logged. If the
            // Dialog was never created, mpd stays null and no dismiss listener is set.
            mpd = new Dialog(context, R.style.Theme_Dialog);
            mpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mpd.setContentView(view_lyt);
            mpd.setCancelable(cancelable);
            // Releasing the ad in onDismiss covers both buttons and a back-press cancel, since
            // cancelling a Dialog also dismisses it.
            mpd.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    adView.destroy();
                }
            });
            mpd.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only when mpd exists and is showing, so calling it again after a dismiss does
     * nothing.
     */
    public void hide() {
        if (mpd != null && mpd.isShowing()) {
            mpd.dismiss();
        }
    }

    /**
     * Dismisses unconditionally and requires mpd to be non-null.
     */
    public void dismissDialog() {
        mpd.dismiss();
    }
}

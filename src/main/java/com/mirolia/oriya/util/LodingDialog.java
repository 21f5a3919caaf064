/*
 * Shows a loading dialog from the dialog_loading layout as soon as the object is constructed,
 * inside an inner Dialog kept in mpd. Callers close it with hide or dismissDialog, not through the
 * Dialog this class extends.
 */
package com.mirolia.oriya.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mirolia.oriya.R;

public class LodingDialog extends Dialog {
    private Dialog mpd = null;
    private LayoutInflater lyt_Inflater = null;
    Object mAct;
    Context mContext;

    /**
     * These two constructors pass cancelable false, so back press and outside touches cannot close
     * the dialog.
     */
    public LodingDialog(Context context) {
        super(context);
        this.mContext = context;
        showDialog(context,"", false);
    }


    public LodingDialog(Context context, Object act) {
        super(context);
        this.mAct = act;
        this.mContext = context;
        showDialog(context,"", false);
    }


    /**
     * These forms leave mContext unset; showDialog uses only its context argument, so they work
     * the same way.
     */
    public LodingDialog(Context context, String LoadingText) {
        super(context);
        showDialog(context,LoadingText, false);
    }

    public LodingDialog(Context context, String LoadingText, boolean cancelable) {
        super(context);
        showDialog(context,LoadingText, cancelable);
    }


    /**
     * A non-empty LoadingText replaces the layout's default text; an empty string keeps it, and
     * null throws on length().
     */
    public void showDialog(Context context, String LoadingText, boolean cancelable) {
        lyt_Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_lyt = lyt_Inflater.inflate(R.layout.dialog_loading, null);
        TextView ld_tv_txt = view_lyt.findViewById(R.id.ld_tv_txt);
        if (LoadingText.length() > 0) ld_tv_txt.setText(LoadingText);


        try {
            // A Resources.NotFoundException from the theme lookup is caught and logged, leaving
            // mpd null if the Dialog was never created.
            mpd = new Dialog(context, R.style.Theme_Dialog);
            mpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mpd.setContentView(view_lyt);
            mpd.setCancelable(cancelable);
            mpd.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dismisses only when mpd exists and is showing, so it is harmless after an earlier dismiss.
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

/*
 * Progress dialog built on the custom_progress layout. show creates it, fills the message view,
 * applies the cancelable flag and the cancel listener, displays it, and returns it so the caller
 * can dismiss it later.
 */
package com.welvenix.main.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.welvenix.main.R;

public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable, OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.setContentView(R.layout.custom_progress);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}

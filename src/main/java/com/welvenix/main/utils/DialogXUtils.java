/*
 * Static helpers for a pay-tip dialog, the clipboard and launching an external app by deep link.
 * createPayTipDialog builds a centered, non-cancelable DialogX dialog whose confirm button calls
 * startTikTokUrl and then dismisses it. myPayIsShow mirrors whether such a dialog is on screen and
 * is set from the dialog's lifecycle callbacks. Every helper takes its context from
 * BaseApplication.getInstance(), so the application instance must already exist.
 */
package com.welvenix.main.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.welvenix.main.R;
import com.welvenix.main.manager.BaseApplication;

public class DialogXUtils {

    /**
     * True between onShow and onDismiss. It is one flag for all such dialogs, so with two shown,
     * dismissing one sets it false.
     */
    public static boolean myPayIsShow;

    public static CustomDialog createPayTipDialog(){
        // Only builds the dialog; the caller must show it.
        return CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_pay_tip) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_joinus=v.findViewById(R.id.tv_sure);
                tv_joinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The app is launched before the dialog is dismissed, so onDismiss runs
                        // after the launch attempt.
                        startTikTokUrl();
                        dialog.dismiss();
                    }
                });

            }
        }).setAlign(CustomDialog.ALIGN.CENTER)
                .setCancelable(false)
                .setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
                    @Override
                    public void onShow(CustomDialog dialog) {
                        super.onShow(dialog);
                        myPayIsShow=true;
                    }

                    @Override
                    public void onDismiss(CustomDialog dialog) {
                        super.onDismiss(dialog);
                        myPayIsShow=false;
                    }
                })
                .setDialogImplMode(DialogX.IMPL_MODE.WINDOW)
                .setMaskColor(Color.parseColor("#7F000000"))
                ;
    }



    public static void copyText(CharSequence text){

        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(BaseApplication.getInstance().getPackageName(), text);
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    public static void startTikTokUrl(){
        try {
            Intent intent_profile = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
            // context, not from an activity.
            intent_profile.setAction("android.intent.action.VIEW");intent_profile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The URI is fixed. If no installed app handles it, startActivity throws
            // ActivityNotFoundException, which the catch logs and ignores.
            intent_profile.setData(Uri.parse("snssdk1128://user/profile/10000000000"));
            BaseApplication.getInstance().startActivity(intent_profile);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

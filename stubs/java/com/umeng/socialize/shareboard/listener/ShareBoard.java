/*
 * Stand-in for the social-share SDK's share board (see SHARE_MEDIA): a dialog with one button per
 * platform; a share is handed to Android (an SMS intent for SMS, ACTION_SEND otherwise).
 */
package com.umeng.socialize.shareboard.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public class ShareBoard {
    public final Context context;
    public final AlertDialog dialog;
    final String text;

    public ShareBoard(Context context, String text) {
        this.context = context;
        this.text = text;
        LinearLayout board = new LinearLayout(context);
        dialog = new AlertDialog.Builder(context).setTitle("分享到").setView(board).create();
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            Button button = new Button(context);
            button.setText(media.showWord);
            button.setOnClickListener(new SharePlatformClickListener(this, new SnsPlatform(media)));
            board.addView(button);
        }
    }

    public void show() {
        dialog.show();
    }

    static void share(ShareBoard board, SnsPlatform platform, SHARE_MEDIA media) {
        Intent intent;
        if (media == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", board.text);
        } else {
            // Every platform except SMS opens the same system share chooser, titled with the
            // platform's word, so the button pressed does not choose the app; the social-share SDK
            // shares through the chosen platform.
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, board.text);
            intent = Intent.createChooser(intent, platform.mPlatform.showWord);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        board.context.startActivity(intent);
    }
}

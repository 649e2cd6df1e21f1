/*
 * Handles a tap on one share-board platform by closing the board's dialog, then sharing to that
 * platform or, when the device is offline and the platform is not SMS, showing a short toast
 * instead.
 */
package com.umeng.socialize.shareboard.listener;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;

@NBSInstrumented
class SharePlatformClickListener implements View.OnClickListener {
    final SnsPlatform platform;
    final ShareBoard board;

    /**
     * @param platform 点击的平台
     */
    SharePlatformClickListener(ShareBoard board, SnsPlatform platform) {
        this.board = board;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Dismissed before the network check, so the board closes whichever branch runs.
        board.dialog.dismiss();
        SHARE_MEDIA media = platform.mPlatform;
        // SMS proceeds even without a network; every other platform needs one.
        if (!DeviceConfig.isNetworkAvailable(board.context) && media != SHARE_MEDIA.SMS) {
            Toast.makeText(board.context, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT)
                    .show();
        } else {
            ShareBoard.share(board, platform, media);
        }
        // Runs after either branch, pairing with the enter call.
        NBSEventTraceEngine.onClickEventExit();
    }

}

/*
 * Stand-in for the UMeng analytics SDK (com.umeng.commonsdk), a sign-in-free statistics service
 * that is not rebuilt here: init is accepted and nothing is collected or sent.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "analytics stand-in: init for channel " + channel);
    }
}

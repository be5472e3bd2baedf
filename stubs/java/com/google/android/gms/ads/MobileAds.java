/* Stand-in for Google Mobile Ads (not served here): the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The app id the last initialize was given. */
    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        // Only records the id; nothing is initialized.
        appId = applicationCode;
    }
}

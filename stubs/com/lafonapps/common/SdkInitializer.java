// Stand-in for the ad SDK's initializer: it starts no ad network and reaches no server.
package com.lafonapps.common;

import android.content.Context;

public class SdkInitializer {
    public static void initialize(Context context) {
    }
}

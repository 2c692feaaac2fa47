// Stand-in for Adjust's OAID plug-in: notes that the app asked it to read the OAID.
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {

    public static boolean readOaid;

    public static void readOaid(Context context) {
        readOaid = true;
    }
}

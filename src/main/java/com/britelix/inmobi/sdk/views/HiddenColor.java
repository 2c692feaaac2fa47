/*
 * TextUtils.isEmpty is true for null as well, so null also gives the placeholder: parse(null, 5)
 * returns 5.
 */
package com.britelix.inmobi.sdk.views;

import android.graphics.Color;
import android.text.TextUtils;

/** Parses a colour string; an empty one, on which Color.parseColor throws, gives the caller's placeholder colour. */
public class HiddenColor {
    public static int parse(String color, int placeholder) {
        return TextUtils.isEmpty(color) ? placeholder : Color.parseColor(color);
    }
}

package com.britelix.inmobi.sdk.views;

import android.graphics.Color;
import android.text.TextUtils;

/** A hidden colour decodes to "" here and Color.parseColor throws on it: an empty one takes the caller's placeholder colour. */
public class HiddenColor {
    public static int parse(String color, int placeholder) {
        return TextUtils.isEmpty(color) ? placeholder : Color.parseColor(color);
    }
}

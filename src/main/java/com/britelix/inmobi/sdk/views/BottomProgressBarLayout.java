/*
 * Differs from TopProgressBarLayout only in passing MATCH_PARENT to that class's constructor.
 */
package com.britelix.inmobi.sdk.views;

import android.content.Context;

/** The video's bottom countdown: a full-width bar with the same contract as the top one. */
public class BottomProgressBarLayout extends TopProgressBarLayout {
    public BottomProgressBarLayout(Context context) {
        super(context, LayoutParams.MATCH_PARENT);
    }
}

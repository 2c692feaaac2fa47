package com.britelix.inmobi.sdk.unifiedid;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Test
    public void unifiedIdentityTurnsIntoJson() throws Exception {
        // Its three keys are hidden (empty), so the last value put, the code, is the one kept.
        JSONObject json = new UnifiedIdentity("player", "linked", 7).toJson();
        assertEquals(1, json.length());
        assertEquals(7, json.getInt(""));
    }
}

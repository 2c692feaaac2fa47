package com.britelix.inmobi.sdk.ads;

public class AdGate {
}

/*
 * Whether a schema field may be absent, must be present, or repeats.
 */
package com.britelix.inmobi.sdk.unifiedid;

/**
 * The label of a proto schema field.
 */
public enum FieldLabel {
    OPTIONAL, REQUIRED, REPEATED
}

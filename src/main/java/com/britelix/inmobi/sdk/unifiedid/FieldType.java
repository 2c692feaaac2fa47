/*
 * Maps schema type names to field types and gives each its protobuf wire type: 0 is varint, 1 is
 * 64-bit, 2 is length-delimited and 5 is 32-bit.
 */
package com.britelix.inmobi.sdk.unifiedid;

import java.util.Locale;

/**
 * The value types of a proto schema field, each with the wire type it is written in.
 */
public enum FieldType {
    INT32(0), SINT32(0), UINT32(0), FLOAT(5), DOUBLE(1), STRING(2), MESSAGE(2);

    private final int wireType;

    FieldType(int wireType) {
        this.wireType = wireType;
    }

    public int wireType() {
        return wireType;
    }

    /**
     * The type of a schema type name ("int32", "string" ...); any other name names a message type.
     */
    public static FieldType fromName(String name) {
        for (FieldType type : values()) {
            // The name is compared with the lower-cased constant name, so "INT32" written in
            // capitals does not match and falls through to MESSAGE.
            if (type.name().toLowerCase(Locale.ROOT).equals(name)) {
                return type;
            }
        }
        return MESSAGE;
    }
}

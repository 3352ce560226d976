// Stand-in for the Google Play services Cast internal protobuf size helper (library not served).
package com.google.android.gms.internal.cast;

/** Sizes of protobuf wire values. */
public final class i2_2 {
    private i2_2() {
    }

    /** Bytes a value takes as an unsigned varint: 7 bits per byte, 1 to 5 bytes. */
    public static int t(int value) {
        if ((value & ~0x7F) == 0) {
            return 1;
        }
        if ((value & ~0x3FFF) == 0) {
            return 2;
        }
        if ((value & ~0x1FFFFF) == 0) {
            return 3;
        }
        if ((value & ~0xFFFFFFF) == 0) {
            return 4;
        }
        return 5;
    }
}

package com.android.live.constant;

/**
 * The four gifts; the server numbers them value + 1.
 */
public enum GiftType {
    ROSE(0),
    ZUANSHI(1),
    CAR(2),
    YTING(3);

    private final int value;

    GiftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Falls back to ROSE for an unknown value.
     */
    public static GiftType typeOfValue(int value) {
        // Linear scan over the four values. For example, server gift 3 gives value 2, which is
        // CAR.
        for (GiftType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // A value outside 0..3 (such as a missing gift number, which becomes -1) is shown as a
        // rose.
        return ROSE;
    }
}

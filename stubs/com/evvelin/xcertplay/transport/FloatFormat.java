/* Stands in for Compose's GeometryUtils toStringAsFixed(x, 1) (R8-renamed): a float with one decimal. */
package com.evvelin.xcertplay.transport;

public final class FloatFormat {
    private FloatFormat() {
    }

    public static String toFixedString(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return String.valueOf(Math.round(value * 10f) / 10f);
    }
}

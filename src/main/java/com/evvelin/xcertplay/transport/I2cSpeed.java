/*
 * Pairs four I2C bus speeds with a code value and a clock frequency in hertz that matches each
 * constant's name.
 */
package com.evvelin.xcertplay.transport;

public enum I2cSpeed {
    KHZ_20(0x60, 20_000),
    KHZ_100(0x61, 100_000),
    KHZ_400(0x62, 400_000),
    KHZ_750(0x63, 750_000);

    public final int code;
    public final int frequency;

    I2cSpeed(int code, int frequency) {
        this.code = code;
        this.frequency = frequency;
    }
}

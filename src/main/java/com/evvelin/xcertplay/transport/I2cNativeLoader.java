/*
 * Carries one flags constant whose first read brings in the native library.
 */
package com.evvelin.xcertplay.transport;

// Loads the native I2C library when the class is first used.
public final class I2cNativeLoader {
    /**
     * Set in the static block rather than at declaration, so it is not a compile-time constant and
     * reading it runs the initializer and its loadLibrary call.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
        // fails to initialize.
        System.loadLibrary("xcertplay_i2c");
    }
}

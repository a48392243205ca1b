/* Stands in for androidx.compose.ui.geometry RoundRect.isSimple (R8 put it in this package as k0_2.u). */
package com.evvelin.xcertplay.transport;

public final class k0_2 {
    private k0_2() {
    }

    public static boolean u(i0.d_2 roundRect) {
        return roundRect.e == roundRect.f && roundRect.f == roundRect.g && roundRect.g == roundRect.h
                && (int) (roundRect.e >> 32) == (int) roundRect.e;
    }
}

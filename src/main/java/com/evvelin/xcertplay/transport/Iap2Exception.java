/*
 * Common base of the iAP2 exceptions; as an IOException, it is checked.
 */
package com.evvelin.xcertplay.transport;

import java.io.IOException;

public abstract class Iap2Exception extends IOException {
    public Iap2Exception(String message) {
        super(message);
    }
}

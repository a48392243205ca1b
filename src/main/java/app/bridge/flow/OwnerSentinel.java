/*
 * Provides the single shared NO_OWNER Symbol, created once when the class loads.
 */
package app.bridge.flow;

import coroutines.Symbol;

public abstract class OwnerSentinel {
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER", 1);
}

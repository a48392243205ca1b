/*
 * Provides the single shared NO_OWNER Token, created once when the class loads.
 */
package app.bridge.flow;

import app.util.token.Token;

public abstract class OwnerSentinel {
    public static final Token NO_OWNER = new Token("NO_OWNER", 1);
}

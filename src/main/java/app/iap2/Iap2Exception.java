/*
 * A malformed or unexpected iAP2 control-session message (CSM framing, parameter encoding or
 * content). Checked, so parsers declare it.
 */
package app.iap2;

import java.io.IOException;

public class Iap2Exception extends IOException {
    public Iap2Exception(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * An IOException whose message is either fixed, saying an existing Wi-Fi Direct connection needs a
 * reset, or built from two files and an error text.
 */
package app.airplay;

import java.io.File;
import java.io.IOException;

public class P2pResetException extends IOException {
    public P2pResetException(File from, File to, String error) {
        super(buildMessage(from, to, error));
    }

    /**
     * For example, files a and b with error x give "a -> b: x". A null target drops the arrow part
     * and gives "a: x".
     */
    private static String buildMessage(File from, File to, String error) {
        StringBuilder builder = new StringBuilder(from.toString());
        if (to != null) {
            builder.append(" -> " + to);
        }
        return builder.append(": ".concat(error)).toString();
    }

    public P2pResetException() {
        super("An existing Wi-Fi Direct connection needs a reset");
    }
}

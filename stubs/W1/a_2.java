/* Stands in for javax.jmdns.impl.util.ByteWrangler (R8-renamed): a = NO_VALUE (a TXT key without value), c = UTF-8. */
package W1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final byte[] a = javax.jmdns.impl.util.ByteWrangler.NO_VALUE;
    public static final Charset c = StandardCharsets.UTF_8;

    private a_2() {
    }
}

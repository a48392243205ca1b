/* Stands in for kotlin.text.Charsets (R8-renamed): a and d are both read as UTF_8. */
package t2;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;
    public static final Charset d = Charsets.UTF_8;

    private a_2() {
    }
}

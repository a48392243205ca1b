/* Stands in for kotlin.text.Charsets under the name text.TextEncodings (DEFAULT = UTF_8). */
package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextEncodings {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private TextEncodings() {
    }
}

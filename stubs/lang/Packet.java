/* Stands in for kotlin.text.Regex under the name lang.Packet (the compiled java.util.regex.Pattern is pattern); kotlin's Regex compiles it. */
package lang;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class Packet {
    public final Pattern pattern;

    public Packet(String regex) {
        this.pattern = new Regex(regex).toPattern();
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}

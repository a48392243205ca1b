/* Part of the Jetpack Compose stand-in: a CompositionLocal key with its default value (ColorSchemeKt.LocalColorScheme,
 * TextSelectionColorsKt.LocalTextSelectionColors, ContentColorKt.LocalContentColor ...). */
package compose.host;

public class Local {
    private final Object defaultValue;
    private final Object defaultFactory;

    public Local(Object defaultValue) {
        this.defaultValue = defaultValue;
        this.defaultFactory = null;
    }

    protected Local(Object defaultFactory, boolean lazy) {
        this.defaultValue = null;
        this.defaultFactory = defaultFactory;
    }

    public Object defaultValue() {
        return defaultFactory != null ? Fn.call0(defaultFactory) : defaultValue;
    }
}

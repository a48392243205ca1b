/*
 * A single O.B_2 built from ProviderFactory kind 3, created once when the class loads.
 */
package app.selection;

public abstract class HandleDefaults {
    public static final O.B_2 DEFAULT_CURVE =
            new O.B_2(new app.carplay.bridge.ProviderFactory(3));
}

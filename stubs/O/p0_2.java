/* Stands in for androidx.compose.runtime.PersistentCompositionLocalMap (R8 name). */
package O;

public final class p0_2 extends compose.recomposer.CompositionLocalMap {
    public p0_2(java.util.Map<Object, Object> values) {
        super(values);
    }
}

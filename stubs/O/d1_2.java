/* Stands in for Compose runtime DynamicProvidableCompositionLocal (compositionLocalOf, R8 name): a composition local with a default factory. */
package O;

public class d1_2 extends s0_2 {
    public d1_2(k2.a_2 defaultFactory) {
        super(defaultFactory);
    }
}

// Stand-in for Compose runtime staticCompositionLocalOf (R8 name): a composition local with a default
// factory.
package O;

public class B_2 extends s0_2 {
    public B_2(k2.a_2 defaultFactory) {
        super(defaultFactory);
    }
}

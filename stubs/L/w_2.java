// Stand-in for Material3 ColorScheme (R8 name); the same colour roles as app.animation.ColorScheme.
package L;

public class w_2 extends app.animation.ColorScheme {
    public w_2(long... colors) {
        super(colors);
    }
}

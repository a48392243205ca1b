/*
 * Holds two B_2 values, each wrapping its own E1.e_2 instance built with argument 1.
 */
package app.compose;

import O.B_2;

public abstract class Defaults {
    public static final B_2 defaultSpec;
    public static final B_2 emptySpec;

    static {
        E1.e_2 defaultProvider = new E1.e_2(1);
        defaultSpec = new B_2(defaultProvider);
        E1.e_2 emptyProvider = new E1.e_2(1);
        emptySpec = new B_2(emptyProvider);
    }
}

/* Stands in for the VideoSessionManager log holder (R8 name): e = the log channel (a Function1 of the message). */
package M1;

import kotlin.jvm.functions.Function1;

public class e_2 {
    public final Function1 e;

    public e_2(Function1 e) {
        this.e = e;
    }
}

/* Stands in for the VideoSessionManager log holder (R8 name): e = the log channel (a Function1 of the message). */
package M1;

public class e_2 {
    public final k2.c_2 e;

    public e_2(k2.c_2 e) {
        this.e = e;
    }
}

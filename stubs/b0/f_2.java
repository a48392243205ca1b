/* Stands in for the Compose "composition stack trace" exception attached as suppressed (R8 name). */
package b0;

public final class f_2 extends Exception {
    public final a_2 trace;

    public f_2(a_2 trace) {
        super("Composition stack: " + trace.a.size() + " groups");
        this.trace = trace;
    }
}

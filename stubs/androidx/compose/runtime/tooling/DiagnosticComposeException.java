/* Stands in for the Compose "composition stack trace" exception attached as suppressed. */
package androidx.compose.runtime.tooling;

public final class DiagnosticComposeException extends Exception {
    public final ComposeStackTrace trace;

    public DiagnosticComposeException(ComposeStackTrace trace) {
        super("Composition stack: " + trace.frames.size() + " groups");
        this.trace = trace;
    }
}

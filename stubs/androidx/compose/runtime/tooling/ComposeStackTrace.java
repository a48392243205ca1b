/* Stands in for the Compose composition stack trace: its frames, innermost first. */
package androidx.compose.runtime.tooling;

public final class ComposeStackTrace {
    public final java.util.ArrayList<ComposeStackTraceFrame> frames = new java.util.ArrayList<>();
}

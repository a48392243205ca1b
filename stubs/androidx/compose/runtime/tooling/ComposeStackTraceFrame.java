/* Stands in for one Compose composition stack trace frame: its group key. */
package androidx.compose.runtime.tooling;

public final class ComposeStackTraceFrame {
    public final int groupKey;

    public ComposeStackTraceFrame(int key) {
        this.groupKey = key;
    }
}

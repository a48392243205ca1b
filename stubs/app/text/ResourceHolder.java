// Stand-in for Compose foundation TextContextMenuSession (the name ContinuationLambda kind 2 uses);
// app.text.TextMenuSession and B.g_2 are the same session under other names and extend this one.
package app.text;

public interface ResourceHolder {
    void close();
}

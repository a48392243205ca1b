// Stand-in for Compose foundation HandleState of a text field.
package androidx.compose.foundation.text;

public enum HandleState {
    None, Selection, Cursor
}

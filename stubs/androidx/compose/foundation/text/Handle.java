// Stand-in for Compose foundation Handle (which selection handle).
package androidx.compose.foundation.text;

public enum Handle {
    Cursor, SelectionStart, SelectionEnd
}

// Stand-in for Compose foundation Handle (which selection handle).
package y;

public enum E_2 {
    Cursor, SelectionStart, SelectionEnd
}

// Stand-in for Compose foundation HandleState of a text field.
package y;

public enum F_2 {
    None, Selection, Cursor
}

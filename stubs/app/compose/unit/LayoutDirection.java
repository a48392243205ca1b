// Stand-in for Compose ui unit LayoutDirection.
package app.compose.unit;

public enum LayoutDirection {
    Ltr, Rtl
}

// Stand-in for Compose ui-text ResolvedTextDirection.
package X0;

public enum j_2 {
    Ltr, Rtl
}

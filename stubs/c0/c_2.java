/* Stands in for androidx.compose.ui.Alignment.Companion (R8 name): k Top, l CenterVertically, m Start. */
package c0;

public final class c_2 {
    public static final g_2 k = new g_2(-1f);
    public static final g_2 l = new g_2(0f);
    public static final f_2 m = new f_2(-1f);
    /** TopStart (used by app.compose.ContentLambda). */
    public static final compose.host.Align a = new compose.host.Align(compose.host.Align.BOTH, -1f, -1f);

    private c_2() {
    }
}

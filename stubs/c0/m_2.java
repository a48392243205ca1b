/* Stands in for androidx.compose.ui.Modifier.Companion (R8 name; a = the instance). */
package c0;

public final class m_2 extends compose.host.ModChain {
    public static final m_2 a = new m_2();

    private m_2() {
        super(java.util.Collections.emptyList());
    }
}

// Stand-in for Compose ui PointerEvent: the pointer changes (a) and the keyboard modifiers (e).
package v0;

import java.util.List;

public final class l_2 {
    public final List<u_2> a;
    public final int e;

    public l_2(List<u_2> changes, int keyboardModifiers) {
        this.a = changes;
        this.e = keyboardModifiers;
    }
}

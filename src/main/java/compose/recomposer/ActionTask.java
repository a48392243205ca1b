/*
 * A no-argument task that calls drain on its SessionController when run. Kind 0 and every other
 * kind take the same path, and the result is always m_2.a.
 */
package compose.recomposer;

import X1.m_2;
import k2.a_2;

public final class ActionTask implements a_2 {

    public final SessionController owner;
    public final int kind;

    public ActionTask(SessionController owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        m_2 unit;
        switch (kind) {
            case 0:
                owner.drain();
                unit = m_2.a;
                break;
            default:
                owner.drain();
                unit = m_2.a;
                break;
        }
        return unit;
    }
}

/*
 * Click handler of a settings chip: hands onChange the one-field transform for the captured
 * choice. Kind 5 is a connection-mode chip (DispatchingLambda kind 7 sets mode), kind 4 a hotspot
 * chip (DispatchingLambda kind 6 sets hotspotMode).
 */
package app.galdalio;

public final class ChoiceLambda implements functions.Callback {
    public final int kind;
    public final k2.c_2 onChange;
    public final Object choice;

    public ChoiceLambda(int kind, k2.c_2 onChange, Object choice) {
        this.kind = kind;
        this.onChange = onChange;
        this.choice = choice;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 5:
                onChange.i(new DispatchingLambda(7, choice));
                break;
            default:
                onChange.i(new DispatchingLambda(6, choice));
                break;
        }
        return X1.m_2.a;
    }
}

/*
 * Restart block of ScreenContent.AboutFooter: composes the footer again with the first run's
 * changed flags marked as forced.
 */
package app.carplay.bridge;

public final class AboutFooterContent implements k2.e_2 {
    public final int changed;

    public AboutFooterContent(int changed) {
        this.changed = changed;
    }

    @Override
    public Object h(Object composer, Object ignored) {
        ScreenContent.AboutFooter(O.s_2.C(changed | 1), (O.r_2) composer);
        return X1.m_2.a;
    }
}

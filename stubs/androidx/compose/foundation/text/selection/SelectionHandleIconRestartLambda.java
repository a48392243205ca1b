// Stand-in for a Compose restart lambda of SelectionHandleIcon: re-runs app.util.MiscUtils.themedSurface with
// the arguments it was built from (reached by name, so the stand-ins compile without the app's files).
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function2;

public final class SelectionHandleIconRestartLambda implements Function2<Object, Object, Object> {
    public final Object content;
    public final Object onClick;
    public final boolean useTransparentBlur;
    public final int changed;

    public SelectionHandleIconRestartLambda(Object content, Object onClick, boolean useTransparentBlur, int changed) {
        this.content = content;
        this.onClick = onClick;
        this.useTransparentBlur = useTransparentBlur;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        try {
            for (java.lang.reflect.Method m : Class.forName("app.util.MiscUtils").getMethods()) {
                if (m.getName().equals("themedSurface") && m.getParameterCount() == 5) {
                    m.invoke(null, content, onClick, useTransparentBlur, composer, changed | 1);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}

// Stand-in for a merged Compose restart lambda (kind 2) of HandlePopup: re-runs
// app.util.MiscUtils.contentWrapper with the arguments it was built from (reached by name, so the stand-ins
// compile without the app's files).
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function2;

public final class HandlePopupRestartLambdas implements Function2<Object, Object, Object> {
    public final Object modifier;
    public final Object content;
    public final Object popupContent;
    public final int changed;
    public final int kind;

    public HandlePopupRestartLambdas(Object modifier, Object content, Object popupContent, int changed, int kind) {
        this.modifier = modifier;
        this.content = content;
        this.popupContent = popupContent;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        try {
            for (java.lang.reflect.Method m : Class.forName("app.util.MiscUtils").getMethods()) {
                if (m.getName().equals("contentWrapper") && m.getParameterCount() == 5) {
                    m.invoke(null, modifier, content, popupContent, composer, changed | 1);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}

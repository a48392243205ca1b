// Stand-in for a Compose restart lambda of SelectionHandle: re-runs app.util.MiscUtils.alignedContent with the
// arguments it was built from (reached by name, so the stand-ins compile without the app's files).
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function2;

public final class SelectionHandleRestartLambda implements Function2<Object, Object, Object> {
    public final Object content;
    public final boolean isVertical;
    public final Object layoutDirection;
    public final boolean fillWidth;
    public final long childWidthMultiplier;
    public final float clip;
    public final Object target;
    public final int changed;

    public SelectionHandleRestartLambda(Object content, boolean isVertical, Object layoutDirection, boolean fillWidth, long childWidthMultiplier,
            float clip, Object target, int changed) {
        this.content = content;
        this.isVertical = isVertical;
        this.layoutDirection = layoutDirection;
        this.fillWidth = fillWidth;
        this.childWidthMultiplier = childWidthMultiplier;
        this.clip = clip;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        try {
            for (java.lang.reflect.Method m : Class.forName("app.util.MiscUtils").getMethods()) {
                if (m.getName().equals("alignedContent") && m.getParameterCount() == 9) {
                    m.invoke(null, content, isVertical, layoutDirection, fillWidth, childWidthMultiplier, clip, target,
                            composer, changed | 1);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Re-runs ContentHost.renderContent for a stored content lambda when it is invoked with a
 * composer. ContentHost attaches it to the composer's scope so the same content can be rendered
 * again later.
 */
package app.compose;

import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2<Object, Object, Object> {
    public final int kind;
    public final ContentHost owner;
    public final Function0 content;

    public RecomposeAction(ContentHost owner, Function0 content, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Both branches do the same work. The composerArg is cast to the composer, and the flags come
        // fresh from ComposerKt.updateChangedFlags(7) rather than from the flags given to the constructor.
        switch (kind) {
            case 0: {
                int changed = ComposerKt.updateChangedFlags(7);
                this.owner.renderContent(this.content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerKt.updateChangedFlags(7);
                this.owner.renderContent(this.content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

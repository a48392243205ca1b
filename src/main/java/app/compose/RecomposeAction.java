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

    public RecomposeAction(ContentHost host, Function0 cb, int flags, int type) {
        this.kind = type;
        this.owner = host;
        this.content = cb;
    }

    @Override
    public final Object invoke(Object receiver, Object callback) {
        int flags = this.kind;
        Composer composer = (Composer) receiver;
        // Both branches do the same work. The receiver is cast to the composer, and the flags come
        // fresh from ComposerKt.updateChangedFlags(7) rather than from the flags given to the constructor.
        switch (flags) {
            case 0: {
                int key = ComposerKt.updateChangedFlags(7);
                int flags2 = key;
                this.owner.renderContent(this.content, composer, flags2);
                return Unit.INSTANCE;
            }
            default: {
                int key2 = ComposerKt.updateChangedFlags(7);
                int flags3 = key2;
                this.owner.renderContent(this.content, composer, flags3);
                return Unit.INSTANCE;
            }
        }
    }
}

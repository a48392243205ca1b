/*
 * Three-argument lambdas sharing one class; kind selects the body and captured holds its captured
 * value. Kind 1 is the card content of ScreenContent. Kind 2 is
 * the bridge logger that DripClient and its loop call as invoke(tag, message, isError): the message
 * goes to the app Log and to the on-screen log in BridgeStore, flagged as an error or not.
 */
package app.bridge.flow;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import app.carplay.bridge.BridgeStore;
import app.logging.Log;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import compose.recomposer.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FlowLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final Object captured;

    public FlowLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 1: {
                // Card content of ScreenContent.SectionContainer: the section (captured) in a column
                // padded 14 with 8 between its rows.
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Modifier padded = PaddingKt.padding(SizeKt.FillWholeMaxWidth, 14, 14);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(8), AlignmentCompanion.Start, composer, 6);
                    int hash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.currentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNodeCompanion.Constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, columnPolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
                    ComposerKt.set(composer, locals, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
                    ComposerKt.setCompositeHash(composer, hash, ComposeUiNodeCompanion.SetCompositeKeyHash);
                    ComposerKt.initNode(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
                    ComposerKt.set(composer, materialized, ComposeUiNodeCompanion.SetModifier);
                    ((Function2) captured).invoke(composer, 6);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String tag = (String) first;
                String message = (String) second;
                boolean isError = (Boolean) third;
                if (isError) {
                    Log.INSTANCE.warn(tag, message);
                } else {
                    Log.INSTANCE.info(tag, message);
                }
                BridgeStore.log(tag, message, isError);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("FlowLambda kind " + kind);
        }
    }
}

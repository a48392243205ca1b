/*
 * Supplies the content lambdas for the bridge screen's buttons and one strip row, choosing
 * behaviour by the variant fixed at construction. Variants 0–5 each emit a single TextKt.Text
 * with a fixed label, font size and optional font weight or color. Variant 6 draws a colored strip
 * from a ColorReceiver receiver. Every other variant wraps a Modifier so it picks up the current content color.
 * Each call gets the receiver, the Composer and a boxed flags integer, and returns Unit, except
 * the wrapping variant, which returns the new Modifier.
 */
package app.carplay.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorReceiver;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorCaptureLambda;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import metrics.Dimens;

import compose.recomposer.Composer;
import compose.recomposer.ComposerEmpty;

/* Composable content for the bridge screen's buttons and rows, picked by variant. */
public final class DripButtonContent implements Function3<Object, Object, Object, Object> {
    /**
     * Set once per instance; invoke switches on it on every call, so one class serves all the
     * shared renderers.
     */
    public final int variant;

    public DripButtonContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flags) {
        switch (this.variant) {
            case 0: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                // Mask 17 keeps bits 0 and 4, so the second argument is false only when bit 4 is
                // set and bit 0 is clear: flags 16 gives false and flags 17 gives true. When
                // shouldExecute returns false, no button is emitted and the group is skipped to its end.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    TextKt.Text("返回 DashRelay", null, 0L, TextUnitKt.getSp(12), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 262126);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Same shape as the variant 0 button except for the accent color and its own
                    // flag constants; variant 5 repeats this with ScreenContent.dimColor.
                    TextKt.Text("清除", null, ScreenContent.accentBlue, TextUnitKt.getSp(12), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24966, 262122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;
                Intrinsics.checkNotNullParameter(scope, "$this$Button");
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Variants 2, 3 and 4 differ only in label and font size; FontWeight.Medium is
                    // passed as the fifth argument.
                    FontWeight fontWeight = FontWeight.Medium;
                    TextKt.Text("启动桥接", null, 0L, TextUnitKt.getSp(15), fontWeight, null, 0L, 0L, 0, false, 0, 0, null, composer, 1597446, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;
                Intrinsics.checkNotNullParameter(scope, "$this$Button");
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    FontWeight fontWeight = FontWeight.Medium;
                    TextKt.Text("停止桥接", null, 0L, TextUnitKt.getSp(14), fontWeight, null, 0L, 0L, 0, false, 0, 0, null, composer, 1597446, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;
                Intrinsics.checkNotNullParameter(scope, "$this$OutlinedButton");
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    FontWeight fontWeight = FontWeight.Medium;
                    TextKt.Text("重新连接", null, 0L, TextUnitKt.getSp(14), fontWeight, null, 0L, 0L, 0, false, 0, 0, null, composer, 1597446, 262062);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    long fontSize = TextUnitKt.getSp(12);
                    TextKt.Text("清空", null, ScreenContent.dimColor, fontSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24966, 262122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ColorReceiver colorReceiver = (ColorReceiver) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) flags;
                // When the caller leaves bits 1–2 empty, the receiver's change state is worked out
                // here: 4 if the receiver changed, else 2.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(colorReceiver) ? 4 : 2;
                }
                // Mask 19 keeps bits 0, 1 and 4, so drawing is skipped only for an unchanged
                // receiver with bit 4 set. Flags 16 with an unchanged receiver become 18 and skip;
                // a changed receiver gives 20, and 20 & 19 = 16, so the strip is drawn.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // A full-width strip of height Dimens.lineHeight, padded by Dimens.lineSpacing
                    // and filled with the receiver's color in a rectangle.
                    BoxKt.Box(BackgroundKt.background(SizeKt.height(PaddingKt.padding(Modifier.Companion, 0.0f, Dimens.lineSpacing, 1).then(SizeKt.FillWholeMaxWidth), Dimens.lineHeight), colorReceiver.color, RectangleShapeKt.RectangleShape), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) flags).getClass();
                // Must be paired with endReplaceableGroup before returning, which the single exit
                // path below ensures.
                composer.startReplaceableGroup(-2126899193);
                long contentColor = ((Color) composer.consume(ContentColorKt.LocalContentColor)).value;
                Modifier companion = Modifier.Companion;
                boolean changed = composer.changed(contentColor);
                Object remembered = composer.rememberedValue();
                // The ColorCaptureLambda is rebuilt only when the consumed color differs from the
                // remembered one or nothing is remembered yet, so recompositions with the same
                // color reuse one instance.
                if (changed || remembered == ComposerEmpty.instance) {
                    remembered = new ColorCaptureLambda(1, contentColor);
                    composer.updateRememberedValue(remembered);
                }
                Modifier result = modifier.then(GraphicsLayerModifierKt.graphicsLayer(companion, (Function1) remembered));
                composer.endReplaceableGroup(false);
                return result;
            }
        }
    }
}

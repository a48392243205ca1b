/*
 * Content of the log card (kind 1): a header row with the title and the "清空" text button that
 * calls onClear, then one line per log entry, oldest first: the time as HH:mm:ss, the tag in
 * brackets and the message, in the monospace font; error entries in errorRed, the rest in
 * textSecondary. An empty log shows a hint line instead.
 */
package app.galdalio;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.TextUnitKt;
import app.carplay.bridge.BridgeLogEntry;
import app.carplay.bridge.DripCodec;
import app.carplay.bridge.ScreenContent;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import compose.recomposer.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class LogListLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final List entries;
    public final Function0 onClear;
    public final SimpleDateFormat timeFormat;

    public LogListLambda(List entries, Function0 onClear, SimpleDateFormat timeFormat, int kind) {
        this.kind = kind;
        this.entries = entries;
        this.onClear = onClear;
        this.timeFormat = timeFormat;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int mask = (Integer) changedArg;
        if (!composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Header: title on the left, the clear button on the right.
        RowMeasurePolicy header = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, AlignmentCompanion.CenterVertically, composer, 54);
        int headerKey = Long.hashCode(composer.compoundKeyHash);
        CompositionLocalMap headerLocals = composer.currentCompositionLocalMap();
        Modifier headerModifier = ComposedModifierKt.materializeModifier(composer, SizeKt.FillWholeMaxWidth);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(ComposeUiNodeCompanion.Constructor);
        } else {
            composer.useNode();
        }
        ComposerKt.set(composer, header, ComposeUiNodeCompanion.SetMeasurePolicy);
        ComposerKt.set(composer, headerLocals, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
        ComposerKt.setCompositeHash(composer, headerKey, ComposeUiNodeCompanion.SetCompositeKeyHash);
        ComposerKt.initNode(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
        ComposerKt.set(composer, headerModifier, ComposeUiNodeCompanion.SetModifier);
        ScreenContent.SectionTitle("运行日志 (" + entries.size() + ")", composer, 0);
        ButtonKt.TextButton(onClear, null, true, null, null, null, DripCodec.clearAllButton, composer, 805306368, 510);
        composer.end(true);

        // One line per entry; the group keeps the slots after the list in place when it grows.
        composer.startReplaceableGroup(-1520405000);
        if (entries.isEmpty()) {
            TextKt.Text("暂无日志", null, ScreenContent.textSecondary, TextUnitKt.getSp(12), null, null, 0L, 0L, 0, false, 0, 0,
                    null, composer, 24966, 262122);
        }
        for (Object item : entries) {
            BridgeLogEntry entry = (BridgeLogEntry) item;
            String line = timeFormat.format(new Date(entry.timestampMs)) + " [" + entry.tag + "] " + entry.message;
            long color = entry.isError ? ScreenContent.errorRed : ScreenContent.textSecondary;
            TextKt.Text(line, null, color, TextUnitKt.getSp(11), null, FontFamily.Monospace, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 261994);
        }
        composer.end(false);
        return Unit.INSTANCE;
    }
}

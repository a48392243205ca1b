/*
 * Content of the log card (kind 1): a header row with the title and the "清空" text button that
 * calls onClear, then one line per log entry, oldest first: the time as HH:mm:ss, the tag in
 * brackets and the message, in the monospace font; error entries in errorRed, the rest in
 * textSecondary. An empty log shows a hint line instead.
 */
package app.galdalio;

import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.TextUnitKt;
import app.carplay.bridge.BridgeLogEntry;
import app.carplay.bridge.DripCodec;
import app.carplay.bridge.ScreenContent;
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
        O.r_2 c = (O.r_2) composerArg;
        int mask = (Integer) changedArg;
        if (!c.O(mask & 1, (mask & 3) != 2)) {
            c.R();
            return Unit.INSTANCE;
        }
        // Header: title on the left, the clear button on the right.
        t.T_2 header = t.S_2.a(t.h_2.d, AlignmentCompanion.CenterVertically, c, 54);
        int headerKey = Long.hashCode(c.T);
        O.p0_2 headerLocals = c.l();
        Modifier headerModifier = ComposedModifierKt.materializeModifier(c, t.W_2.a);
        c.Y();
        if (c.S) {
            c.k(ComposeUiNodeCompanion.Constructor);
        } else {
            c.i0();
        }
        O.s_2.A(c, header, ComposeUiNodeCompanion.SetMeasurePolicy);
        O.s_2.A(c, headerLocals, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
        O.s_2.r(c, headerKey, ComposeUiNodeCompanion.SetCompositeKeyHash);
        O.s_2.v(c, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
        O.s_2.A(c, headerModifier, ComposeUiNodeCompanion.SetModifier);
        ScreenContent.SectionTitle("运行日志 (" + entries.size() + ")", c, 0);
        L.j0_2.f(onClear, null, true, null, null, null, DripCodec.clearAllButton, c, 805306368, 510);
        c.p(true);

        // One line per entry; the group keeps the slots after the list in place when it grows.
        c.W(-1520405000);
        if (entries.isEmpty()) {
            L.k1_2.b("暂无日志", null, ScreenContent.textSecondary, TextUnitKt.getSp(12), null, null, 0L, 0L, 0, false, 0, 0,
                    null, c, 24966, 262122);
        }
        for (Object item : entries) {
            BridgeLogEntry entry = (BridgeLogEntry) item;
            String line = timeFormat.format(new Date(entry.timestampMs)) + " [" + entry.tag + "] " + entry.message;
            long color = entry.isError ? ScreenContent.errorRed : ScreenContent.textSecondary;
            L.k1_2.b(line, null, color, TextUnitKt.getSp(11), null, FontFamily.Monospace, 0L, 0L, 0, false, 0, 0, null, c, 24960, 261994);
        }
        c.p(false);
        return Unit.INSTANCE;
    }
}

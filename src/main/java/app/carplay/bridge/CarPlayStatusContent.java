/*
 * Draws the status header of the bridge screen. A top row holds a weighted column with title and
 * subtitle text, plus a rounded back button that calls onClick. Below it, a row of two equally
 * weighted badges shows the CarPlay lifecycle label in lifecycleColor and the DRIP/1 connection state
 * in dripColor. Two text lines follow: the status detail, and the DRIP target endpoint with its
 * detail in parentheses. All content is read from the BridgeUiState passed at construction.
 */
package app.carplay.bridge;

import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import androidx.compose.ui.node.NodeCallback;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import compose.host.NodeFactory;
import compose.host.NodeSetter;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import compose.recomposer.CompositionLocalMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CarPlayStatusContent implements Function2<Object, Object, Object> {
    public final BridgeUiState uiState;
    public final Function0 onClick;
    public final long lifecycleColor;
    public final long dripColor;

    public CarPlayStatusContent(BridgeUiState uiState, Function0 onClick, long lifecycleColor, long dripColor) {
        this.uiState = uiState;
        this.onClick = onClick;
        this.lifecycleColor = lifecycleColor;
        this.dripColor = dripColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // Runs the body only when the composer decides the low two bits of the changed flags
        // require it; otherwise the earlier output is kept.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
            RowMeasurePolicy headerMeasure = RowKt.rowMeasurePolicy(Arrangement.Start, AlignmentCompanion.CenterVertically, composer, 54);
            int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap headerLocalMap = composer.currentCompositionLocalMap();
            Modifier headerModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            // The node constructor and the four setters are fetched once and reused for all three
            // nodes emitted below.
            NodeFactory constructor = ComposeUiNodeCompanion.Constructor;
            // The header row node must be started and given its policy, locals, key hash and
            // modifier before its children are emitted.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.SetMeasurePolicy;
            ComposerKt.set(composer, headerMeasure, setMeasurePolicy);
            NodeSetter setLocalMap = ComposeUiNodeCompanion.SetResolvedCompositionLocals;
            ComposerKt.set(composer, headerLocalMap, setLocalMap);
            Integer boxedHeaderKeyHash = headerKeyHash;
            NodeSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
            ComposerKt.setHash(composer, boxedHeaderKeyHash, setKeyHash);
            NodeCallback initCallback = ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion;
            ComposerKt.apply(composer, initCallback);
            NodeSetter setModifier = ComposeUiNodeCompanion.SetModifier;
            ComposerKt.set(composer, headerModifier, setModifier);
            // Weight 1 lets the title column take whatever width the back button leaves in the
            // row.
            Modifier titleWeight = RowScope.weight(1.0F);
            ColumnMeasurePolicy titleMeasure = ColumnKt.columnMeasurePolicy(Arrangement.Center, AlignmentCompanion.CenterHorizontally, composer, 0);
            int titleKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap titleLocalMap = composer.currentCompositionLocalMap();
            Modifier titleModifier = ComposedModifierKt.materializeModifier(composer, titleWeight);
            // This node is nested inside the header row, so the end(true) calls below must close
            // it first.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, titleMeasure, setMeasurePolicy);
            ComposerKt.set(composer, titleLocalMap, setLocalMap);
            ComposerKt.setHash(composer, titleKeyHash, setKeyHash);
            ComposerKt.apply(composer, initCallback);
            ComposerKt.set(composer, titleModifier, setModifier);
            long titleSize = TextUnitKt.getSp(20);
            FontWeight titleFontWeight = FontWeight.Normal;
            long textPrimary = ScreenContent.textPrimary;
            TextKt.Text("CarPlay Bridge", null, textPrimary, titleSize, titleFontWeight, null, 0L, 0L, 0, false, 0, 0, null, composer, 1597830, 262058);
            long subtitleSize = TextUnitKt.getSp(12);
            long textSecondary = ScreenContent.textSecondary;
            TextKt.Text("独立开源 DRIP/1 CarPlay 视频源插件", null, textSecondary, subtitleSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24966, 262122);
            // Closes the title column. The next end(true), after the button, closes the header
            // row, mirroring the start order.
            composer.end(true);
            // The value 10 serves both as the button's corner radius and as the height of the
            // spacer under the header.
            float cornerRadius = 10;
            RoundedCornerShape buttonShape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
            ComposableLambda backButton = DripCodec.backButton;
            ButtonKt.OutlinedButton(this.onClick, null, false, buttonShape, null, null, null, backButton, composer, 805306368, 502);
            composer.end(true);
            SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, cornerRadius));
            float spacing = 8;
            RowMeasurePolicy badgeMeasure = RowKt.rowMeasurePolicy(Arrangement.spacedBy(spacing), AlignmentCompanion.CenterVertically, composer, 6);
            int badgeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap badgeLocalMap = composer.currentCompositionLocalMap();
            Modifier badgeRowModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, badgeMeasure, setMeasurePolicy);
            ComposerKt.set(composer, badgeLocalMap, setLocalMap);
            ComposerKt.setHash(composer, badgeKeyHash, setKeyHash);
            ComposerKt.apply(composer, initCallback);
            ComposerKt.set(composer, badgeRowModifier, setModifier);
            // The lifecycle badge text is the fixed prefix followed by the current lifecycle's
            // label.
            String lifecycleText = "CarPlay: ".concat(this.uiState.lifecycle.label);
            Modifier lifecycleWeight = RowScope.weight(1.0F);
            ScreenContent.BadgeChip(lifecycleText, this.lifecycleColor, lifecycleWeight, composer, 0);
            // The DRIP badge shows the connected text only when dripConnected is true, and the
            // not-connected text otherwise.
            String dripText = this.uiState.dripConnected ? "DRIP/1 已连接" : "DRIP/1 未连接";
            Modifier dripWeight = RowScope.weight(1.0F);
            ScreenContent.BadgeChip(dripText, this.dripColor, dripWeight, composer, 0);
            // Closes the badge row before the trailing spacer and text lines, which sit outside
            // it.
            composer.end(true);
            SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, spacing));
            long detailSize = TextUnitKt.getSp(13);
            TextKt.Text(this.uiState.statusDetail, null, textPrimary, detailSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 262122);
            // Builds the target line as prefix, endpoint, " (", then detail and ")" in one
            // StringBuilder. For example, endpoint E and detail D give "目标: E (D)".
            TextKt.Text(new StringBuilder("目标: ").append(this.uiState.dripEndpoint).append(" (").append(this.uiState.dripDetail).append(")").toString(), null, textSecondary, TextUnitKt.getSp(12), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 262122);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

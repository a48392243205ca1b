/*
 * Renders the DRIP/1 settings section: a heading, a row with host and port fields, a row with
 * width, height and fps fields, and two labelled switches for browser audio and auto-reconnect.
 * Each field shows the string held in its StateHolder state and gets an InputChangeHandler, while each
 * switch gets an ActionDispatcher, all built around the one onUpdate consumer. A handler is
 * read back from composer.rememberedValue() and rebuilt and passed to composer.updateRememberedValue only when the composer.changed
 * checks return true or the stored value is the ComposerEmpty.empty sentinel. readOnly turns off editing of
 * the fields and the audio switch.
 */
package app.carplay.bridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ArrangementSpaceBetween;
import androidx.compose.foundation.layout.ArrangementTop;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacedAligned;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.AlignmentHorizontal;
import androidx.compose.ui.AlignmentVertical;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import androidx.compose.ui.node.NodeCallback;
import androidx.compose.ui.unit.TextUnitKt;
import compose.host.NodeFactory;
import compose.host.NodeSetter;
import compose.recomposer.Composer;
import compose.recomposer.ComposerEmpty;
import compose.recomposer.ComposerKt;
import compose.recomposer.CompositionLocalMap;
import compose.recomposer.EmptySlot;
import compose.recomposer.StateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StreamSettingsContent implements Function2<Object, Object, Object> {
    public final StateHolder hostState;
    /**
     * This one consumer goes into every field and switch handler; each handler
     * is built with its own integer, 2–6 for the fields and 0–1 for the switches.
     */
    public final Function1 onUpdate;
    public final boolean readOnly;
    public final StateHolder portState;
    public final StateHolder widthState;
    public final StateHolder heightState;
    public final StateHolder fpsState;
    /**
     * Supplies the browserAudioEnabled and autoReconnectEnabled values that the two switches
     * display.
     */
    public final BridgeSettings settings;

    public StreamSettingsContent(
            StateHolder hostState,
            Function1 onUpdate,
            boolean readOnly,
            StateHolder portState,
            StateHolder widthState,
            StateHolder heightState,
            StateHolder fpsState,
            BridgeSettings settings
    ) {
        this.hostState = hostState;
        this.onUpdate = onUpdate;
        this.readOnly = readOnly;
        this.portState = portState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.fpsState = fpsState;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        int changed = (Integer) var2;

        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ScreenContent.SectionTitle("DRIP/1 目标与画面参数", composer, 6);
            // 发送端连接参数
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
            float spacing = 8;

            SpacedAligned rowSpacing = Arrangement.spacedBy(spacing);
            AlignmentVertical topAlignment = AlignmentCompanion.Top;
            // Every row and column opens with the same steps: build a layout, take a key from composer.compoundKeyHash,
            // read composer.currentCompositionLocalMap() and ComposedModifierKt.materializeModifier, call
            // composer.startReusableNode(), call createNode(nodeFactory) or useNode() depending on composer.inserting,
            // then make five ComposerKt calls in fixed order. Copy the whole sequence, in order, to add a container.
            RowMeasurePolicy row1Layout = RowKt.rowMeasurePolicy(rowSpacing, topAlignment, composer, 6);
            int row1KeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap row1LocalMap = composer.currentCompositionLocalMap();
            Modifier row1Materialized = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            NodeFactory nodeFactory = ComposeUiNodeCompanion.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.SetMeasurePolicy;
            ComposerKt.set(composer, row1Layout, setMeasurePolicy);
            NodeSetter setLocalMap = ComposeUiNodeCompanion.SetResolvedCompositionLocals;
            ComposerKt.set(composer, row1LocalMap, setLocalMap);
            NodeSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
            ComposerKt.setCompositeHash(composer, row1KeyHash, setKeyHash);
            NodeCallback initCallback = ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion;
            ComposerKt.initNode(composer, initCallback);
            NodeSetter setModifier = ComposeUiNodeCompanion.SetModifier;
            ComposerKt.set(composer, row1Materialized, setModifier);

            StateHolder host = this.hostState;
            String hostText = (String) host.getValue();
            // The host handler is rebuilt when either the host state or the consumer fails its
            // composer.changed check; the | operator keeps both checks running instead of
            // short-circuiting.
            boolean hostChanged = composer.changed(host);
            Function1 consumer = this.onUpdate;
            boolean hostInvalid = hostChanged | composer.changed(consumer);
            Object hostLambda = composer.rememberedValue();
            EmptySlot empty = ComposerEmpty.empty;
            if (hostInvalid || hostLambda == empty) {
                hostLambda = new InputChangeHandler(consumer, host, 2);
                composer.updateRememberedValue(hostLambda);
            }

            Function1 hostHandler = (Function1) hostLambda;
            // Computed once and reused for every field and for the audio switch.
            boolean editable = !this.readOnly;
            // The host field gets RowScope.weight(1.4f), against 1.0f for port, width and height and 0.8f
            // for fps.
            ScreenContent.LabeledInfoRow(hostText, hostHandler, "目标 Host", editable, RowScope.weight(1.4f), 0, false, composer, 384, 96);
            StateHolder port = this.portState;
            String portStr = (String) port.getValue();
            Modifier portModifier = RowScope.weight(1.0f);
            boolean portInvalid = composer.changed(port) | composer.changed(consumer);
            Object portLambda = composer.rememberedValue();
            if (portInvalid || portLambda == empty) {
                portLambda = new InputChangeHandler(port, consumer, 3);
                composer.updateRememberedValue(portLambda);
            }

            ScreenContent.LabeledInfoRow(portStr, (Function1) portLambda, "端口", editable, portModifier, 3, false, composer, 196992, 64);

            // Each end(true) matches the most recent startReusableNode() still open. In order, these calls
            // close row 1, row 2, the audio text column, the audio row, the reconnect text column and the
            // reconnect row, so any added container needs both calls.
            composer.end(true);
            SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, spacing));

            // 摄录参数 - 使用 Row
            RowMeasurePolicy row2Layout = RowKt.rowMeasurePolicy(Arrangement.spacedBy(spacing), topAlignment, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap row2LocalMap = composer.currentCompositionLocalMap();
            Modifier row2Materialized = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposerKt.set(composer, row2Layout, setMeasurePolicy);
            ComposerKt.set(composer, row2LocalMap, setLocalMap);
            ComposerKt.setCompositeHash(composer, keyHash, setKeyHash);
            ComposerKt.initNode(composer, initCallback);
            ComposerKt.set(composer, row2Materialized, setModifier);

            // Width, height and fps follow the same pattern as port, with handler ids 4, 5 and 6.
            StateHolder width = this.widthState;
            String widthStr = (String) width.getValue();
            Modifier widthModifier = RowScope.weight(1.0f);
            boolean widthInvalid = composer.changed(width) | composer.changed(consumer);
            Object widthLambda = composer.rememberedValue();
            if (widthInvalid || widthLambda == empty) {
                widthLambda = new InputChangeHandler(width, consumer, 4);
                composer.updateRememberedValue(widthLambda);
            }

            ScreenContent.LabeledInfoRow(widthStr, (Function1) widthLambda, "宽度 (px)", editable, widthModifier, 3, false, composer, 196992, 64);
            StateHolder height = this.heightState;
            String heightStr = (String) height.getValue();
            Modifier heightModifier = RowScope.weight(1.0f);
            boolean heightInvalid = composer.changed(height) | composer.changed(consumer);
            Object heightLambda = composer.rememberedValue();
            if (heightInvalid || heightLambda == empty) {
                heightLambda = new InputChangeHandler(height, consumer, 5);
                composer.updateRememberedValue(heightLambda);
            }

            ScreenContent.LabeledInfoRow(heightStr, (Function1) heightLambda, "高度 (px)", editable, heightModifier, 3, false, composer, 196992, 64);
            StateHolder fps = this.fpsState;
            String fpsStr = (String) fps.getValue();
            Modifier fpsModifier = RowScope.weight(0.8f);
            boolean fpsInvalid = composer.changed(fps) | composer.changed(consumer);
            Object fpsLambda = composer.rememberedValue();
            if (fpsInvalid || fpsLambda == empty) {
                fpsLambda = new InputChangeHandler(fps, consumer, 6);
                composer.updateRememberedValue(fpsLambda);
            }

            ScreenContent.LabeledInfoRow(fpsStr, (Function1) fpsLambda, "帧率", editable, fpsModifier, 3, false, composer, 196992, 64);

            composer.end(true);
            SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, spacing));

            // 浏览器音频开关
            ArrangementSpaceBetween spaceBetween = Arrangement.SpaceBetween;
            AlignmentVertical centerVertically = AlignmentCompanion.CenterVertically;
            RowMeasurePolicy audioLayout = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
            keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap audioLocalMap = composer.currentCompositionLocalMap();
            Modifier audioMaterialized = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, audioLayout, setMeasurePolicy);
            ComposerKt.set(composer, audioLocalMap, setLocalMap);
            ComposerKt.setCompositeHash(composer, keyHash, setKeyHash);
            ComposerKt.initNode(composer, initCallback);
            ComposerKt.set(composer, audioMaterialized, setModifier);

            Modifier columnModifier = RowScope.weight(1.0f);
            ArrangementTop columnArrangement = Arrangement.Top;
            AlignmentHorizontal columnAlignment = AlignmentCompanion.Start;
            ColumnMeasurePolicy columnLayout = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, columnLayout, setMeasurePolicy);
            ComposerKt.set(composer, columnLocalMap, setLocalMap);
            ComposerKt.setCompositeHash(composer, columnHash, setKeyHash);
            ComposerKt.initNode(composer, initCallback);
            ComposerKt.set(composer, columnMaterialized, setModifier);

            long titleSize = TextUnitKt.getSp(13);
            long textPrimary = ScreenContent.textPrimary;
            TextKt.Text("向车机浏览器推送 PCM 音频", null, textPrimary, titleSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24966, 262122);
            long captionSize = TextUnitKt.getSp(11);
            long textSecondary = ScreenContent.textSecondary;
            TextKt.Text("关闭时 iPhone 音频保持走车载蓝牙/本机输出", null, textSecondary, captionSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24966, 262122);

            composer.end(true);
            BridgeSettings settings = this.settings;
            // This handler depends only on consumer, so it is rebuilt only when consumer's check
            // returns true or the sentinel is found.
            boolean audioInvalid = composer.changed(consumer);
            Object audioHandler = composer.rememberedValue();
            if (audioInvalid || audioHandler == empty) {
                audioHandler = new ActionDispatcher(0, consumer);
                composer.updateRememberedValue(audioHandler);
            }

            // The checked state comes from settings rather than from a local StateHolder state.
            SwitchKt.Switch(settings.browserAudioEnabled, (Function1) audioHandler, null, editable, null, composer, 0, 108);

            composer.end(true);
            SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, 4));

            // 断线自动重连开关
            RowMeasurePolicy reconnectLayout = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
            int reconnectHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap reconnectLocalMap = composer.currentCompositionLocalMap();
            Modifier reconnectMaterialized = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, reconnectLayout, setMeasurePolicy);
            ComposerKt.set(composer, reconnectLocalMap, setLocalMap);
            ComposerKt.setCompositeHash(composer, reconnectHash, setKeyHash);
            ComposerKt.initNode(composer, initCallback);
            ComposerKt.set(composer, reconnectMaterialized, setModifier);

            Modifier reconnectColumnModifier = RowScope.weight(1.0f);
            ColumnMeasurePolicy reconnectColumnLayout = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
            int reconnectColumnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap reconnectColumnLocalMap = composer.currentCompositionLocalMap();
            Modifier reconnectColumnMaterialized = ComposedModifierKt.materializeModifier(composer, reconnectColumnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, reconnectColumnLayout, setMeasurePolicy);
            ComposerKt.set(composer, reconnectColumnLocalMap, setLocalMap);
            ComposerKt.setCompositeHash(composer, reconnectColumnHash, setKeyHash);
            ComposerKt.initNode(composer, initCallback);
            ComposerKt.set(composer, reconnectColumnMaterialized, setModifier);

            TextKt.Text("断线自动重连", null, textPrimary, TextUnitKt.getSp(13), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24966, 262122);
            // The backoff schedule is caption text only; no retry timing is set here.
            TextKt.Text("指数退避重试 (1.5s → 3s → 5s → 10s)", null, textSecondary, TextUnitKt.getSp(11), null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24966, 262122);

            composer.end(true);
            boolean reconnectInvalid = composer.changed(consumer);
            Object reconnectHandler = composer.rememberedValue();
            if (reconnectInvalid || reconnectHandler == empty) {
                // Id 1 marks the reconnect toggle, where the audio toggle uses id 0.
                reconnectHandler = new ActionDispatcher(1, consumer);
                composer.updateRememberedValue(reconnectHandler);
            }

            SwitchKt.Switch(settings.autoReconnect, (Function1) reconnectHandler, null, false, null, composer, 0, 124);

            composer.end(true);

        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}

/*
 * Renders one of several composable settings blocks, chosen by variant. Each receives the shared
 * BridgeSettings snapshot, an enabled flag, and an onChange consumer that receives user choices.
 * Variants 0, 1 and 3 delegate whole sections to ScreenContent. Variant 2 draws a row of
 * BridgeMode chips plus a text explaining the chosen mode. Every other variant draws hotspot
 * settings: a row of HotspotMode chips and, in manual mode, SSID and passphrase inputs backed by
 * remembered state. Each drawn block emits nodes and groups in a strict start/end order that the
 * composer replays on recomposition.
 */
package app.carplay.bridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.FilterChipDefaults;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import androidx.compose.ui.unit.TextUnitKt;
import app.galdalio.ChoiceLambda;
import app.galdalio.ComposeLambda;
import compose.host.NodeFactory;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import compose.recomposer.CompositionLocalMap;
import compose.recomposer.EmptySlot;
import compose.recomposer.StateHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;

/**
 * Content lambda whose invoke takes the composer as its first argument and, for the inline
 * variants, the boxed changed-flags int as its second.
 */
public final class ConnectionModeContent implements Function2<Object, Object, Object> {
    /**
     * Selects the block that invoke renders: 0, 1, 2 and 3 have their own cases, and any other
     * value falls to the hotspot block.
     */
    public final int variant;
    public final boolean enabled;
    public final Function1 onChange;
    public final BridgeSettings state;

    public ConnectionModeContent(BridgeSettings state, boolean enabled, Function1 onChange, int unusedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.enabled = enabled;
        this.onChange = onChange;
    }

    /**
     * The two constructors store the same four fields and differ only in parameter order.
     */
    public ConnectionModeContent(BridgeSettings state, Function1 onChange, boolean enabled, int variant) {
        this.variant = variant;
        this.state = state;
        this.onChange = onChange;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BridgeSettings state = this.state;
        Function1 onChange = this.onChange;
        boolean enabled = this.enabled;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Delegated sections receive updateChangedFlags(1) rather than the caller's flags,
                // so they run with their own change tracking.
                ScreenContent.ConnectionSection(state, enabled, onChange, composer, ComposerKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ScreenContent.ConnectionDetails(state, enabled, onChange, composer2, ComposerKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // The composer decides from the low two bits of the changed flags whether the body
                // must run. When it declines, skipToGroupEnd keeps the previously emitted content.
                if (composer3.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ScreenContent.SectionTitle("连接模式", composer3, 6);
                    FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
                    // The row spaces its children 8 apart and centres them vertically (CenterVertically).
                    RowMeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8), AlignmentCompanion.CenterVertically, composer3, 6);
                    int keyHash = Long.hashCode(composer3.compoundKeyHash);
                    CompositionLocalMap localMap = composer3.currentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer3, fillMaxWidth);
                    NodeFactory constructor = ComposeUiNodeCompanion.Constructor;
                    // Node emission pattern: start a node, create it on first insertion or reuse
                    // the existing one, then push the measure policy, local map, key hash and
                    // modifier into it. These setters act on the node just started, so they must
                    // follow startNode and come before any child.
                    composer3.startNode();
                    if (composer3.inserting) {
                        composer3.createNode(constructor);
                    } else {
                        composer3.useNode();
                    }
                    ComposerKt.set(composer3, rowMeasure, ComposeUiNodeCompanion.SetMeasurePolicy);
                    ComposerKt.set(composer3, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
                    ComposerKt.setHash(composer3, keyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
                    ComposerKt.apply(composer3, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
                    ComposerKt.set(composer3, modifier, ComposeUiNodeCompanion.SetModifier);
                    // The replaceable group wraps the loop so a change in the number of modes does
                    // not misalign the slots after it. end(false) closes this group, and end(true)
                    // then closes the row node.
                    composer3.startReplaceableGroup(1857059834);
                    Iterator modes = BridgeMode.all.iterator();
                    while (modes.hasNext()) {
                        BridgeMode bridgeMode = (BridgeMode) modes.next();
                        // A chip shows as selected only when its mode is the one stored in
                        // state.mode, so at most one mode chip is highlighted.
                        boolean selected = state.mode == bridgeMode;
                        float chipHeight = FilterChipDefaults.Height;
                        long accent = ScreenContent.accentBlue;
                        // Chip colours come from the accent at alpha 0.2 and the accent itself.
                        SelectableChipColors chipColors = FilterChipDefaults.filterChipColors(Color.copy(accent, 0.2F), accent, composer3);
                        // a layout weight has to be positive
                        if (!(1.0F > 0.0)) {
                            throw new IllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // Every chip gets the same weight of 1, so the mode chips share the row
                        // width equally.
                        LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                        // The non-short-circuit `|` makes both changed calls run on every pass, so
                        // each records its slot and the slot order stays stable.
                        boolean changed = composer3.changed(onChange) | composer3.changedInt(bridgeMode.ordinal());
                        Object rememberedValue = composer3.rememberedValue();
                        // The click callback is rebuilt only on first composition (EMPTY slot) or
                        // when onChange or the mode's ordinal changed. Otherwise the remembered
                        // instance is reused.
                        if (changed || rememberedValue == EmptySlot.EMPTY) {
                            rememberedValue = new ChoiceLambda(5, onChange, bridgeMode);
                            composer3.updateRememberedValue(rememberedValue);
                        }
                        ChipKt.FilterChip(selected, (Function0) rememberedValue, ComposableLambdaKt.rememberComposableLambda(-72525004, new ComposeLambda(6, bridgeMode), composer3), weight, enabled, null, chipColors, null, null, composer3, 384, 3808);
                    }
                    composer3.end(false);
                    composer3.end(true);
                    // Any mode other than WIRED falls to the wireless explanation. For example,
                    // state.mode == WIRED shows the USB-C text, and every other value shows the
                    // Bluetooth/hotspot text.
                    String cardTitle = state.mode == BridgeMode.WIRED ? "有线模式：通过 USB-C 连接 iPhone 并建立本地 IPv6 NCM 隧道。" : "无线模式：通过蓝牙 iAP2 引导，经本地热点建立无线 CarPlay 会话。";
                    long textSize = TextUnitKt.getSp(12);
                    TextKt.Text(cardTitle, null, ScreenContent.textSecondary, textSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer3, 24960, 262122);
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                ScreenContent.DeviceInfoSection(state, enabled, onChange, composer4, ComposerKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            // Handles every variant outside 0–3 as the hotspot settings block.
            default: {
                Composer composer5 = (Composer) obj;
                int changedFlags = (Integer) obj2;
                if (composer5.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ScreenContent.SectionTitle("无线热点配置", composer5, 6);
                    FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
                    // The same spacing of 6 sets the chip gaps and the height of both spacers
                    // before the inputs.
                    float spacing = 6;
                    RowMeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(Arrangement.spacedBy(spacing), AlignmentCompanion.CenterVertically, composer5, 6);
                    int keyHash = Long.hashCode(composer5.compoundKeyHash);
                    CompositionLocalMap localMap = composer5.currentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer5, fillMaxWidth);
                    NodeFactory constructor = ComposeUiNodeCompanion.Constructor;
                    composer5.startNode();
                    if (composer5.inserting) {
                        composer5.createNode(constructor);
                    } else {
                        composer5.useNode();
                    }
                    ComposerKt.set(composer5, rowMeasure, ComposeUiNodeCompanion.SetMeasurePolicy);
                    ComposerKt.set(composer5, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
                    ComposerKt.setHash(composer5, keyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
                    ComposerKt.apply(composer5, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
                    ComposerKt.set(composer5, modifier, ComposeUiNodeCompanion.SetModifier);
                    composer5.startReplaceableGroup(803150441);
                    Iterator hotspotModes = HotspotMode.all.iterator();
                    while (hotspotModes.hasNext()) {
                        HotspotMode hotspotMode = (HotspotMode) hotspotModes.next();
                        boolean selected = state.hotspotMode == hotspotMode;
                        float chipHeight = FilterChipDefaults.Height;
                        long accent = ScreenContent.accentBlue;
                        SelectableChipColors chipColors = FilterChipDefaults.filterChipColors(Color.copy(accent, 0.2F), accent, composer5);
                        // The same `|` pattern as in the mode row keeps both changed calls
                        // recording their slots.
                        boolean changed = composer5.changed(onChange) | composer5.changedInt(hotspotMode.ordinal());
                        Object rememberedValue = composer5.rememberedValue();
                        if (changed || rememberedValue == EmptySlot.EMPTY) {
                            rememberedValue = new ChoiceLambda(4, onChange, hotspotMode);
                            composer5.updateRememberedValue(rememberedValue);
                        }
                        // These chips are passed no weight, unlike the mode chips, so they keep
                        // their own width instead of splitting the row.
                        ChipKt.FilterChip(selected, (Function0) rememberedValue, ComposableLambdaKt.rememberComposableLambda(1367634889, new ComposeLambda(4, hotspotMode), composer5), null, enabled, null, chipColors, null, null, composer5, 384, 3816);
                    }
                    composer5.end(false);
                    composer5.end(true);
                    // The manual inputs appear only for HotspotMode.MANUAL. Each branch opens its
                    // own keyed replaceable group, so switching modes swaps whole groups instead
                    // of misaligning slots.
                    if (state.hotspotMode == HotspotMode.MANUAL) {
                        composer5.startReplaceableGroup(-153557102);
                        String manualSsid = state.manualSsid;
                        boolean ssidChanged = composer5.changed(manualSsid);
                        Object rememberedSsid = composer5.rememberedValue();
                        // The remembered text state is recreated whenever state.manualSsid
                        // changes, which discards in-progress typing in favour of the new stored
                        // value. Between such changes, edits persist across recompositions.
                        if (ssidChanged || rememberedSsid == EmptySlot.EMPTY) {
                            rememberedSsid = ComposerKt.mutableState(manualSsid);
                            composer5.updateRememberedValue(rememberedSsid);
                        }
                        StateHolder stateHolder = (StateHolder) rememberedSsid;
                        String manualPassphrase = state.manualPassphrase;
                        boolean passphraseChanged = composer5.changed(manualPassphrase);
                        Object rememberedPassphrase = composer5.rememberedValue();
                        // Same rule for the passphrase: a new stored value replaces the remembered
                        // editing state.
                        if (passphraseChanged || rememberedPassphrase == EmptySlot.EMPTY) {
                            rememberedPassphrase = ComposerKt.mutableState(manualPassphrase);
                            composer5.updateRememberedValue(rememberedPassphrase);
                        }
                        StateHolder stateHolder2 = (StateHolder) rememberedPassphrase;
                        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                        SpacerKt.Spacer(composer5, SizeKt.height(modifierCompanion, spacing));
                        String ssid = (String) stateHolder.getValue();
                        boolean holderChanged = composer5.changed(stateHolder);
                        boolean ssidHandlerChanged = holderChanged | composer5.changed(onChange);
                        Object ssidHandler = composer5.rememberedValue();
                        // The SSID handler is rebuilt when its state holder or onChange changes.
                        // It is constructed with index 0, while the passphrase handler below uses
                        // 1.
                        if (ssidHandlerChanged || ssidHandler == EmptySlot.EMPTY) {
                            ssidHandler = new InputChangeHandler(onChange, stateHolder, 0);
                            composer5.updateRememberedValue(ssidHandler);
                        }
                        ScreenContent.LabeledInfoRow(ssid, (Function1) ssidHandler, "系统个人热点名称 (SSID)", enabled, null, 0, false, composer5, 384, 112);
                        SpacerKt.Spacer(composer5, SizeKt.height(modifierCompanion, spacing));
                        String passphrase = (String) stateHolder2.getValue();
                        boolean holder2Changed = composer5.changed(stateHolder2);
                        boolean passphraseHandlerChanged = holder2Changed | composer5.changed(onChange);
                        Object passphraseHandler = composer5.rememberedValue();
                        if (passphraseHandlerChanged || passphraseHandler == EmptySlot.EMPTY) {
                            passphraseHandler = new InputChangeHandler(onChange, stateHolder2, 1);
                            composer5.updateRememberedValue(passphraseHandler);
                        }
                        ScreenContent.LabeledInfoRow(passphrase, (Function1) passphraseHandler, "热点密码（8~63 位，开放热点可留空）", enabled, null, 0, true, composer5, 1573248, 48);
                        composer5.end(false);
                        // This path closes its group and returns immediately, so the empty group
                        // below is opened only when the inputs are not shown. Each path ends
                        // exactly one replaceable group.
                        return kotlin.Unit.INSTANCE;
                    }
                    // An empty group with its own key keeps the group structure consistent when no
                    // inputs are drawn.
                    composer5.startReplaceableGroup(-152605712);
                    composer5.end(false);
                } else {
                    composer5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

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
                Composer composer = (Composer) obj;
                ScreenContent.ConnectionDetails(state, enabled, onChange, composer, ComposerKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                // The composer decides from the low two bits of the changed flags whether the body
                // must run. When it declines, skipToGroupEnd keeps the previously emitted content.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ScreenContent.SectionTitle("连接模式", composer, 6);
                    FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
                    // The row spaces its children 8 apart and centres them vertically (CenterVertically).
                    RowMeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8), AlignmentCompanion.CenterVertically, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
                    NodeFactory constructor = ComposeUiNodeCompanion.Constructor;
                    // Node emission pattern: start a node, create it on first insertion or reuse
                    // the existing one, then push the measure policy, local map, key hash and
                    // modifier into it. These setters act on the node just started, so they must
                    // follow startNode and come before any child.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, rowMeasure, ComposeUiNodeCompanion.SetMeasurePolicy);
                    ComposerKt.set(composer, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
                    ComposerKt.setHash(composer, keyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
                    ComposerKt.apply(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
                    ComposerKt.set(composer, modifier, ComposeUiNodeCompanion.SetModifier);
                    // The replaceable group wraps the loop so a change in the number of modes does
                    // not misalign the slots after it. end(false) closes this group, and end(true)
                    // then closes the row node.
                    composer.startReplaceableGroup(1857059834);
                    Iterator modes = BridgeMode.all.iterator();
                    while (modes.hasNext()) {
                        BridgeMode bridgeMode = (BridgeMode) modes.next();
                        // A chip shows as selected only when its mode is the one stored in
                        // state.mode, so at most one mode chip is highlighted.
                        boolean selected = state.mode == bridgeMode;
                        float chipHeight = FilterChipDefaults.Height;
                        long accent = ScreenContent.accentBlue;
                        // Chip colours come from the accent at alpha 0.2 and the accent itself.
                        SelectableChipColors chipColors = FilterChipDefaults.filterChipColors(Color.copy(accent, 0.2F), accent, composer);
                        // a layout weight has to be positive
                        if (!(1.0F > 0.0)) {
                            throw new IllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // Every chip gets the same weight of 1, so the mode chips share the row
                        // width equally.
                        LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                        // The non-short-circuit `|` makes both changed calls run on every pass, so
                        // each records its slot and the slot order stays stable.
                        boolean changed = composer.changed(onChange) | composer.changedInt(bridgeMode.ordinal());
                        Object rememberedValue = composer.rememberedValue();
                        // The click callback is rebuilt only on first composition (EMPTY slot) or
                        // when onChange or the mode's ordinal changed. Otherwise the remembered
                        // instance is reused.
                        if (changed || rememberedValue == EmptySlot.EMPTY) {
                            rememberedValue = new ChoiceLambda(5, onChange, bridgeMode);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ChipKt.FilterChip(selected, (Function0) rememberedValue, ComposableLambdaKt.rememberComposableLambda(-72525004, new ComposeLambda(6, bridgeMode), composer), weight, enabled, null, chipColors, null, null, composer, 384, 3808);
                    }
                    composer.end(false);
                    composer.end(true);
                    // Any mode other than WIRED falls to the wireless explanation. For example,
                    // state.mode == WIRED shows the USB-C text, and every other value shows the
                    // Bluetooth/hotspot text.
                    String modeDescription = state.mode == BridgeMode.WIRED ? "有线模式：通过 USB-C 连接 iPhone 并建立本地 IPv6 NCM 隧道。" : "无线模式：通过蓝牙 iAP2 引导，经本地热点建立无线 CarPlay 会话。";
                    long textSize = TextUnitKt.getSp(12);
                    TextKt.Text(modeDescription, null, ScreenContent.textSecondary, textSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 262122);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ScreenContent.DeviceInfoSection(state, enabled, onChange, composer, ComposerKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            // Handles every variant outside 0–3 as the hotspot settings block.
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ScreenContent.SectionTitle("无线热点配置", composer, 6);
                    FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
                    // The same spacing of 6 sets the chip gaps and the height of both spacers
                    // before the inputs.
                    float spacing = 6;
                    RowMeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(Arrangement.spacedBy(spacing), AlignmentCompanion.CenterVertically, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
                    NodeFactory constructor = ComposeUiNodeCompanion.Constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, rowMeasure, ComposeUiNodeCompanion.SetMeasurePolicy);
                    ComposerKt.set(composer, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
                    ComposerKt.setHash(composer, keyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
                    ComposerKt.apply(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
                    ComposerKt.set(composer, modifier, ComposeUiNodeCompanion.SetModifier);
                    composer.startReplaceableGroup(803150441);
                    Iterator hotspotModes = HotspotMode.all.iterator();
                    while (hotspotModes.hasNext()) {
                        HotspotMode hotspotMode = (HotspotMode) hotspotModes.next();
                        boolean selected = state.hotspotMode == hotspotMode;
                        float chipHeight = FilterChipDefaults.Height;
                        long accent = ScreenContent.accentBlue;
                        SelectableChipColors chipColors = FilterChipDefaults.filterChipColors(Color.copy(accent, 0.2F), accent, composer);
                        // The same `|` pattern as in the mode row keeps both changed calls
                        // recording their slots.
                        boolean changed = composer.changed(onChange) | composer.changedInt(hotspotMode.ordinal());
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == EmptySlot.EMPTY) {
                            rememberedValue = new ChoiceLambda(4, onChange, hotspotMode);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // These chips are passed no weight, unlike the mode chips, so they keep
                        // their own width instead of splitting the row.
                        ChipKt.FilterChip(selected, (Function0) rememberedValue, ComposableLambdaKt.rememberComposableLambda(1367634889, new ComposeLambda(4, hotspotMode), composer), null, enabled, null, chipColors, null, null, composer, 384, 3816);
                    }
                    composer.end(false);
                    composer.end(true);
                    // The manual inputs appear only for HotspotMode.MANUAL. Each branch opens its
                    // own keyed replaceable group, so switching modes swaps whole groups instead
                    // of misaligning slots.
                    if (state.hotspotMode == HotspotMode.MANUAL) {
                        composer.startReplaceableGroup(-153557102);
                        String manualSsid = state.manualSsid;
                        boolean ssidChanged = composer.changed(manualSsid);
                        Object rememberedSsid = composer.rememberedValue();
                        // The remembered text state is recreated whenever state.manualSsid
                        // changes, which discards in-progress typing in favour of the new stored
                        // value. Between such changes, edits persist across recompositions.
                        if (ssidChanged || rememberedSsid == EmptySlot.EMPTY) {
                            rememberedSsid = ComposerKt.mutableState(manualSsid);
                            composer.updateRememberedValue(rememberedSsid);
                        }
                        StateHolder ssidState = (StateHolder) rememberedSsid;
                        String manualPassphrase = state.manualPassphrase;
                        boolean passphraseChanged = composer.changed(manualPassphrase);
                        Object rememberedPassphrase = composer.rememberedValue();
                        // Same rule for the passphrase: a new stored value replaces the remembered
                        // editing state.
                        if (passphraseChanged || rememberedPassphrase == EmptySlot.EMPTY) {
                            rememberedPassphrase = ComposerKt.mutableState(manualPassphrase);
                            composer.updateRememberedValue(rememberedPassphrase);
                        }
                        StateHolder passphraseState = (StateHolder) rememberedPassphrase;
                        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                        SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, spacing));
                        String ssid = (String) ssidState.getValue();
                        boolean ssidStateChanged = composer.changed(ssidState);
                        boolean ssidHandlerChanged = ssidStateChanged | composer.changed(onChange);
                        Object ssidHandler = composer.rememberedValue();
                        // The SSID handler is rebuilt when its state holder or onChange changes.
                        // It is constructed with index 0, while the passphrase handler below uses
                        // 1.
                        if (ssidHandlerChanged || ssidHandler == EmptySlot.EMPTY) {
                            ssidHandler = new InputChangeHandler(onChange, ssidState, 0);
                            composer.updateRememberedValue(ssidHandler);
                        }
                        ScreenContent.LabeledInfoRow(ssid, (Function1) ssidHandler, "系统个人热点名称 (SSID)", enabled, null, 0, false, composer, 384, 112);
                        SpacerKt.Spacer(composer, SizeKt.height(modifierCompanion, spacing));
                        String passphrase = (String) passphraseState.getValue();
                        boolean passphraseStateChanged = composer.changed(passphraseState);
                        boolean passphraseHandlerChanged = passphraseStateChanged | composer.changed(onChange);
                        Object passphraseHandler = composer.rememberedValue();
                        if (passphraseHandlerChanged || passphraseHandler == EmptySlot.EMPTY) {
                            passphraseHandler = new InputChangeHandler(onChange, passphraseState, 1);
                            composer.updateRememberedValue(passphraseHandler);
                        }
                        ScreenContent.LabeledInfoRow(passphrase, (Function1) passphraseHandler, "热点密码（8~63 位，开放热点可留空）", enabled, null, 0, true, composer, 1573248, 48);
                        composer.end(false);
                        // This path closes its group and returns immediately, so the empty group
                        // below is opened only when the inputs are not shown. Each path ends
                        // exactly one replaceable group.
                        return kotlin.Unit.INSTANCE;
                    }
                    // An empty group with its own key keeps the group structure consistent when no
                    // inputs are drawn.
                    composer.startReplaceableGroup(-152605712);
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

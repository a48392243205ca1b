/*
 * Builds the scrollable main settings screen inside the given innerPadding. A padded column lays
 * out status, bridge controls, device info, the wireless-only connection fields, toggles,
 * connection details, the log list and the footer, in that order. The fields hold one
 * BridgeUiState snapshot and the callbacks each section receives. Sections that edit settings are
 * passed !isRunning, so what they allow follows whether the bridge is running.
 */
package app.carplay.bridge;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsLambdas;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import compose.host.NodeFactory;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import compose.recomposer.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsColumnContent implements Function3<Object, Object, Object, Object> {
    public final BridgeUiState uiState;
    public final Function0 onReturnToDashRelay;
    public final Function0 onStartBridge;
    public final Function0 onStopBridge;
    public final Function0 onReconnectBridge;
    public final Function1 onUpdateSettings;
    public final boolean hasKey;
    public final boolean hasCert;
    public final Function0 onPickKey;
    public final Function0 onPickCert;
    public final Function0 onClearMfi;
    public final Function0 onClearLogs;
    /**
     * All click callbacks share the type Function0 and are matched by position only, so swapping two
     * arguments rewires buttons without a compile error.
     */
    public SettingsColumnContent(BridgeUiState uiState, Function0 onReturnToDashRelay, Function0 onStartBridge, Function0 onStopBridge, Function0 onReconnectBridge, Function1 onUpdateSettings, boolean hasKey, boolean hasCert, Function0 onPickKey, Function0 onPickCert, Function0 onClearMfi, Function0 onClearLogs) { this.uiState = uiState; this.onReturnToDashRelay = onReturnToDashRelay; this.onStartBridge = onStartBridge; this.onStopBridge = onStopBridge; this.onReconnectBridge = onReconnectBridge; this.onUpdateSettings = onUpdateSettings; this.hasKey = hasKey; this.hasCert = hasCert; this.onPickKey = onPickKey; this.onPickCert = onPickCert; this.onClearMfi = onClearMfi; this.onClearLogs = onClearLogs; }
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues innerPadding = (PaddingValues) obj;

        Composer composer = (Composer) obj2;
        int changed = ((Integer) obj3).intValue();
        Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        // When bits 1 and 2 of changed are both clear, the result of changed on innerPadding sets 4 or 2
        // there before the shouldExecute check reads the combined bits.
        if ((changed & 6) == 0) {
            changed |= composer.changed(innerPadding) ? 4 : 2;
        }
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            // The body modifier starts from innerPadding, then applies the two chained windowInsetsPadding
            // calls and the scroll state from rememberScrollState, before padding adds padding of 16 and 12.
            Modifier scrolled = ScrollKt.verticalScroll(PaddingKt.windowInsetsPadding(PaddingKt.windowInsetsPadding(PaddingKt.padding(SizeKt.FillWholeMaxSize, innerPadding), new WindowInsetsLambdas(23)), new WindowInsetsLambdas(22)), ScrollKt.rememberScrollState(composer));
            // The value 12 serves both as the second padding value and as the column spacing, so
            // changing it moves both.
            float spacing = 12;
            Modifier padded = PaddingKt.padding(scrolled, 16, spacing);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(spacing), AlignmentCompanion.Start, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            NodeFactory nodeFactory = ComposeUiNodeCompanion.Constructor;
            // emit the layout node, creating it on first composition
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These calls attach columnPolicy, locals, keyHash and the materialized modifier to
            // the node just created or reused; they sit between that emit and the child sections.
            ComposerKt.set(composer, columnPolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
            ComposerKt.set(composer, locals, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
            ComposerKt.setCompositeHash(composer, keyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
            ComposerKt.initNode(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
            ComposerKt.set(composer, materialized, ComposeUiNodeCompanion.SetModifier);
            ScreenContent.StatusIndicator(this.uiState, this.onReturnToDashRelay, composer, 0);
            ScreenContent.BridgeControls(this.uiState.isRunning, this.onStartBridge, this.onStopBridge, this.onReconnectBridge, composer, 0);
            // editable is true only while the bridge is not running. It goes to the device-info,
            // connection and MFi identity sections, whereas ConnectionDetails receives isRunning itself.
            boolean editable = !this.uiState.isRunning;
            ScreenContent.DeviceInfoSection(this.uiState.settings, editable, this.onUpdateSettings, composer, 0);
            // Both branches call startReplaceableGroup with a different constant and then end(false), so
            // the call sequence stays balanced whichever mode is set.
            if (this.uiState.settings.mode == BridgeMode.WIRELESS) {
                composer.startReplaceableGroup(1421676105);
                ScreenContent.ConnectionSection(this.uiState.settings, editable, this.onUpdateSettings, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(1421916355);
                composer.end(false);
            }
            ScreenContent.MfiIdentitySection(this.uiState.mfiStatus, this.hasKey, this.hasCert, editable, this.onPickKey, this.onPickCert, this.onClearMfi, composer, 0);
            ScreenContent.ConnectionDetails(this.uiState.settings, this.uiState.isRunning, this.onUpdateSettings, composer, 0);
            ScreenContent.LogList(this.uiState.logs, this.onClearLogs, composer, 0);
            ScreenContent.AboutFooter(0, composer);
            // end(true) pairs with the startReusableNode call that opened the column node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

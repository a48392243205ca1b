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

public final class MfiSettingsContent implements Function3<Object, Object, Object, Object> {
    public final BridgeUiState state;
    public final Function0 onPrivateKeyClick;
    public final Function0 onCertificateClick;
    public final Function0 onRemoveClick;
    public final Function0 onSaveClick;
    public final Function1 onFieldChange;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onReset;
    public final Function0 onPreview;
    /**
     * All click callbacks share the type a_2 and are matched by position only, so swapping two
     * arguments rewires buttons without a compile error.
     */
    public MfiSettingsContent(BridgeUiState bridgeUiState, Function0 callback, Function0 callback2, Function0 callback3, Function0 callback4, Function1 consumer, boolean z, boolean z2, Function0 callback5, Function0 callback6, Function0 callback7, Function0 callback8) { this.state = bridgeUiState; this.onPrivateKeyClick = callback; this.onCertificateClick = callback2; this.onRemoveClick = callback3; this.onSaveClick = callback4; this.onFieldChange = consumer; this.enabled = z; this.visible = z2; this.onBack = callback5; this.onNext = callback6; this.onReset = callback7; this.onPreview = callback8; }
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues innerPadding = (PaddingValues) obj;

        Composer composer = (Composer) obj2;
        int i = ((Integer) obj3).intValue();
        Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        // When bits 1 and 2 of i are both clear, the result of f on innerPadding sets 4 or 2 there
        // before the O check reads the combined bits.
        if ((i & 6) == 0) {
            i |= composer.changed(innerPadding) ? 4 : 2;
        }
        if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
            // The body modifier starts from innerPadding, then applies the two chained o calls and
            // the scroll state from g, before j adds padding of 16 and 12.
            Modifier scrolled = ScrollKt.verticalScroll(PaddingKt.windowInsetsPadding(PaddingKt.windowInsetsPadding(PaddingKt.padding(SizeKt.FillWholeMaxSize, innerPadding), new WindowInsetsLambdas(23)), new WindowInsetsLambdas(22)), ScrollKt.rememberScrollState(composer));
            // The value 12 serves both as the second padding value and as the column spacing, so
            // changing it moves both.
            float f = 12;
            Modifier padded = PaddingKt.padding(scrolled, 16, f);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(f), AlignmentCompanion.Start, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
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
            // These calls attach columnPolicy, locals, hashCode and the materialized modifier to
            // the node just created or reused; they sit between that emit and the child sections.
            ComposerKt.set(composer, columnPolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
            ComposerKt.set(composer, locals, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
            ComposerKt.setCompositeHash(composer, hashCode, ComposeUiNodeCompanion.SetCompositeKeyHash);
            ComposerKt.initNode(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
            ComposerKt.set(composer, materialized, ComposeUiNodeCompanion.SetModifier);
            ScreenContent.StatusIndicator(this.state, this.onPrivateKeyClick, composer, 0);
            ScreenContent.BridgeControls(this.state.isRunning, this.onCertificateClick, this.onRemoveClick, this.onSaveClick, composer, 0);
            // z is true only while the bridge is not running. It goes to the device-info,
            // connection and toggle sections, whereas ConnectionDetails receives isRunning itself.
            boolean z = !this.state.isRunning;
            ScreenContent.DeviceInfoSection(this.state.settings, z, this.onFieldChange, composer, 0);
            // Both branches call W with a different constant and then p(false), so the call
            // sequence stays balanced whichever mode is set.
            if (this.state.settings.mode == BridgeMode.WIRELESS) {
                composer.startReplaceableGroup(1421676105);
                ScreenContent.ConnectionSection(this.state.settings, z, this.onFieldChange, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(1421916355);
                composer.end(false);
            }
            ScreenContent.ToggleSection(this.state.mfiStatus, this.enabled, this.visible, z, this.onBack, this.onNext, this.onReset, composer, 0);
            ScreenContent.ConnectionDetails(this.state.settings, this.state.isRunning, this.onFieldChange, composer, 0);
            ScreenContent.LogList(this.state.logs, this.onPreview, composer, 0);
            ScreenContent.AboutFooter(0, composer);
            // p(true) pairs with the Y call that opened the column node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

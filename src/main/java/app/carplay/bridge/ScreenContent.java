/*
 * Builds a bridge app's settings screen as composable functions that write into a recomposing UI
 * tree through an explicit Composer. SettingsContent wraps everything in a Scaffold themed with
 * darkColors and hands it one content lambda holding every callback. The status, connection,
 * device, MFi file and log functions each wrap their own content lambda in SectionContainer, which
 * draws the shared bordered card. Every function follows the same steps: open a restart group,
 * fold per-parameter change bits into a dirty mask, skip the body when nothing changed, then
 * register a rerun block on exit. Theme-derived color sets are cached on the ColorScheme instance
 * and shared by every caller.
 */
package app.carplay.bridge;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.tokens.ColorDarkTokens;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.FilledCardTokens;
import androidx.compose.material3.tokens.OutlinedTextFieldTokens;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.AlignmentHorizontal;
import androidx.compose.ui.AlignmentVertical;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.NoneVisualTransformation;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.TextUnitKt;

import compose.host.NodeFactory;

import app.galdalio.ComposeLambda;
import app.galdalio.ComposeRerun;
import app.galdalio.LogListLambda;

import app.bridge.flow.FlowLambda;


import compose.recomposer.CompositionLocalMap;
import compose.recomposer.Composer;
import compose.recomposer.ComposerEmpty;
import compose.recomposer.ComposerKt;
import compose.recomposer.ControlEvent;
import compose.recomposer.EmptySlot;
import compose.recomposer.StateHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Holder of the screen's palette constants and composable functions; it has no instance members,
 * so everything is reached statically.
 */
public abstract class ScreenContent {

    /**
     * Screen palette as packed color longs, built once from ARGB integers; the methods below name
     * these directly instead of reading the theme, so changing one recolors every place that uses
     * it.
     */
    public static final long backgroundDark = ColorKt.Color(4278915360L);
    public static final long surfaceColor = ColorKt.Color(4279442481L);
    public static final long surfaceVariantColor = ColorKt.Color(4280562253L);
    public static final long accentBlue = ColorKt.Color(4281908728L);
    public static final long successGreen = ColorKt.Color(4280468830L);
    public static final long warningAmber = ColorKt.Color(4294286859L);
    public static final long errorRed = ColorKt.Color(4293870660L);
    public static final long textPrimary = ColorKt.Color(4294047225L);
    public static final long textSecondary = ColorKt.Color(4287931320L);
    /** Muted label colour (the 清空 button): textSecondary at 70% alpha. */
    public static final long dimColor = Color.copy(textSecondary, 0.7f);

    public static final float panelWidth = ((float) 200);

    /**
     * Theme handed to MaterialTheme in SettingsContent: a few positions take the screen constants
     * above (accent, background, surface, text and error values) and the rest come straight from
     * ColorDarkTokens. Arguments are positional, so inserting or moving one entry shifts every later
     * role.
     */
    public static final ColorScheme darkColors = new ColorScheme(
            accentBlue,
            ColorKt.Color(4278591539L),
            ColorDarkTokens.Primary,
            ColorDarkTokens.OnPrimary,
            ColorDarkTokens.PrimaryContainer,
            ColorDarkTokens.OnPrimaryContainer,
            ColorDarkTokens.Secondary,
            ColorDarkTokens.OnSecondary,
            ColorDarkTokens.SecondaryContainer,
            ColorDarkTokens.OnSecondaryContainer,
            ColorDarkTokens.Tertiary,
            ColorDarkTokens.OnTertiary,
            ColorDarkTokens.TertiaryContainer,
            backgroundDark,
            textPrimary,
            surfaceColor,
            textPrimary,
            ColorKt.Color(4279969602L),
            textSecondary,
            accentBlue,
            ColorDarkTokens.OnTertiaryContainer,
            ColorDarkTokens.Background,
            errorRed,
            ColorDarkTokens.OnBackground,
            ColorDarkTokens.Surface,
            ColorDarkTokens.OnSurface,
            ColorDarkTokens.SurfaceVariant,
            ColorDarkTokens.OnSurfaceVariant,
            ColorDarkTokens.Outline,
            ColorDarkTokens.OutlineVariant,
            ColorDarkTokens.Error,
            ColorDarkTokens.OnError,
            ColorDarkTokens.ErrorContainer,
            ColorDarkTokens.OnErrorContainer,
            ColorDarkTokens.InverseSurface,
            ColorDarkTokens.InverseOnSurface,
            ColorDarkTokens.InversePrimary,
            ColorDarkTokens.SurfaceTint,
            ColorDarkTokens.Scrim,
            ColorDarkTokens.SurfaceBright,
            ColorDarkTokens.SurfaceDim,
            ColorDarkTokens.SurfaceContainer,
            ColorDarkTokens.SurfaceContainerHigh,
            ColorDarkTokens.SurfaceContainerHighest,
            ColorDarkTokens.SurfaceContainerLow,
            ColorDarkTokens.SurfaceContainerLowest,
            ColorDarkTokens.Shadow,
            ColorDarkTokens.Border
    );

    /**
     * Draws the bridge control row: one full-width start button while stopped, or stop and
     * reconnect buttons sharing the width while running.
     */
    public static final void BridgeControls(boolean running, Function0 onStart, Function0 onStop, Function0 onReconnect,
            Composer composer, int changed) {
        composer.startRestartGroup(-610793870);
        // Each parameter owns a three-bit slot: running at bits 1-3, then onStart, onStop and
        // onReconnect three bits higher each time. A slot holds 4, 32, 256 or 2048 when its value
        // changed and 2, 16, 128 or 1024 when it did not.
        int dirty = changed | (composer.changed(running) ? 4 : 2) | (composer.changedInstance(onStart) ? 32 : 16)
                | (composer.changedInstance(onStop) ? 256 : 128) | (composer.changedInstance(onReconnect) ? 2048 : 1024);
        // The second argument is false only when every slot reads "unchanged" and bit 0 is clear.
        // With changed 0 and nothing different, dirty is 2|16|128|1024 = 1170, the masked value
        // equals 1170, and the body is skipped.
        if (!composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.skipToGroupEnd();
        } else {
            // fillWidth is both the row's own modifier and the base that the start button sizes
            // itself from.
            FillElement fillWidth = SizeKt.FillWholeMaxWidth;
            // Children are spaced 10 apart and top-aligned; the result becomes the row node's
            // measure policy below.
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(10), AlignmentCompanion.Top, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
            NodeFactory factory = ComposeUiNodeCompanion.Constructor;
            // Reuse the row node if present, otherwise create it
            composer.startReusableNode();
            // inserting is true when this position has no node yet, so a new one is built from the
            // factory; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The node setters always run in this order: measure policy, composition locals,
            // compound key hash, init, then the materialized modifier. Keep that sequence when
            // adding properties.
            ComposerKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
            ComposerKt.set(composer, locals, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
            ComposerKt.setCompositeHash(composer, keyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
            ComposerKt.initNode(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
            ComposerKt.set(composer, materialized, ComposeUiNodeCompanion.SetModifier);
            // Each branch opens a replaceable group with its own key, so flipping running swaps
            // the whole button set instead of reusing slots from the other layout.
            if (!running) {
                composer.startReplaceableGroup(714392191);
                RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(12);
                ButtonColors colors = ButtonDefaults.buttonColors(accentBlue, 0L, composer, 14);
                // The flag expression shifts onStart's slot (bits 4-6) down to bits 1-3, the
                // callee's first parameter slot. A changed onStart (32) therefore arrives as 4.
                ButtonKt.Button(
                        onStart,
                        SizeKt.height(fillWidth, 48),
                        false, shape, colors, null, null, null,
                        DripCodec.startButton,
                        composer, (dirty >> 3) & 0xe | 0x30000030, 484);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(714815496);
                float cornerRadius = 12;
                RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
                long contentColor = Color.White;
                // Stop button uses an errorRed container with Color.White content. Both
                // buttons below take weight 1, so each gets half of what remains after the 10
                // spacing.
                ButtonColors colors = ButtonDefaults.buttonColors(errorRed, contentColor, composer, 12);
                Modifier weighted = RowScope.weight(1.0f);
                float buttonHeight = 48;
                // onStop's slot (bits 7-9) is shifted by 6 to land in the callee's first slot.
                ButtonKt.Button(
                        onStop,
                        SizeKt.height(weighted, buttonHeight),
                        false, shape, colors, null, null, null,
                        DripCodec.stopButton,
                        composer, (dirty >> 6) & 0xe | 0x30000000, 484);
                RoundedCornerShape outlinedShape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
                // Reconnect uses the icon-button variant with the same corner radius and height.
                // onReconnect's slot sits at bits 10-12, hence the shift by 9.
                ButtonKt.OutlinedButton(
                        onReconnect,
                        SizeKt.height(RowScope.weight(1.0f), buttonHeight),
                        false, outlinedShape, null, null, null,
                        DripCodec.reconnectButton,
                        composer, (dirty >> 9) & 0xe | 0x30000000, 500);
                composer.endGroup(false);
            }
            // Closes the group opened by startReusableNode, after whichever button branch ran has
            // closed its own replaceable group.
            composer.endGroup(true);
        }
        // A null result means no rerun is needed. Otherwise the block re-invokes BridgeControls
        // with the same arguments and the caller's original changed bits, not the computed dirty
        // mask.
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ControlsContent(running, onStart, onStop, onReconnect, changed);
    }

    /**
     * Shared card frame for every section. It fills the width, uses 14-unit corners and a
     * surfaceColor container, draws a 1-unit border in surfaceVariantColor, and places the given
     * content inside.
     */
    public static final void SectionContainer(ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-1972304232);
        // With a single parameter the mask is 3: the body is skipped when content's slot reads 2
        // (unchanged) and bit 0 is clear.
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            float cornerRadius = 14;
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
            long containerColor = surfaceColor;
            // Content color is derived from the container through the theme, and the disabled
            // content color is that same value at 38% alpha.
            long contentColor = ColorSchemeKt.contentColorFor(containerColor, composer);
            long disabledContainerColor = Color.Unspecified;
            long disabledContentColor = Color.copy(contentColor, 0.38f);
            // Default card colors are built once per ColorScheme instance and stored on it, so
            // later cards under the same scheme reuse them; a different scheme object builds its
            // own.
            ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme);
            CardColors defaults = colorScheme.defaultCardColorsCached;
            if (defaults == null) {
                ColorSchemeKeyTokens containerToken;
                // The defaults are built as follows. Container comes from the card token, and
                // content is derived from that container. Disabled container is the disabled token
                // at its opacity, composited over the normal container. Disabled content is the
                // derived content color at 38% alpha.
                defaults = new CardColors(
                        ColorSchemeKt.fromToken(colorScheme, containerToken = FilledCardTokens.ContainerColor),
                        ColorSchemeKt.contentColorFor(colorScheme, ColorSchemeKt.fromToken(colorScheme, containerToken)),
                        ColorKt.compositeOver(
                                Color.copy(ColorSchemeKt.fromToken(colorScheme, FilledCardTokens.DisabledContainerColor),
                                        FilledCardTokens.DisabledContainerOpacity),
                                ColorSchemeKt.fromToken(colorScheme, containerToken)),
                        Color.copy(
                                ColorSchemeKt.contentColorFor(colorScheme, ColorSchemeKt.fromToken(colorScheme, containerToken)),
                                0.38f));
                colorScheme.defaultCardColorsCached = defaults;
            }
            // 16L is the packed value of an unspecified color; fall back to the theme defaults
            long resolvedContainer = containerColor != 16L ? containerColor : defaults.containerColor;
            long resolvedContent = contentColor == 16L ? defaults.contentColor : contentColor;
            long resolvedDisabledContainer = disabledContainerColor == 16L ? defaults.disabledContainerColor
                    : disabledContainerColor;
            long resolvedDisabledContent = disabledContentColor == 16L ? defaults.disabledContentColor
                    : disabledContentColor;
            // Each incoming color wins unless it equals the 16L unspecified marker, in which case
            // the cached default for that slot is used instead.
            CardColors colors = new CardColors(resolvedContainer, resolvedContent, resolvedDisabledContainer,
                    resolvedDisabledContent);
            Modifier fillWidth = SizeKt.FillWholeMaxWidth;
            RoundedCornerShape borderShape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
            SolidColor borderBrush = new SolidColor(surfaceVariantColor);
            // The border element is chained after fillWidth, so it outlines the full-width bounds,
            // and the content lambda wraps the caller's content.
            CardKt.Card(
                    fillWidth.then(new BorderModifierNodeElement(1, borderBrush, borderShape)),
                    shape,
                    colors,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(-1360288282, new FlowLambda(1, content), composer),
                    composer, 196608);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ComposeLambda(content, changed, 7);
    }

    /**
     * Root of the settings screen. It builds one content lambda capturing the UI state, snackbar
     * state, key and cert flags and every callback, then hands it to a Scaffold.
     */
    public static final void SettingsContent(BridgeUiState uiState, SnackbarHostState snackbarHostState, boolean hasKey,
            boolean hasCert, Function1 onUpdateSettings, Function0 onPickKey, Function0 onPickCert, Function0 onClearMfi,
            Function0 onStartBridge, Function0 onStopBridge, Function0 onReconnectBridge, Function0 onClearLogs,
            Function0 onReturnToDashRelay, Composer composer, int changed) {
        composer.startRestartGroup(-1572605862);
        // Slot layout: uiState takes bits 1-3, hasKey bits 7-9 and hasCert bits 10-12, and each
        // following callback sits three bits higher, up to onStopBridge at bits 28-30. The two
        // remaining callbacks spill into dirty3.
        int dirty = changed | (composer.changedInstance(uiState) ? 4 : 2);
        int dirty2 = dirty | (composer.changed(hasKey) ? 256 : 128) | (composer.changed(hasCert) ? 2048 : 1024)
                | (composer.changedInstance(onUpdateSettings) ? 16384 : 8192)
                | (composer.changedInstance(onPickKey) ? 131072 : 65536)
                | (composer.changedInstance(onPickCert) ? 1048576 : 524288)
                | (composer.changedInstance(onClearMfi) ? 8388608 : 4194304)
                | (composer.changedInstance(onStartBridge) ? 67108864 : 33554432)
                | (composer.changedInstance(onStopBridge) ? 536870912 : 268435456);
        int dirty3 = 0x30 | (!composer.changedInstance(onReconnectBridge) ? 2 : 4)
                | (composer.changedInstance(onReturnToDashRelay) ? 256 : 128);
        // Skipping needs dirty2 masked to exactly 306783378 and dirty3 masked to exactly 146 (the
        // 0x10 kept from the preset 0x30, plus 2 and 128). For example, a changed onReturnToDashRelay
        // makes dirty3 0x30|2|256, which masks to 18, not 146, so the body runs.
        if (!composer.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (dirty3 & 0x93) != 146)) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(
                    -1187309818,
                    new ContentLambda(snackbarHostState, uiState, onReturnToDashRelay, onStartBridge, onStopBridge,
                            onReconnectBridge, onUpdateSettings, hasKey, hasCert, onPickKey, onPickCert, onClearMfi,
                            onClearLogs),
                    composer);
            // darkColors is passed as MaterialTheme's scheme together with the content lambda built
            // above.
            MaterialThemeKt.MaterialTheme(darkColors, null, null, content, composer, 3078);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The rerun uses the overload that takes the parameters in declaration order plus changed,
        // unlike the content lambda above, which orders them for its own use.
        endRestartGroup.block = new ContentLambda(uiState, snackbarHostState, hasKey, hasCert, onUpdateSettings,
                onPickKey, onPickCert, onClearMfi, onStartBridge, onStopBridge, onReconnectBridge, onClearLogs,
                onReturnToDashRelay, changed);
    }

    /**
     * One text field row bound to value and onValueChange. modifier, keyboardType and masked are
     * optional; bits 0x10, 0x20 and 0x40 of defaults mark them as omitted by the caller.
     */
    public static final void LabeledInfoRow(String value, Function1 onValueChange, String label, boolean enabled,
            Modifier modifier, int keyboardType, boolean masked, Composer composer, int changed, int defaults) {
        // Keyboard type used when bit 0x20 of defaults says the caller left it out.
        int resolvedKeyboardType = 1;
        composer.startRestartGroup(-1434500739);
        int dirty = changed | (composer.changed(value) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16)
                | (composer.changed(enabled) ? 2048 : 1024);
        // An omitted parameter marks its slot with both bits (0x6000, 0x30000 or 0x180000), which
        // treats it as fixed instead of comparing it.
        int modifierDefault = defaults & 0x10;
        int dirty2;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty2 = dirty | 0x6000;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            dirty2 = dirty | (composer.changed(modifier) ? 16384 : 8192);
        }
        int keyboardDefault = defaults & 0x20;
        if (keyboardDefault != 0) {
            dirty2 |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty2 |= composer.changed(keyboardType) ? 131072 : 65536;
        }
        int maskedDefault = defaults & 0x40;
        if (maskedDefault != 0) {
            dirty2 |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty2 |= composer.changed(masked) ? 1048576 : 524288;
        }
        // 599186 is the only masked value over the tracked slots that lets the body be skipped.
        if (!composer.shouldExecute(dirty2 & 1, (0x92493 & dirty2) != 599186)) {
            composer.skipToGroupEnd();
            // On a skip the caller's keyboard type is kept, so the rerun block receives it rather
            // than the default of 1.
            resolvedKeyboardType = keyboardType;
        } else {
            // Defaults are applied only when the body runs: modifier becomes
            // ModifierCompanion.INSTANCE, keyboard type stays 1, and masked becomes false.
            if (modifierDefault != 0) {
                resolvedModifier = ModifierCompanion.INSTANCE;
            }
            if (keyboardDefault == 0) {
                resolvedKeyboardType = keyboardType;
            }
            if (maskedDefault != 0) {
                masked = false;
            }
            // Text options carry the resolved keyboard type, so an omitted keyboardType yields 1
            // here.
            KeyboardOptions keyboardOptions = new KeyboardOptions(resolvedKeyboardType, 123);
            // masked picks the field's transformation: a new PasswordVisualTransformation when set, the shared
            // NoneVisualTransformation.instance otherwise.
            VisualTransformation transformation = masked ? new PasswordVisualTransformation() : NoneVisualTransformation.instance;
            OutlinedTextFieldDefaults textFieldDefaults = OutlinedTextFieldDefaults.INSTANCE;
            long unsetColor = Color.Unspecified;
            // Field colors are cached on the scheme as defaultOutlinedTextFieldColorsCached. The replaceable groups
            // below use distinct keys, so the cached and uncached paths each keep their own slot
            // range.
            ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme);
            TextFieldColors cachedComponents = colorScheme.defaultOutlinedTextFieldColorsCached;
            if (cachedComponents == null) {
                composer.startReplaceableGroup(390452338);
                composer.endGroup(false);
                cachedComponents = null;
            } else {
                composer.startReplaceableGroup(390452339);
                TextSelectionColors selection = (TextSelectionColors) composer.consume(TextSelectionColorsKt.LocalTextSelectionColors);
                // Refresh the cached colors when the selection colors changed
                if (!Intrinsics.areEqual(cachedComponents.textSelectionColors, selection)) {
                    long disabledSuffixColor = cachedComponents.disabledSuffixColor;
                    long errorSuffixColor = cachedComponents.errorSuffixColor;
                    cachedComponents = cachedComponents.copy(cachedComponents.focusedTextColor,
                            cachedComponents.unfocusedTextColor, cachedComponents.disabledTextColor, cachedComponents.errorTextColor,
                            cachedComponents.focusedContainerColor, cachedComponents.unfocusedContainerColor, cachedComponents.disabledContainerColor,
                            cachedComponents.errorContainerColor, cachedComponents.cursorColor,
                            cachedComponents.errorCursorColor, selection, cachedComponents.focusedIndicatorColor,
                            cachedComponents.unfocusedIndicatorColor, cachedComponents.disabledIndicatorColor,
                            cachedComponents.errorIndicatorColor, cachedComponents.focusedLeadingIconColor,
                            cachedComponents.unfocusedLeadingIconColor, cachedComponents.disabledLeadingIconColor,
                            cachedComponents.errorLeadingIconColor, cachedComponents.focusedTrailingIconColor,
                            cachedComponents.unfocusedTrailingIconColor, cachedComponents.disabledTrailingIconColor,
                            cachedComponents.errorTrailingIconColor, cachedComponents.focusedLabelColor,
                            cachedComponents.unfocusedLabelColor, cachedComponents.disabledLabelColor,
                            cachedComponents.errorLabelColor, cachedComponents.focusedPlaceholderColor,
                            cachedComponents.unfocusedPlaceholderColor, cachedComponents.disabledPlaceholderColor, cachedComponents.errorPlaceholderColor,
                            cachedComponents.focusedSupportingTextColor, cachedComponents.unfocusedSupportingTextColor, cachedComponents.disabledSupportingTextColor,
                            cachedComponents.errorSupportingTextColor, cachedComponents.focusedPrefixColor,
                            cachedComponents.unfocusedPrefixColor, cachedComponents.disabledPrefixColor, cachedComponents.errorPrefixColor,
                            cachedComponents.focusedSuffixColor, cachedComponents.unfocusedSuffixColor, disabledSuffixColor, errorSuffixColor);
                    // Writing the refreshed copy back means the selection check above matches for
                    // later rows, until the selection changes again.
                    colorScheme.defaultOutlinedTextFieldColorsCached = cachedComponents;
                }
                composer.endGroup(false);
            }
            // First use on this scheme builds the full component set from OutlinedTextFieldTokens,
            // some at 38% or 12% alpha, and stores it on the scheme for every later row.
            if (cachedComponents == null) {
                composer.startReplaceableGroup(-1788321191);
                cachedComponents = new TextFieldColors(
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.FocusInputColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.DisabledInputColor), 0.38f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.ErrorInputColor),
                        Color.Transparent,
                        Color.Transparent,
                        Color.Transparent,
                        Color.Transparent,
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.CaretColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.ErrorFocusCaretColor),
                        (TextSelectionColors) composer.consume(TextSelectionColorsKt.LocalTextSelectionColors),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.FocusOutlineColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.OutlineColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.DisabledOutlineColor), 0.12f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.ErrorOutlineColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.FocusLeadingIconColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.LeadingIconColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.DisabledLeadingIconColor), 0.38f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.ErrorLeadingIconColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.FocusTrailingIconColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.TrailingIconColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.DisabledTrailingIconColor), 0.38f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.ErrorTrailingIconColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.FocusLabelColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.LabelColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.DisabledLabelColor), 0.38f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.ErrorLabelColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputPlaceholderColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputPlaceholderColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.DisabledInputColor), 0.38f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputPlaceholderColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.FocusSupportingColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.SupportingColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.DisabledSupportingColor), 0.38f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.ErrorSupportingColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputPrefixColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputPrefixColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputPrefixColor), 0.38f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputPrefixColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputSuffixColor),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputSuffixColor),
                        Color.copy(ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputSuffixColor), 0.38f),
                        ColorSchemeKt.fromToken(colorScheme, OutlinedTextFieldTokens.InputSuffixColor));
                colorScheme.defaultOutlinedTextFieldColorsCached = cachedComponents;
                composer.endGroup(false);
            } else {
                // This empty group keeps the slot layout the same shape whether or not the cache
                // was built in this call.
                composer.startReplaceableGroup(-1788515437);
                composer.endGroup(false);
            }
            // Per-call override: the first two positions take textPrimary, the selection is null,
            // the next two take accentBlue and surfaceVariantColor, and every other position gets
            // unsetColor.
            TextFieldColors colors = cachedComponents.copy(textPrimary, textPrimary, unsetColor, unsetColor,
                    unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, null, accentBlue,
                    surfaceVariantColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor,
                    unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor,
                    unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor,
                    unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor, unsetColor);
            // The flags forward the change bits of value (bits 1-3), onValueChange (bits 4-6) and
            // enabled (bits 10-12) unchanged, plus a fixed 0x180000. The label is wrapped in its
            // own lambda, and the caller's modifier is always followed by fillWidth.
            OutlinedTextFieldKt.OutlinedTextField(
                    value, onValueChange,
                    resolvedModifier.then(SizeKt.FillWholeMaxWidth), enabled, null,
                    ComposableLambdaKt.rememberComposableLambda(2045378839, new ComposeLambda(8, label), composer),
                    transformation, keyboardOptions, null, true, 0, 0, null,
                    colors,
                    composer, dirty2 & 0xe | 0x180000 | dirty2 & 0x70 | dirty2 & 0x1c00);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The rerun captures resolvedModifier, resolvedKeyboardType and masked as they stand after
        // the defaults step, together with the caller's original changed and defaults masks.
        endRestartGroup.block = new SettingsItemContent(value, onValueChange, label, enabled, resolvedModifier,
                resolvedKeyboardType, masked, changed, defaults);
    }

    /**
     * Status card: picks one color from the lifecycle ordinal and another from dripConnected, then
     * passes both with uiState and onAction to the card content.
     */
    public static final void StatusIndicator(BridgeUiState uiState, Function0 onAction, Composer composer, int changed) {
        composer.startRestartGroup(-1980908495);
        int dirty = (composer.changedInstance(uiState) ? 4 : 2) | changed | (composer.changedInstance(onAction) ? 32 : 16);
        if (!composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composer.skipToGroupEnd();
        } else {
            int ordinal = uiState.lifecycle.ordinal();
            long connectedColor = successGreen;
            long idleColor = textSecondary;
            // Ordinal 0 gives textSecondary, 4 gives successGreen, 6 gives errorRed, and anything
            // else gives warningAmber. For example, ordinal 2 fails all three tests and ends at
            // warningAmber.
            long lifecycleColor = ordinal != 0 ? ordinal != 4 ? ordinal != 6 ? warningAmber : errorRed
                    : connectedColor : idleColor;
            // A connected drip reuses the lifecycle's success color (successGreen); otherwise it
            // shows the idle textSecondary.
            long dripColor = uiState.dripConnected ? connectedColor : idleColor;
            SectionContainer(
                    ComposableLambdaKt.rememberComposableLambda(
                            1452487211,
                            new CarPlayStatusContent(uiState, onAction, lifecycleColor, dripColor),
                            composer),
                    composer, 6);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ComposeRerun(uiState, onAction, changed, 3);
    }

    /**
     * Editable stream settings card. Host, port, video width, height and fps each get a remembered
     * text state seeded from bridgeConfig, and an effect keyed on bridgeConfig is built from those
     * states.
     */
    public static final void ConnectionDetails(BridgeSettings bridgeConfig, boolean readOnly, Function1 onUpdate,
            Composer composer, int changed) {
        composer.startRestartGroup(1377739237);
        int dirty = changed | (composer.changed(bridgeConfig) ? 4 : 2) | (composer.changed(readOnly) ? 32 : 16)
                | (composer.changedInstance(onUpdate) ? 256 : 128);
        if (!composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.skipToGroupEnd();
        } else {
            String host = bridgeConfig.ingestHost;
            // Every field uses the same remember pattern. The stored state is kept while its
            // config value matches the last composition, and replaced by a fresh one seeded from
            // the new value when it differs.
            boolean hostChanged = composer.changed(host);
            // rememberedValue reads the slots in call order, so these five blocks must keep their
            // order and always run. Reordering them or making one conditional would hand each
            // field another field's state.
            Object hostValue = composer.rememberedValue();
            EmptySlot empty = ComposerEmpty.empty;
            if (hostChanged || hostValue == empty) {
                hostValue = ComposerKt.mutableStateOf(host);
                composer.updateRememberedValue(hostValue);
            }
            StateHolder hostState = (StateHolder) hostValue;
            int port = bridgeConfig.ingestPort;
            boolean portChanged = composer.changed(port);
            Object portValue = composer.rememberedValue();
            if (portChanged || portValue == empty) {
                // Numbers are held as strings for text editing; a port of 8080 is stored as
                // "8080".
                portValue = ComposerKt.mutableStateOf(String.valueOf(port));
                composer.updateRememberedValue(portValue);
            }
            StateHolder portState = (StateHolder) portValue;
            int width = bridgeConfig.videoWidth;
            boolean widthChanged = composer.changed(width);
            Object widthValue = composer.rememberedValue();
            if (widthChanged || widthValue == empty) {
                widthValue = ComposerKt.mutableStateOf(String.valueOf(width));
                composer.updateRememberedValue(widthValue);
            }
            StateHolder widthState = (StateHolder) widthValue;
            int height = bridgeConfig.videoHeight;
            boolean heightChanged = composer.changed(height);
            Object heightValue = composer.rememberedValue();
            if (heightChanged || heightValue == empty) {
                heightValue = ComposerKt.mutableStateOf(String.valueOf(height));
                composer.updateRememberedValue(heightValue);
            }
            StateHolder heightState = (StateHolder) heightValue;
            int fps = bridgeConfig.videoFps;
            boolean fpsChanged = composer.changed(fps);
            Object fpsValue = composer.rememberedValue();
            if (fpsChanged || fpsValue == empty) {
                fpsValue = ComposerKt.mutableStateOf(String.valueOf(fps));
                composer.updateRememberedValue(fpsValue);
            }
            StateHolder fpsState = (StateHolder) fpsValue;
            // The non-short-circuit | makes every changed() call run on each pass. With ||, a true
            // early term would skip later calls and shift the slot the next rememberedValue reads.
            // (dirty & 0xe) == 4 is true when bridgeConfig itself changed.
            boolean invalid = composer.changed(hostState) | ((dirty & 0xe) == 4) | composer.changed(portState)
                    | composer.changed(widthState) | composer.changed(heightState) | composer.changed(fpsState);
            Object effect = composer.rememberedValue();
            if (invalid || effect == empty) {
                // The listener is rebuilt whenever bridgeConfig or any of the five state holders
                // changes, and is then registered as the effect block below.
                effect = new SettingsSyncJob(bridgeConfig, hostState, portState, widthState, heightState,
                        fpsState, null);
                composer.updateRememberedValue(effect);
            }
            ComposerKt.effect(composer, bridgeConfig, (Function2) effect);
            // The card content receives the same state holders, so its fields and the effect above
            // share the same objects.
            SectionContainer(ComposableLambdaKt.rememberComposableLambda(
                    1726521131,
                    new StreamSettingsContent(hostState, onUpdate, readOnly, portState, widthState, heightState,
                            fpsState, bridgeConfig),
                    composer), composer, 6);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ConnectionModeContent(bridgeConfig, readOnly, onUpdate, changed, 1);
    }

    /**
     * Log card: remembers one date formatter and passes it, with the list and onClear, to the
     * content lambda.
     */
    public static final void LogList(List logs, Function0 onClear, Composer composer, int changed) {
        composer.startRestartGroup(-2106068557);
        int dirty = (composer.changedInstance(logs) ? 4 : 2) | changed | (composer.changedInstance(onClear) ? 32 : 16);
        if (!composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composer.skipToGroupEnd();
        } else {
            // Remembered without a key, so the formatter is created on first composition and
            // reused afterwards. It formats times as 24-hour HH:mm:ss in Locale.US, e.g. 14:05:09.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerEmpty.empty) {
                remembered = new SimpleDateFormat("HH:mm:ss", Locale.US);
                composer.updateRememberedValue(remembered);
            }
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) remembered;
            SectionContainer(
                    ComposableLambdaKt.rememberComposableLambda(
                            -1520405511, new LogListLambda(logs, onClear, simpleDateFormat, 1),
                            composer),
                    composer, 6);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ComposeRerun(logs, onClear, changed, 4);
    }

    /**
     * MFi file card: passes the cert status, key and cert presence flags, enabled and the three
     * callbacks into MfiStatusContent inside SectionContainer.
     */
    public static final void MfiIdentitySection(MfiCertStatus mfiCertStatus, boolean hasKey, boolean hasCert,
            boolean enabled, Function0 onPickKey, Function0 onPickCert, Function0 onClearMfi, Composer composer,
            int changed) {
        composer.startRestartGroup(143949044);
        // Seven parameters fill slots from bits 1 to 21, three bits each, and the body is skipped
        // only when the masked value is 599186.
        int dirty = changed | (composer.changed(mfiCertStatus) ? 4 : 2) | (composer.changed(hasKey) ? 32 : 16)
                | (composer.changed(hasCert) ? 256 : 128) | (composer.changed(enabled) ? 2048 : 1024)
                | (composer.changedInstance(onPickKey) ? 16384 : 8192)
                | (composer.changedInstance(onPickCert) ? 131072 : 65536)
                | (composer.changedInstance(onClearMfi) ? 1048576 : 524288);
        if (!composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            composer.skipToGroupEnd();
        } else {
            SectionContainer(
                    ComposableLambdaKt.rememberComposableLambda(
                            1462231610,
                            new MfiStatusContent(mfiCertStatus, onClearMfi, enabled, onPickKey, onPickCert, hasKey,
                                    hasCert),
                            composer),
                    composer, 6);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The rerun uses the other MfiStatusContent constructor, with parameters in declaration
        // order plus changed.
        endRestartGroup.block = new MfiStatusContent(mfiCertStatus, hasKey, hasCert, enabled, onPickKey, onPickCert,
                onClearMfi, changed);
    }

    /**
     * Footer with two centered lines of fixed text in textSecondary, the second drawn at 80%
     * alpha.
     */
    public static final void AboutFooter(int changed, Composer composer) {
        composer.startRestartGroup(1275675496);
        // With no parameters the only input is changed, and the second argument is false only when
        // changed is 0.
        if (!composer.shouldExecute(changed & 1, changed != 0)) {
            composer.skipToGroupEnd();
        } else {
            Modifier padded = PaddingKt.padding(SizeKt.FillWholeMaxWidth, 0.0f, 8, 1);
            AlignmentHorizontal centerHorizontally = AlignmentCompanion.CenterHorizontally;
            // Column with start arrangement and horizontal centering; its measure policy goes to
            // the node below through the same setter sequence as the row nodes.
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Start, centerHorizontally, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            NodeFactory factory = ComposeUiNodeCompanion.Constructor;
            // Reuse the column node if present, otherwise create it
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
            ComposerKt.set(composer, locals, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
            ComposerKt.setCompositeHash(composer, keyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
            ComposerKt.initNode(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
            ComposerKt.set(composer, materialized, ComposeUiNodeCompanion.SetModifier);
            // Both lines pass the value from TextUnitKt.getSp(11) as their text size
            // argument.
            long fontSize = TextUnitKt.getSp(11);
            long footerColor = textSecondary;
            TextKt.Text(
                    "CarPlay Bridge · GPL-3.0-or-later 自由开源软件",
                    null,
                    footerColor,
                    fontSize,
                    null, null, 0L, 0L, 0, false, 0, 0, null,
                    composer, 24966, 262122);
            long secondFontSize = TextUnitKt.getSp(11);
            TextKt.Text(
                    "无授权限制 · 无试用到期 · 基于开放 DRIP/1 协议接入 DashRelay",
                    null, Color.copy(footerColor, 0.8f),
                    secondFontSize, null, null, 0L, 0L, 0, false, 0, 0, null,
                    composer, 24966, 262122);
            // Closes the column node after both text lines have been emitted into it.
            composer.endGroup(true);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new AboutFooterContent(changed);
    }

    /**
     * Section heading in textPrimary at size 14 and medium weight, with padding from paddingAll.
     */
    public static final void SectionTitle(String title, Composer composer, int changed) {
        int dirty;
        composer.startRestartGroup(3970758);
        // title is compared only when the caller left its slot bits (2 and 4) empty; otherwise the
        // caller's bits are trusted as they are.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (!composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            long fontSize = TextUnitKt.getSp(14);
            FontWeight weight = FontWeight.Medium;
            // The flags forward title's slot (dirty & 0xe) next to fixed bits for the other
            // arguments.
            TextKt.Text(
                    title, PaddingKt.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 6, 7),
                    textPrimary, fontSize,
                    weight, null, 0L, 0L, 0, false, 0, 0, null, composer,
                    dirty & 0xe | 0x1861b0, 262056);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ContentWrapper(title, changed);
    }

    /**
     * Small pill with a translucent background and border in the given color, holding a marker of
     * that color followed by bold text.
     */
    public static final void BadgeChip(String text, long color, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1301088858);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(color) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128);
        if (!composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.skipToGroupEnd();
        } else {
            float cornerRadius = 8;
            Modifier clipped = ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(cornerRadius));
            // Fill is the given color at 12% alpha and the border at 35%, so a single color yields
            // a tinted pill while the marker and text stay at full strength.
            long fillColor = Color.copy(color, 0.12f);
            Shape rectangle = RectangleShapeKt.RectangleShape;
            Modifier filled = BackgroundKt.background(clipped, fillColor, rectangle);
            long borderColor = Color.copy(color, 0.35f);
            RoundedCornerShape borderShape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
            SolidColor borderBrush = new SolidColor(borderColor);
            Modifier bordered = filled.then(new BorderModifierNodeElement(1, borderBrush, borderShape));
            float spacing = 6;
            Modifier padded = PaddingKt.padding(bordered, 10, spacing);
            AlignmentVertical verticalCenter = AlignmentCompanion.CenterVertically;
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Center, verticalCenter, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            NodeFactory factory = ComposeUiNodeCompanion.Constructor;
            // Reuse the row node if present, otherwise create it
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
            ComposerKt.set(composer, locals, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
            ComposerKt.setCompositeHash(composer, keyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
            ComposerKt.initNode(composer, ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion);
            ComposerKt.set(composer, materialized, ComposeUiNodeCompanion.SetModifier);
            // The leading marker is filled with the full color and sized from the 8 value; the
            // spacer after it uses the same 6 value as the padding.
            BoxKt.Box(BackgroundKt.background(ClipKt.clip(SizeKt.size(cornerRadius), RoundedCornerShapeKt.CircleShape),
                    color, rectangle), composer, 0);
            SpacerKt.Spacer(composer, SizeKt.height(spacing));
            // (dirty << 3) & 0x380 moves color's slot (bits 4-6) into bits 7-9, the text call's
            // slot for its third argument. Color changes reach the text without another
            // comparison, and text's own slot passes through as dirty & 0xe.
            TextKt.Text(
                    text, null, color, TextUnitKt.getSp(12),
                    FontWeight.Bold, null, 0L, 0L, 0, false, 0, 0, null, composer,
                    dirty & 0xe | 0x186000 | (dirty << 3) & 0x380, 262058);
            composer.endGroup(true);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ActionContent(text, color, modifier, changed);
    }

    /**
     * Device card: puts ConnectionModeContent with trailing 2 inside SectionContainer, and uses
     * the same type with trailing 3 for the rerun.
     */
    public static final void DeviceInfoSection(BridgeSettings bridgeConfig, boolean enabled, Function1 onUpdate,
            Composer composer, int changed) {
        composer.startRestartGroup(379166205);
        int dirty = (composer.changed(bridgeConfig) ? 4 : 2) | changed | (composer.changed(enabled) ? 32 : 16)
                | (composer.changedInstance(onUpdate) ? 256 : 128);
        if (!composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.skipToGroupEnd();
        } else {
            SectionContainer(
                    ComposableLambdaKt.rememberComposableLambda(
                            1637343223, new ConnectionModeContent(bridgeConfig, onUpdate, enabled, 2),
                            composer),
                    composer, 6);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ConnectionModeContent(bridgeConfig, enabled, onUpdate, changed, 3);
    }

    /**
     * Same shape as DeviceInfoSection, but with ConnectionModeContent trailing 4 for the content
     * and 0 for the rerun. This section, DeviceInfoSection and ConnectionDetails' rerun (trailing
     * 1) all share one content type.
     */
    public static final void ConnectionSection(BridgeSettings bridgeConfig, boolean enabled, Function1 onUpdate,
            Composer composer, int changed) {
        composer.startRestartGroup(1191058680);
        int dirty = (composer.changed(bridgeConfig) ? 4 : 2) | changed | (composer.changed(enabled) ? 32 : 16)
                | (composer.changedInstance(onUpdate) ? 256 : 128);
        if (!composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.skipToGroupEnd();
        } else {
            SectionContainer(
                    ComposableLambdaKt.rememberComposableLambda(-881604494,
                            new ConnectionModeContent(bridgeConfig, onUpdate, enabled, 4), composer),
                    composer, 6);
        }
        ControlEvent endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ConnectionModeContent(bridgeConfig, enabled, onUpdate, changed, 0);
    }
}

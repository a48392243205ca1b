/*
 * Supplies values on demand through invoke(), where the kind fixed at construction picks one of 29
 * branches and anything outside 0 to 28 falls to the default. Most branches return a shared
 * constant or a fresh object, several read a static field first, and kinds 16 and 28 always throw
 * instead of returning. Kind 0 is the only branch with side effects: it empties BridgeStore's log
 * under its lock, then replaces BridgeStore.stateFlow's value with a copy. MainActivityAction also writes
 * that flow, so both follow the same retry pattern.
 */
package app.carplay.bridge;

import androidx.compose.foundation.FoundationDefaultObject;
import androidx.compose.foundation.FoundationLocalDefault;
import androidx.compose.foundation.FoundationLocalHolder;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.text.TextLocalDefault;
import androidx.compose.foundation.text.TextLocalHolder;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialDefaultObject;
import androidx.compose.material3.MaterialLayoutLocalHolder;
import androidx.compose.material3.MaterialLocalDefault;
import androidx.compose.material3.MaterialLocalHolder;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.material3.tokens.ColorLightTokens;
import androidx.compose.material3.tokens.TokensLocalDefault;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.layout.LocalLayoutValue;
import androidx.compose.ui.unit.Dp;
import compose.defaults.DynamicLocalDefault;
import compose.defaults.DynamicLocalHolder;
import compose.defaults.HolderObject;
import compose.defaults.HolderObjectRef;
import compose.defaults.ProvidedDefault;
import compose.defaults.StaticLocalHolder;
import controller.ReferenceHolder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KCallable;
import kotlinx.coroutines.flow.MutableStateFlow;
import util.ByteToHex;

public final class ProviderFactory implements Function0<Object> {
    /**
     * Set once by the constructor and never changed, so every call to invoke() on one instance takes
     * the same branch; for example new ProviderFactory(8) always returns a new Dp(48).
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Clearing while holding BridgeStore.lock keeps it from interleaving with any
                // other code that synchronizes on the same lock around logBuffer.
                synchronized (BridgeStore.lock) {
                    BridgeStore.logBuffer.clear();
                }
                // Retries until the UI state is swapped for a copy carrying an empty list.
                MutableStateFlow stateFlow = BridgeStore.stateFlow;
                Object value;
                // compareAndSet succeeds only while the flow still holds the value just read; if another
                // writer replaced it in between, the loop reads again and rebuilds the copy from
                // that newer state, so the other writer's changes are kept.
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        BridgeUiState.copy((BridgeUiState) value, null, null, false, 0, false, null, null, null, null, CollectionsKt.emptyList(), 511))) {}
                // Kinds 0, 17 and 22 all return this same Unit.INSTANCE value.
                return Unit.INSTANCE;
            case 1:
                StaticProvidableCompositionLocal staticLocal = StaticLocalHolder.LOCAL;
                return null;
            case 2:
                HolderObject holder = HolderObjectRef.HOLDER;
                return ProvidedDefault.INSTANCE;
            case 3:
                StaticProvidableCompositionLocal textLocal = TextLocalHolder.local;
                return null;
            case 4:
                return TextLocalDefault.INSTANCE;
            case 5:
                long primary = ColorLightTokens.Primary;
                long onPrimary = ColorLightTokens.OnPrimary;
                long primaryContainer = ColorLightTokens.PrimaryContainer;
                long onPrimaryContainer = ColorLightTokens.OnPrimaryContainer;
                long inversePrimary = ColorLightTokens.InversePrimary;
                long secondary = ColorLightTokens.Secondary;
                long onSecondary = ColorLightTokens.OnSecondary;
                long secondaryContainer = ColorLightTokens.SecondaryContainer;
                long onSecondaryContainer = ColorLightTokens.OnSecondaryContainer;
                long tertiary = ColorLightTokens.Tertiary;
                long onTertiary = ColorLightTokens.OnTertiary;
                long tertiaryContainer = ColorLightTokens.TertiaryContainer;
                long onTertiaryContainer = ColorLightTokens.OnTertiaryContainer;
                long background = ColorLightTokens.Background;
                long onBackground = ColorLightTokens.OnBackground;
                long surface = ColorLightTokens.Surface;
                long onSurface = ColorLightTokens.OnSurface;
                long surfaceVariant = ColorLightTokens.SurfaceVariant;
                long onSurfaceVariant = ColorLightTokens.OnSurfaceVariant;
                long inverseSurface = ColorLightTokens.InverseSurface;
                long inverseOnSurface = ColorLightTokens.InverseOnSurface;
                long error = ColorLightTokens.Error;
                long onError = ColorLightTokens.OnError;
                long errorContainer = ColorLightTokens.ErrorContainer;
                long onErrorContainer = ColorLightTokens.OnErrorContainer;
                long outline = ColorLightTokens.Outline;
                long outlineVariant = ColorLightTokens.OutlineVariant;
                long scrim = ColorLightTokens.Scrim;
                long surfaceBright = ColorLightTokens.SurfaceBright;
                long surfaceContainer = ColorLightTokens.SurfaceContainer;
                long surfaceContainerHigh = ColorLightTokens.SurfaceContainerHigh;
                long surfaceContainerHighest = ColorLightTokens.SurfaceContainerHighest;
                long surfaceContainerLow = ColorLightTokens.SurfaceContainerLow;
                long surfaceContainerLowest = ColorLightTokens.SurfaceContainerLowest;
                long surfaceDim = ColorLightTokens.SurfaceDim;
                long primaryFixed = ColorLightTokens.PrimaryFixed;
                long primaryFixedDim = ColorLightTokens.PrimaryFixedDim;
                long onPrimaryFixed = ColorLightTokens.OnPrimaryFixed;
                long onPrimaryFixedVariant = ColorLightTokens.OnPrimaryFixedVariant;
                long secondaryFixed = ColorLightTokens.SecondaryFixed;
                long secondaryFixedDim = ColorLightTokens.SecondaryFixedDim;
                long onSecondaryFixed = ColorLightTokens.OnSecondaryFixed;
                long onSecondaryFixedVariant = ColorLightTokens.OnSecondaryFixedVariant;
                long tertiaryFixed = ColorLightTokens.TertiaryFixed;
                long tertiaryFixedDim = ColorLightTokens.TertiaryFixedDim;
                long onTertiaryFixed = ColorLightTokens.OnTertiaryFixed;
                long onTertiaryFixedVariant = ColorLightTokens.OnTertiaryFixedVariant;
                // Arguments are positional, so the order of the locals above decides which ColorLightTokens
                // field lands in each ColorScheme parameter; a fresh ColorScheme is built on every call.
                return new ColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed, onTertiaryFixedVariant);
            case 6:
                DynamicProvidableCompositionLocal materialLocal = MaterialLocalHolder.local;
                return Boolean.TRUE;
            case 7:
                LocalLayoutValue materialLayoutLocal = MaterialLayoutLocalHolder.local;
                return Boolean.TRUE;
            case 8:
                return new Dp(48);
            case 9:
                DynamicProvidableCompositionLocal localFlag = MaterialThemeKt.LocalFlag;
                return Boolean.FALSE;
            case 10:
                return MaterialLocalDefault.INSTANCE;
            case 11:
                return new MaterialDefaultObject();
            case 12:
                return new Shapes();
            case 13:
                return new Dp(0);
            case 14:
                return TokensLocalDefault.INSTANCE;
            case 15:
                return new Typography();
            case 16:
                // The call to PreconditionsKt.throwIllegalStateException runs before the throw, so its message is issued even though
                // the caller never gets a value.
                PreconditionsKt.throwIllegalStateException("Unexpected call to default provider");
                throw new NoWhenBranchMatchedException();
            case 17:
                KCallable reference = ReferenceHolder.reference;
                return Unit.INSTANCE;
            case 18:
                DynamicProvidableCompositionLocal dynamicLocal = DynamicLocalHolder.LOCAL;
                return DynamicLocalDefault.INSTANCE;
            case 19:
                DynamicProvidableCompositionLocal saveableStateRegistryLocal = SaveableStateRegistryKt.LocalSaveableStateRegistry;
                return null;
            case 20:
                DynamicProvidableCompositionLocal compositionErrorContextLocal = CompositionErrorContextKt.LocalCompositionErrorContext;
                return null;
            case 21:
                DynamicProvidableCompositionLocal inspectionTablesLocal = InspectionTablesKt.LocalInspectionTables;
                return null;
            case 22:
                return Unit.INSTANCE;
            case 23:
                SnapshotStateObserver observer = new SnapshotStateObserver(new ByteToHex(24));
                // start() runs before the object is handed out, so callers only ever see a SnapshotStateObserver on
                // which it has already been called.
                observer.start();
                return observer;
            case 24:
                StaticProvidableCompositionLocal foundationLocal = FoundationLocalHolder.local;
                return FoundationLocalDefault.INSTANCE;
            case 25:
                return new FoundationDefaultObject();
            case 26:
                return new ScrollState(0);
            case 27:
                float defaultDistance = DragGestureDetectorKt.defaultDistance;
                return Boolean.TRUE;
            case 28:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            default:
                // Any kind other than 0 to 28, negative ones included, lands here and gets a new
                // SolidColor on each call.
                return new SolidColor(ColorKt.Color(1308617531));
        }
    }
}

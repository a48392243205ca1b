/*
 * Supplies values on demand through a(), where the kind fixed at construction picks one of 29
 * branches and anything outside 0 to 28 falls to the default. Most branches return a shared
 * constant or a fresh object, several read a static field first, and kinds 16 and 28 always throw
 * instead of returning. Kind 0 is the only branch with side effects: it empties BridgeStore's log
 * under its lock, then replaces BridgeStore.stateFlow's value with a copy. StartupTask also writes
 * that flow, so both follow the same retry pattern.
 */
package app.carplay.bridge;

import J.v0_2;

import L.r1_2;
import L.z0_2;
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
     * Set once by the constructor and never changed, so every call to a() on one instance takes
     * the same branch; for example new ProviderFactory(8) always returns a new Dp(48).
     */
    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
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
                // i succeeds only while the flow still holds the value just read; if another
                // writer replaced it in between, the loop reads again and rebuilds the copy from
                // that newer state, so the other writer's changes are kept.
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        BridgeUiState.copy((BridgeUiState) value, null, null, false, 0, false, null, null, null, null, CollectionsKt.emptyList(), 511))) {}
                // Kinds 0, 17 and 22 all return this same Unit.INSTANCE value.
                return Unit.INSTANCE;
            case 1:
                StaticProvidableCompositionLocal spec = F.g_2.a;
                return null;
            case 2:
                B2.e_2 holder = u2.B_2.a;
                return B2.d_2.c;
            case 3:
                StaticProvidableCompositionLocal curve = J.W_2.a;
                return null;
            case 4:
                return v0_2.b;
            case 5:
                long primary = N.d_2.z;
                long onPrimary = N.d_2.j;
                long primaryContainer = N.d_2.A;
                long onPrimaryContainer = N.d_2.k;
                long inversePrimary = N.d_2.e;
                long secondary = N.d_2.E;
                long onSecondary = N.d_2.n;
                long secondaryContainer = N.d_2.F;
                long onSecondaryContainer = N.d_2.o;
                long tertiary = N.d_2.R;
                long onTertiary = N.d_2.t;
                long tertiaryContainer = N.d_2.S;
                long onTertiaryContainer = N.d_2.u;
                long background = N.d_2.a;
                long onBackground = N.d_2.g;
                long surface = N.d_2.I;
                long onSurface = N.d_2.r;
                long surfaceVariant = N.d_2.Q;
                long onSurfaceVariant = N.d_2.s;
                long inverseSurface = N.d_2.f;
                long inverseOnSurface = N.d_2.d;
                long error = N.d_2.b;
                long onError = N.d_2.h;
                long errorContainer = N.d_2.c;
                long onErrorContainer = N.d_2.i;
                long outline = N.d_2.x;
                long outlineVariant = N.d_2.y;
                long scrim = N.d_2.D;
                long surfaceBright = N.d_2.J;
                long surfaceContainer = N.d_2.K;
                long surfaceContainerHigh = N.d_2.L;
                long surfaceContainerHighest = N.d_2.M;
                long surfaceContainerLow = N.d_2.N_3;
                long surfaceContainerLowest = N.d_2.O;
                long surfaceDim = N.d_2.P;
                long primaryFixed = N.d_2.B;
                long primaryFixedDim = N.d_2.C;
                long onPrimaryFixed = N.d_2.l;
                long onPrimaryFixedVariant = N.d_2.m;
                long secondaryFixed = N.d_2.G;
                long secondaryFixedDim = N.d_2.H;
                long onSecondaryFixed = N.d_2.p;
                long onSecondaryFixedVariant = N.d_2.q;
                long tertiaryFixed = N.d_2.T;
                long tertiaryFixedDim = N.d_2.U;
                long onTertiaryFixed = N.d_2.v;
                long onTertiaryFixedVariant = N.d_2.w;
                // Arguments are positional, so the order of the locals above decides which N.d_2
                // field lands in each L.w_2 parameter; a fresh L.w_2 is built on every call.
                return new L.w_2(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed, onTertiaryFixedVariant);
            case 6:
                DynamicProvidableCompositionLocal holder2 = L.x_2.a;
                return Boolean.TRUE;
            case 7:
                LocalLayoutValue current = L.N_2.a_3;
                return Boolean.TRUE;
            case 8:
                return new Dp(48);
            case 9:
                DynamicProvidableCompositionLocal currentValue = L.P_2.a_3;
                return Boolean.FALSE;
            case 10:
                return L.U_2.a;
            case 11:
                return new L.i0_2();
            case 12:
                return new z0_2();
            case 13:
                return new Dp(0);
            case 14:
                return N.v_2.a;
            case 15:
                return new r1_2();
            case 16:
                // The call to PreconditionsKt.throwIllegalStateException runs before the throw, so its message is issued even though
                // the caller never gets a value.
                PreconditionsKt.throwIllegalStateException("Unexpected call to default provider");
                throw new NoWhenBranchMatchedException();
            case 17:
                KCallable reference = ReferenceHolder.reference;
                return Unit.INSTANCE;
            case 18:
                DynamicProvidableCompositionLocal holder3 = X.b_2.a;
                return X.a_2.a;
            case 19:
                DynamicProvidableCompositionLocal holder4 = SaveableStateRegistryKt.LocalSaveableStateRegistry;
                return null;
            case 20:
                DynamicProvidableCompositionLocal holder5 = CompositionErrorContextKt.LocalCompositionErrorContext;
                return null;
            case 21:
                DynamicProvidableCompositionLocal holder6 = InspectionTablesKt.LocalInspectionTables;
                return null;
            case 22:
                return Unit.INSTANCE;
            case 23:
                SnapshotStateObserver instance = new SnapshotStateObserver(new ByteToHex(24));
                // d() runs before the object is handed out, so callers only ever see a SnapshotStateObserver on
                // which it has already been called.
                instance.start();
                return instance;
            case 24:
                StaticProvidableCompositionLocal mapValue = o.X_2.a;
                return o.L_2.a;
            case 25:
                return new o.m0_2();
            case 26:
                return new o.t0_2(0);
            case 27:
                float f = q.G_2.a;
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

/*
 * Packs many small callbacks into one Function1 class: the kind number picks a branch of invoke,
 * and receiver and extra carry the two objects that branch captured, so each kind fixes the types
 * those fields must have. invoke casts the incoming value and both captured objects to that kind's
 * types, does the branch's work and usually returns Unit.INSTANCE. Some kinds instead return a
 * Boolean, a String, a DisposableEffectResults, a Marker or the result of a draw call. Kind 5 wraps a new kind 6
 * instance in a draw operation, so its drawing happens in two stages. Instances hold no state
 * beyond the three final fields.
 */
package app.bridge.flow;
import app.airplay.InterfaceSelector;
import app.carplay.bridge.PlatformHelpers;
import app.carplay.bridge.ShowMessageJob;
import app.carplay.bridge.UsbDeviceHost;
import compose.recomposer.SessionController;
import compose.recomposer.StateHolder;
import coroutines.MutexImpl;
import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.LambdaReceiverScope;
import androidx.compose.foundation.BackgroundNode;
import androidx.compose.foundation.IndicationBrush;
import androidx.compose.foundation.IndicationState;
import androidx.compose.foundation.gestures.DragDelta;
import androidx.compose.foundation.gestures.DraggableNode;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollDeltaAccumulator;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.layout.OffsetNode;
import androidx.compose.foundation.text.MeasuredTextSize;
import androidx.compose.foundation.text.TextLayoutInputHolder;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.TextLayoutState;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectResults;
import androidx.compose.runtime.RecomposerState;
import androidx.compose.ui.draw.DrawResult;
import androidx.compose.ui.draw.RecordingCacheDrawScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.CornerRadiusOutline;
import androidx.compose.ui.graphics.CornerRadiusShape;
import androidx.compose.ui.graphics.drawscope.AndroidCanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.layout.MirroringPlacementScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.PendingTask;
import androidx.compose.ui.platform.ViewAttacher;
import androidx.compose.ui.platform.ViewHost;
import androidx.compose.ui.text.input.CommitTextCommand;
import androidx.compose.ui.text.input.DeleteAllCommand;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.SetComposingRegionCommand;
import androidx.compose.ui.text.input.SetComposingTextCommand;
import androidx.compose.ui.text.input.SetSelectionCommand;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import app.util.queue.Listener;
import app.util.queue.Queue;
import app.viewmodel.Store;
import app.viewmodel.Collector;
import app.viewmodel.Marker;
import app.viewmodel.Registry;
import app.viewmodel.Entry;
import kotlinx.coroutines.CoroutineStart;
import app.util.MiscUtils;
import app.carplay.session.CarPlayController;

import com.evvelin.xcertplay.transport.ConnectOutcome;
import com.evvelin.xcertplay.transport.ConnectOutcomeConnected;
import com.evvelin.xcertplay.transport.ConnectOutcomeFailed;
import com.evvelin.xcertplay.transport.PermissionDeniedResult;
import com.evvelin.xcertplay.transport.PermissionGrantedResult;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.view.View;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class ContinuationLambda implements Function1<Object, Object> {
    /**
     * Selects the branch of invoke; any value other than 0 to 28 falls to the default branch,
     * which builds a DisposableEffectResults.
     */
    public final int kind;
    /**
     * Its required type depends on kind, and a mismatch only fails, with ClassCastException, when
     * invoke runs.
     */
    public final Object receiver;
    public final Object extra;

    public ContinuationLambda(int kind, Object receiver, Object extra) {
        this.kind = kind;
        this.receiver = receiver;
        this.extra = extra;
    }

    /**
     * Builds a kind 4 instance that scales incoming offsets by the store's scale and writes them
     * into target.
     */
    public ContinuationLambda(LambdaReceiverScope scope, Store store, StateHolder target) {
        this.kind = 4;
        this.receiver = store;
        this.extra = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Only kinds 12 and 13 assign this; it stays null unless an intent passes every check, and
        // null means nothing is sent.
        Object event = null;
        switch (this.kind) {
            case 0:
                ((MutexImpl) this.receiver).release(null);
                return Unit.INSTANCE;
            case 1:
                String message = (String) value;
                // Launches a job carrying the message and the captured snackbar host state on the
                // captured scope, then returns Unit without waiting for it.
                ShowMessageJob job = new ShowMessageJob((SnackbarHostState) this.extra, message, null);
                BuildersKt.launch((CoroutineScope) this.receiver, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                return Unit.INSTANCE;
            case 2:
                TextContextMenuSession session = (TextContextMenuSession) value;
                ((Function0) this.receiver).invoke();
                Function0 predicate = (Function0) this.extra;
                // Without a predicate the session is always closed
                if (predicate != null ? ((Boolean) predicate.invoke()).booleanValue() : true) {
                    session.close();
                }
                return Unit.INSTANCE;
            case 3:
                MeasuredTextSize measurement = (MeasuredTextSize) value;
                // Wraps the measurement with the captured holder and publishes it through the
                // intrinsics' state, replacing any earlier result.
                TextLayoutResultProxy measured = new TextLayoutResultProxy((TextLayoutInputHolder) this.extra, measurement);
                ((TextLayoutState) this.receiver).state.setValue(measured);
                return Unit.INSTANCE;
            case 4:
                Offset offset = (Offset) value;
                // Scales both components by the store's current scale; e.g. offset (2, 3) with
                // scale 1.5 gives (3, 4.5).
                float currentScale = ((Number) ((Store) this.receiver).scale.getValue()).floatValue();
                float scaledX = Float.intBitsToFloat((int) (offset.packedValue >> 32)) * currentScale;
                float scaledY = Float.intBitsToFloat((int) (offset.packedValue & 4294967295L)) * currentScale;
                StateHolder offsetHolder = (StateHolder) this.extra;
                // Writes only when a component differs, so an unchanged scaled offset does not set
                // the holder again; because float != is used, a NaN component always counts as
                // changed.
                if (Float.intBitsToFloat((int) (((Offset) offsetHolder.getValue()).packedValue >> 32)) != scaledX || Float.intBitsToFloat((int) (((Offset) offsetHolder.getValue()).packedValue & 4294967295L)) != scaledY) {
                    // x goes into the high 32 bits, y into the low 32 bits
                    long packedY = Float.floatToRawIntBits(scaledY) & 4294967295L;
                    long packedX = Float.floatToRawIntBits(scaledX);
                    // Masking y keeps its sign extension out of the high half: y = -1.0 has raw
                    // bits 0xBF800000, which widened to long without the mask would set all upper
                    // 32 bits and wipe out x.
                    offsetHolder.setValue(new Offset((packedX << 32) | packedY));
                }
                return Unit.INSTANCE;
            case 5:
                RecordingCacheDrawScope drawScope = (RecordingCacheDrawScope) value;
                // Size and layout direction are read on every call, so createOutline is asked for an
                // outline matching the current bounds each time this runs.
                long size = drawScope.params.getSize();
                LayoutDirection direction = drawScope.params.getLayoutDirection();
                CornerRadiusOutline outline = ((CornerRadiusShape) this.receiver).createOutline(size, direction, drawScope);
                // The nested kind 6 lambda reads the color only when it draws, not when it
                // is built here.
                return drawScope.onDrawBehind(new DrawResult(14, new ContinuationLambda(6, outline, (ColorProducer) this.extra)));
            case 6:
                CornerRadiusOutline.drawOutline((AndroidCanvasDrawScope) value, (CornerRadiusOutline) this.receiver, ((ColorProducer) this.extra).invoke());
                return Unit.INSTANCE;
            case 7:
                ((ControlledComposition) this.receiver).recordWriteOf(value);
                MutableScatterSet set = (MutableScatterSet) this.extra;
                if (set != null) {
                    set.add(value);
                }
                return Unit.INSTANCE;
            case 8:
                SessionController sessionController = (SessionController) this.receiver;
                Throwable cause = (Throwable) this.extra;
                Throwable error = (Throwable) value;
                // Holding stateLock sets the close cause and the ShutDown state together, so code
                // synchronizing on the same lock never sees one without the other.
                synchronized (sessionController.stateLock) {
                    // A CancellationException error is dropped rather than attached, and with no
                    // cause the stored cause is null whatever error arrived; e.g. cause
                    // IOException plus error IllegalStateException stores the IOException with the
                    // other suppressed.
                    if (cause != null) {
                        if (error != null) {
                            if (error instanceof CancellationException) {
                                error = null;
                            }
                            if (error != null) {
                                MiscUtils.addSuppressed(cause, error);
                            }
                        }
                    } else {
                        cause = null;
                    }
                    sessionController.closeCause = cause;
                    sessionController.state.updateState(null, RecomposerState.ShutDown);
                }
                return Unit.INSTANCE;
            case 9:
                // Returns a Boolean: true only for an interface that is up, not loopback, not
                // named skippedName and whose name starts with none of the ignored prefixes.
                String skippedName = (String) this.extra;
                NetworkInterface networkInterface = (NetworkInterface) value;
                boolean eligible = false;
                try {
                    if (!Intrinsics.areEqual(networkInterface.getName(), skippedName) && !networkInterface.isLoopback() && networkInterface.isUp()) {
                        // An interface whose name starts with an ignored prefix is not eligible
                        boolean ignored = false;
                        List prefixes = InterfaceSelector.ignoredPrefixes;
                        for (Object entry : prefixes) {
                            String prefix = (String) entry;
                            String name = networkInterface.getName();
                            if (StringsKt.startsWith(name, prefix, false)) {
                                ignored = true;
                                break;
                            }
                        }
                        eligible = !ignored;
                    }
                } catch (SocketException unused) {
                }
                return eligible;
            case 10:
                UsbDevice usbDevice = (UsbDevice) this.extra;
                ConnectOutcome outcome = (ConnectOutcome) value;
                boolean connected = outcome instanceof ConnectOutcomeConnected;
                CarPlayController carPlayController = (CarPlayController) this.receiver;
                if (connected) {
                    ConnectOutcomeConnected success = (ConnectOutcomeConnected) outcome;
                    try {
                        // If starting the session throws, the connection is closed first so it is
                        // not left open, then the failure is reported to the controller.
                        carPlayController.startSession(success.session, carPlayController.describeDevice(usbDevice));
                    } catch (Throwable failure) {
                        success.session.close();
                        carPlayController.onFailure(failure);
                    }
                } else {
                    // Only Connected and Failed outcomes are handled; any other subtype throws
                    // NoWhenBranchMatchedException.
                    if (!(outcome instanceof ConnectOutcomeFailed)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    carPlayController.onFailure(((ConnectOutcomeFailed) outcome).error);
                }
                return Unit.INSTANCE;
            case 11:
                EditCommand editCommand = (EditCommand) value;
                // Builds one line of a command listing: the command that is the very same object
                // as the captured one is marked with " > ", all others get three spaces so the
                // text lines up.
                StringBuilder prefixBuilder = new StringBuilder((EditCommand) this.receiver == editCommand ? " > " : "   ");
                String description;
                if (editCommand instanceof CommitTextCommand) {
                    CommitTextCommand commitText = (CommitTextCommand) editCommand;
                    // Commit and composing commands print only the text length and cursor
                    // position, never the text itself.
                    StringBuilder commitBuilder = new StringBuilder("CommitTextCommand(text.length=");
                    commitBuilder.append(commitText.annotatedText.text.length());
                    commitBuilder.append(", newCursorPosition=");
                    description = commitBuilder.append(commitText.newCursorPosition).append(')').toString();
                } else if (editCommand instanceof SetComposingTextCommand) {
                    SetComposingTextCommand setComposing = (SetComposingTextCommand) editCommand;
                    StringBuilder composingBuilder = new StringBuilder("SetComposingTextCommand(text.length=");
                    composingBuilder.append(setComposing.annotatedText.text.length());
                    composingBuilder.append(", newCursorPosition=");
                    description = composingBuilder.append(setComposing.newCursorPosition).append(')').toString();
                } else if (editCommand instanceof SetComposingRegionCommand) {
                    description = ((SetComposingRegionCommand) editCommand).toString();
                } else if (editCommand instanceof DeleteSurroundingTextCommand) {
                    description = ((DeleteSurroundingTextCommand) editCommand).toString();
                } else if (editCommand instanceof DeleteSurroundingTextInCodePointsCommand) {
                    description = ((DeleteSurroundingTextInCodePointsCommand) editCommand).toString();
                } else if (editCommand instanceof SetSelectionCommand) {
                    description = ((SetSelectionCommand) editCommand).toString();
                } else if (editCommand instanceof FinishComposingTextCommand) {
                    description = "FinishComposingTextCommand()";
                } else if (editCommand instanceof DeleteAllCommand) {
                    description = "DeleteAllCommand()";
                } else {
                    // Unlisted subtypes fall back to their simple class name, with a placeholder
                    // when no name is returned.
                    String simpleName = Reflection.getOrCreateKotlinClass(editCommand.getClass()).getSimpleName();
                    if (simpleName == null) {
                        simpleName = "{anonymous EditCommand}";
                    }
                    description = "Unknown EditCommand: ".concat(simpleName);
                }
                return prefixBuilder.append(description).toString();
            case 12:
                Intent permissionIntent = (Intent) value;
                UsbDeviceHost usbHost = (UsbDeviceHost) this.receiver;
                // Only intents whose action equals the host object's permission action are
                // considered, and only for a device its filter accepts by vendor and product id.
                if (Intrinsics.areEqual(permissionIntent.getAction(), usbHost.permissionAction)) {
                    UsbDevice grantedDevice;
                    // API 33 and later read the device through PlatformHelpers; older releases use
                    // the untyped getParcelableExtra lookup.
                    if (Build.VERSION.SDK_INT >= 33) {
                        grantedDevice = (UsbDevice) PlatformHelpers.getUsbDevice(permissionIntent);
                    } else {
                        grantedDevice = (UsbDevice) permissionIntent.getParcelableExtra("device");
                    }
                    if (grantedDevice != null && usbHost.deviceFilter.matches(grantedDevice.getVendorId(), grantedDevice.getProductId())) {
                        // A missing permission extra counts as false, so the result is a denial.
                        event = permissionIntent.getBooleanExtra("permission", false) ? new PermissionGrantedResult(grantedDevice) : new PermissionDeniedResult(grantedDevice);
                    }
                }
                if (event != null) {
                    ((Function1) this.extra).invoke(event);
                }
                return Unit.INSTANCE;
            case 13:
                Intent attachIntent = (Intent) value;
                UsbDeviceHost attachHost = (UsbDeviceHost) this.receiver;
                // Same checks as kind 12 but for the attach action, and the matching device itself
                // is sent rather than a result object.
                if (Intrinsics.areEqual(attachIntent.getAction(), "android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
                    UsbDevice attachedDevice;
                    if (Build.VERSION.SDK_INT >= 33) {
                        attachedDevice = (UsbDevice) PlatformHelpers.getUsbDevice(attachIntent);
                    } else {
                        attachedDevice = (UsbDevice) attachIntent.getParcelableExtra("device");
                    }
                    if (attachedDevice != null && attachHost.deviceFilter.matches(attachedDevice.getVendorId(), attachedDevice.getProductId())) {
                        event = attachedDevice;
                    }
                }
                if (event != null) {
                    ((Function1) this.extra).invoke(event);
                }
                return Unit.INSTANCE;
            case 14:
                // Starts a Collector for the captured registry on the captured scope and returns a
                // new Marker straight away.
                Collector dependencyCollector = new Collector((Registry) this.extra, null);
                BuildersKt.launch((CoroutineScope) this.receiver, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, dependencyCollector);
                return new Marker();
            case 15:
                Registry registry = (Registry) this.receiver;
                Registry childRegistry = (Registry) this.extra;
                // The child is added to the registry's list before the DisposableEffectResults
                // holding both is built; kind 16 builds one for an entry without adding anything.
                registry.childRegistries.add(childRegistry);
                return new DisposableEffectResults(2, registry, childRegistry);
            case 16:
                return new DisposableEffectResults(3, (Registry) this.receiver, (Entry) this.extra);
            case 17:
                Registry storeRegistry = (Registry) this.receiver;
                Store store = (Store) this.extra;
                // Same pattern for a store: it is added to the registry's stores before the
                // DisposableEffectResults is returned.
                storeRegistry.stores.add(store);
                return new DisposableEffectResults(4, storeRegistry, store);
            case 18:
                LifecycleObserver observer = (LifecycleObserver) this.extra;
                ((Lifecycle) this.receiver).remove(observer);
                return Unit.INSTANCE;
            case 19:
                ContentDrawScope contentScope = (ContentDrawScope) value;
                // Content is drawn first so the brush fill paints over it; swapping the two calls
                // would put the content on top of the fill.
                contentScope.drawContent();
                AndroidCanvasDrawScope.fill(contentScope, (Brush) this.receiver, (BlendMode) this.extra, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 20:
                ContentDrawScope containerScope = (ContentDrawScope) value;
                containerScope.drawContent();
                // As in kind 19, but the brush is read from the background node at draw time instead of
                // being captured.
                AndroidCanvasDrawScope.fill(containerScope, ((BackgroundNode) this.receiver).brush, (BlendMode) this.extra, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 21:
                LifecycleObserver lifecycleSubscription = (LifecycleObserver) this.extra;
                ((Lifecycle) this.receiver).remove(lifecycleSubscription);
                return Unit.INSTANCE;
            case 22:
                Object queue = ((Pair) this.receiver).getFirst();
                ((Queue) queue).removeListener((Listener) this.extra);
                return Unit.INSTANCE;
            case 23:
                DragDelta drag = (DragDelta) value;
                // A reversed drag flips the delta, e.g. a delta of 10 with reversed set dispatches
                // -10; Offset.copy is given 1 for horizontal and 2 for other orientations before
                // scaling.
                float sign = drag.reversed ? -1.0f : 1.0f;
                DraggableNode draggable = (DraggableNode) this.extra;
                long axisDelta = draggable.orientation == Orientation.Horizontal ? androidx.compose.ui.geometry.Offset.copy(drag.delta, 0.0f, 1) : androidx.compose.ui.geometry.Offset.copy(drag.delta, 0.0f, 2);
                ((ScrollingLogic) this.receiver).dispatch(1, androidx.compose.ui.geometry.Offset.times(axisDelta, sign));
                return Unit.INSTANCE;
            case 24:
                ((Long) value).longValue();
                ScrollDeltaAccumulator accumulator = (ScrollDeltaAccumulator) this.receiver;
                // The pending amount is reset before the consumer is called, so anything added
                // while it runs waits for the next flush; e.g. pending 7.5 passes 7.5 and leaves
                // 0.
                float flushed = accumulator.pending;
                accumulator.pending = 0.0f;
                ((Function1) this.extra).invoke(Float.valueOf(flushed));
                return Unit.INSTANCE;
            case 25:
                MirroringPlacementScope placementScope = (MirroringPlacementScope) value;
                OffsetNode offsetNode = (OffsetNode) this.receiver;
                // rtlAware chooses placeRelative over place; both receive the node's offsets
                // rounded to whole pixels.
                boolean rtlAware = offsetNode.rtlAware;
                Placeable placeable = (Placeable) this.extra;
                if (rtlAware) {
                    MirroringPlacementScope.placeRelative(placementScope, placeable, placementScope.roundToPx(offsetNode.offsetX), placementScope.roundToPx(offsetNode.offsetY));
                } else {
                    MirroringPlacementScope.place(placementScope, placeable, placementScope.roundToPx(offsetNode.offsetX), placementScope.roundToPx(offsetNode.offsetY));
                }
                return Unit.INSTANCE;
            case 26:
                ViewAttacher viewAttacher = (ViewAttacher) this.receiver;
                View view = (View) this.extra;
                // Attaches the view at once and returns a DisposableEffectResults holding the
                // attacher and the view.
                viewAttacher.attach(view);
                return new DisposableEffectResults(5, viewAttacher, view);
            case 27:
                ((ViewHost) this.receiver).handler.removeCallbacks((PendingTask) this.extra);
                return Unit.INSTANCE;
            case 28:
                ContentDrawScope cursorScope = (ContentDrawScope) value;
                cursorScope.drawContent();
                IndicationState indication = (IndicationState) this.receiver;
                // The layer is drawn over the content only while the indication is active or selected;
                // otherwise only the content appears.
                if ((Boolean) indication.active.getValue() || (Boolean) indication.selected.getValue()) {
                    AndroidCanvasDrawScope.drawLayer(cursorScope, (IndicationBrush) this.extra, 0L, 0L, 0.0f, null, 126);
                }
                return Unit.INSTANCE;
            default:
                // Every kind not listed above lands here, so such a kind needs a StateHolder
                // receiver and a Lifecycle extra or the casts fail.
                return new DisposableEffectResults(6, (StateHolder) this.receiver, (Lifecycle) this.extra);
        }
    }
}

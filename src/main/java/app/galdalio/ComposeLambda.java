/*
 * Dispatches each two-argument call on the integer kind, with the captured object fixed at
 * construction and both arguments cast to the types that kind expects. The kinds fall into groups:
 * composer-driven UI bodies (0-8, 20, 25) that build the bridge screen or a text from the captured
 * item; a store update followed by a keyframe request (9); a timed message send over an
 * AirPlay Session (10); change-set handling under a lock or an atomic reference (13-15, 18); offsets
 * and geometry (11, 12, 21, 22, 26); delimiter searches (23, 24); a list save check (17); and a
 * per-element context check (default). Calls keep no state of their own; everything mutable lives
 * in the captured object or in the static BridgeStore flows.
 */
package app.galdalio;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterMapKt;
import androidx.compose.foundation.gestures.ScrollBySemanticsBlock;
import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.TextFieldHelpers;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.CollectAsStateProducer;
import androidx.compose.runtime.ComposeNodeLifecycleCallback;
import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.runtime.ProduceStateBlock;
import androidx.compose.runtime.RecomposerState;
import androidx.compose.runtime.RememberObserverMarker;
import androidx.compose.runtime.collection.ScatterSetWrapper;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.RememberEventDispatcher;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.SendNotificationsLambda;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.compose.ui.AlignmentVertical;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.node.NodeCallback;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import app.carplay.bridge.AutoStartAction;
import app.carplay.bridge.BridgeMode;
import app.carplay.bridge.BridgeStore;
import app.carplay.bridge.BridgeUiState;
import app.carplay.bridge.HotspotMode;
import app.carplay.bridge.MainActivityAction;
import app.carplay.bridge.ScreenContent;
import app.carplay.bridge.SnackbarLambda;
import com.dashrelay.galdalio.ActionCallback;
import app.carplay.bridge.ProviderFactory;

import airplay.rtsp.Session;
import airplay.rtsp.StreamRegistry;
import android.app.RemoteAction;
import android.graphics.RectF;
import android.view.textclassifier.TextClassification;

import com.dashrelay.galdalio.BridgeMainActivity;
import com.dashrelay.galdalio.SessionEffect;
import compose.host.Effects;
import compose.recomposer.Composer;
import compose.recomposer.ComposerEmpty;
import compose.recomposer.ComposerKt;
import compose.recomposer.ControlEvent;
import compose.recomposer.EmptySlot;
import compose.recomposer.SessionController;
import compose.recomposer.StateHolder;
import coroutines.MessageChannel;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.text.StringsKt;

/**
 * Two-argument lambdas sharing one class; {@link #kind} selects the body and {@link #captured}
 * holds its captured value.
 */
public final class ComposeLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object captured;

    public ComposeLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * The middle argument is never read; this form only takes the captured value first and the
     * kind last.
     */
    public ComposeLambda(Object captured, int unused, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
        case 0: {
            // Cases 0 to 2 pull one piece of text out of the captured object and return it between
            // a startReplaceableGroup call with its own key and end(false); second is ignored.
            Composer composer = (Composer) first;
            composer.startReplaceableGroup(666084174);
            String label = ((app.text.TextContextMenuItem) captured).label;
            composer.end(false);
            return label;
        }
        case 1: {
            Composer composer = (Composer) first;
            composer.startReplaceableGroup(950061013);
            // String.valueOf turns a null label into the text "null" instead of throwing.
            String label = String.valueOf(((TextClassification) captured).getLabel());
            composer.end(false);
            return label;
        }
        case 2: {
            Composer composer = (Composer) first;
            composer.startReplaceableGroup(-1376593684);
            String label = ((RemoteAction) captured).getTitle().toString();
            composer.end(false);
            return label;
        }
        case 3: {
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            // The screen body runs only when shouldExecute accepts the low bits of changed; otherwise
            // skipToGroupEnd is called and nothing below is built. Example: changed 2 passes false as
            // the second argument, changed 3 passes true.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                // Each block below follows one pattern: read a slot with rememberedValue, and only when the
                // changedInstance or changed key checks report true, or the slot still holds the empty marker,
                // build a fresh object and store it with updateRememberedValue. Objects with no keys, such as
                // the state holder and the snackbar state, are therefore built once and reused. Each read
                // meets the next stored value in sequence, so inserting or reordering blocks
                // changes what every later read returns.
                StateFlow uiState = BridgeStore.uiState;
                EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                // The store's current value seeds the state holder only when that slot is first
                // created; later passes keep the existing holder.
                Object initialState = uiState.getValue();
                boolean producerChanged = composer.changedInstance(context) | composer.changedInstance(uiState);
                Object producerSlot = composer.rememberedValue();
                EmptySlot empty = ComposerEmpty.empty;
                if (producerChanged || producerSlot == empty) {
                    producerSlot = new CollectAsStateProducer(context, uiState, null);
                    composer.updateRememberedValue(producerSlot);
                }
                Function2 producer = (Function2) producerSlot;
                Object stateSlot = composer.rememberedValue();
                if (stateSlot == empty) {
                    stateSlot = ComposerKt.mutableStateOf(initialState);
                    composer.updateRememberedValue(stateSlot);
                }
                StateHolder state = (StateHolder) stateSlot;
                boolean producerKeyChanged = composer.changedInstance(producer);
                Object effectSlot = composer.rememberedValue();
                if (producerKeyChanged || effectSlot == empty) {
                    // The ProduceStateBlock is keyed on the producer, so it is rebuilt whenever CollectAsStateProducer is
                    // rebuilt for a new context or flow.
                    effectSlot = new ProduceStateBlock(producer, state, null);
                    composer.updateRememberedValue(effectSlot);
                }
                ComposerKt.effect(uiState, context, (Function2) effectSlot, composer);
                Object snackbarSlot = composer.rememberedValue();
                if (snackbarSlot == empty) {
                    snackbarSlot = new SnackbarHostState();
                    composer.updateRememberedValue(snackbarSlot);
                }
                SnackbarHostState snackbarState = (SnackbarHostState) snackbarSlot;
                Object scopeSlot = composer.rememberedValue();
                if (scopeSlot == empty) {
                    scopeSlot = ComposerKt.createCompositionCoroutineScope(composer);
                    composer.updateRememberedValue(scopeSlot);
                }
                CoroutineScope scope = (CoroutineScope) scopeSlot;
                boolean scopeChanged = composer.changed(scope);
                Object messageSlot = composer.rememberedValue();
                if (scopeChanged || messageSlot == empty) {
                    messageSlot = new SnackbarLambda(1, scope, snackbarState);
                    composer.updateRememberedValue(messageSlot);
                }
                Function1 showMessage = (Function1) messageSlot;
                BridgeMainActivity activity = (BridgeMainActivity) captured;
                // The callback is written onto the activity on every pass, so the activity field
                // always holds the instance from the latest pass rather than the first one built.
                activity.showMessage = showMessage;
                Boolean startTrigger = (Boolean) activity.startTrigger.getValue();
                boolean startChanged = composer.changedInstance(activity) | composer.changed(showMessage);
                Object startSlot = composer.rememberedValue();
                if (startChanged || startSlot == empty) {
                    // AutoStartAction is rebuilt when the activity or showMessage changes and is
                    // handed to ComposerKt.effect keyed on startTrigger.
                    startSlot = new AutoStartAction(activity, showMessage, null);
                    composer.updateRememberedValue(startSlot);
                }
                ComposerKt.effect(composer, startTrigger, (Function2) startSlot);
                Boolean sessionTrigger = (Boolean) activity.sessionTrigger.getValue();
                Boolean isRunning = ((BridgeUiState) state.getValue()).isRunning;
                BridgeMode mode = ((BridgeUiState) state.getValue()).settings.mode;
                boolean sessionChanged = composer.changedInstance(activity) | composer.changed(state) | composer.changed(showMessage);
                Object sessionSlot = composer.rememberedValue();
                if (sessionChanged || sessionSlot == empty) {
                    sessionSlot = new SessionEffect(activity, showMessage, state, null);
                    composer.updateRememberedValue(sessionSlot);
                }
                Function2 sessionBlock = (Function2) sessionSlot;
                // LaunchedEffectImpl is keyed on the session trigger, the status flag and the mode, while
                // sessionBlock is keyed on the activity, the state holder and showMessage; a
                // change in any of the first three rebuilds LaunchedEffectImpl around the current block.
                boolean keysChanged = composer.changed(sessionTrigger) | composer.changed(isRunning) | composer.changed(mode);
                Object launchSlot = composer.rememberedValue();
                if (keysChanged || launchSlot == empty) {
                    launchSlot = new Effects.LaunchedEffectImpl(composer.applyCoroutineContext, sessionBlock);
                    composer.updateRememberedValue(launchSlot);
                }
                BridgeUiState currentState = (BridgeUiState) state.getValue();
                // Only whether each URI is set reaches the screen; the URI values themselves are
                // not passed.
                boolean hasKey = activity.keyUri.getValue() != null;
                boolean hasCert = activity.certUri.getValue() != null;
                boolean activityChanged = composer.changedInstance(activity);
                Object updateSlot = composer.rememberedValue();
                if (activityChanged || updateSlot == empty) {
                    updateSlot = new DispatchingLambda(4, activity);
                    composer.updateRememberedValue(updateSlot);
                }
                Function1 onUpdateSettings = (Function1) updateSlot;
                // The five ActionCallback objects differ only in the integer passed with the
                // activity, and all rebuild on an activity change; the two MainActivityAction objects
                // also rebuild when showMessage changes.
                boolean pickKeyChanged = composer.changedInstance(activity);
                Object pickKeySlot = composer.rememberedValue();
                if (pickKeyChanged || pickKeySlot == empty) {
                    pickKeySlot = new ActionCallback(activity, 3);
                    composer.updateRememberedValue(pickKeySlot);
                }
                Function0 onPickKey = (Function0) pickKeySlot;
                boolean pickCertChanged = composer.changedInstance(activity);
                Object pickCertSlot = composer.rememberedValue();
                if (pickCertChanged || pickCertSlot == empty) {
                    pickCertSlot = new ActionCallback(activity, 4);
                    composer.updateRememberedValue(pickCertSlot);
                }
                Function0 onPickCert = (Function0) pickCertSlot;
                boolean clearMfiChanged = composer.changedInstance(activity) | composer.changed(showMessage);
                Object clearMfiSlot = composer.rememberedValue();
                if (clearMfiChanged || clearMfiSlot == empty) {
                    clearMfiSlot = new MainActivityAction(activity, showMessage, 1);
                    composer.updateRememberedValue(clearMfiSlot);
                }
                Function0 onClearMfi = (Function0) clearMfiSlot;
                boolean startBridgeChanged = composer.changedInstance(activity);
                Object startBridgeSlot = composer.rememberedValue();
                if (startBridgeChanged || startBridgeSlot == empty) {
                    startBridgeSlot = new ActionCallback(activity, 0);
                    composer.updateRememberedValue(startBridgeSlot);
                }
                Function0 onStartBridge = (Function0) startBridgeSlot;
                boolean stopBridgeChanged = composer.changedInstance(activity);
                Object stopBridgeSlot = composer.rememberedValue();
                if (stopBridgeChanged || stopBridgeSlot == empty) {
                    stopBridgeSlot = new ActionCallback(activity, 1);
                    composer.updateRememberedValue(stopBridgeSlot);
                }
                Function0 onStopBridge = (Function0) stopBridgeSlot;
                boolean reconnectChanged = composer.changedInstance(activity);
                Object reconnectSlot = composer.rememberedValue();
                if (reconnectChanged || reconnectSlot == empty) {
                    reconnectSlot = new ActionCallback(activity, 2);
                    composer.updateRememberedValue(reconnectSlot);
                }
                Function0 onReconnectBridge = (Function0) reconnectSlot;
                // ProviderFactory(0) has no keys, so one instance serves every pass.
                Object clearLogsSlot = composer.rememberedValue();
                if (clearLogsSlot == empty) {
                    clearLogsSlot = new ProviderFactory(0);
                    composer.updateRememberedValue(clearLogsSlot);
                }
                Function0 onClearLogs = (Function0) clearLogsSlot;
                boolean returnChanged = composer.changedInstance(activity) | composer.changed(showMessage);
                Object returnSlot = composer.rememberedValue();
                if (returnChanged || returnSlot == empty) {
                    returnSlot = new MainActivityAction(activity, showMessage, 0);
                    composer.updateRememberedValue(returnSlot);
                }
                // currentState comes from the state holder read on this pass, not straight from
                // the store.
                ScreenContent.SettingsContent(currentState, snackbarState, hasKey, hasCert, onUpdateSettings,
                        onPickKey, onPickCert, onClearMfi, onStartBridge, onStopBridge, onReconnectBridge,
                        onClearLogs, (Function0) returnSlot, composer, 56);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        case 4: {
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                // Cases 4, 6 and 8 draw a single text through TextKt.Text and differ only in its source
                // (a caption, a label or the captured String) and in that 4 and 8 pass getSp(11) and
                // different flags where 6 passes 0L.
                TextKt.Text(((HotspotMode) captured).caption, null, 0L, TextUnitKt.getSp(11), null, null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 24576, 262126);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        case 5: {
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                ButtonKt.SnackbarHost((SnackbarHostState) captured, null, null, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        case 6: {
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                TextKt.Text(((BridgeMode) captured).label, null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null,
                        composer, 0, 262142);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        case 7: {
            Composer composer = (Composer) first;
            // Cases 7, 20 and 25 ignore second and pass updateChangedFlags of a fixed number as the flag argument,
            // so the incoming changed value never reaches the callee.
            int updatedChanged = ComposerKt.updateChangedFlags(7);
            ScreenContent.SectionContainer((ComposableLambdaImpl) captured, composer, updatedChanged);
            return Unit.INSTANCE;
        }
        case 8: {
            Composer composer = (Composer) first;
            int changed = (Integer) second;
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                long fontSize = TextUnitKt.getSp(11);
                TextKt.Text((String) captured, null, 0L, fontSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer,
                        24576, 262126);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        case 9: {
            app.carplay.bridge.BridgeController supervisor = (app.carplay.bridge.BridgeController) captured;
            boolean connected = (Boolean) first;
            String detail = (String) second;
            MutableStateFlow stateFlow;
            Object current;
            app.carplay.bridge.BridgeUiState updated;
            // Retries until the state update is applied atomically.
            do {
                // Each pass re-reads the store and copies from that value, so a write made between
                // the read and compareAndSet is not overwritten: when compareAndSet reports false the copy is rebuilt from
                // the newer value.
                stateFlow = app.carplay.bridge.BridgeStore.stateFlow;
                current = stateFlow.getValue();
                updated = app.carplay.bridge.BridgeUiState.copy((app.carplay.bridge.BridgeUiState) current, null, null, false, 0, connected, null, detail,
                        null, null, null, 943);
            } while (!stateFlow.compareAndSet(current, updated));
            // A keyframe is requested only after the store update lands, and only when connected is
            // true, the supervisor reports deviceReady and has a videoSessionManager; disabling
            // never touches the video session manager.
            if (connected && supervisor.deviceReady) {
                app.carplay.media.VideoSessionManager videoSessionManager = supervisor.videoSessionManager;
                if (videoSessionManager != null) {
                    videoSessionManager.requestKeyframe(StreamRegistry.SCREEN);
                }
            }
            return Unit.INSTANCE;
        }
        case 10: {
            Session session = (Session) captured;
            byte[] data = (byte[]) first;
            long timeoutMillis = (Long) second;
            // Zero is allowed and means one immediate send; only negative timeouts throw.
            if (timeoutMillis < 0L) {
                throw new IllegalArgumentException("timeoutMillis must not be negative");
            }
            Pair[] entries = new Pair[2];
            // The message is built from a "type" pair and a "params" pair whose value is built
            // from the "data" pair holding the raw bytes.
            entries[0] = new Pair("type", "iAPSendMessage");
            LinkedHashMap params = MapsKt.linkedMapOf(new Pair("data", data));
            entries[1] = new Pair("params", params);
            LinkedHashMap message = MapsKt.linkedMapOf(entries);
            boolean sent = false;
            if (timeoutMillis != 0L) {
                // Example: timeoutMillis 100 gives a deadline 100,000,000 ns after the current
                // nanoTime.
                long deadline = timeoutMillis * 1000000L + System.nanoTime();
                // Polls until the session is ready, closed, or the deadline passes.
                while (true) {
                    Boolean attempt;
                    synchronized (session.lock) {
                        // The readiness check and the send happen in one hold of session.lock; a
                        // null attempt means the event channel or its cipher was missing and the loop waits.
                        if (session.eventSocket != null && session.eventWriteCipher != null) {
                            attempt = session.send(message);
                        } else {
                            attempt = null;
                        }
                    }
                    if (attempt != null) {
                        // Once a send is attempted its result ends the loop, even when false; a
                        // failed send is not retried.
                        sent = attempt.booleanValue();
                        break;
                    }
                    // A closed session stops waiting at once, leaving sent false.
                    if (session.closed.get()) {
                        break;
                    }
                    long remaining = deadline - System.nanoTime();
                    if (remaining <= 0L) {
                        break;
                    }
                    // The sleep is the remaining time rounded up to whole milliseconds, capped at
                    // 25 and at least 1. Example: 3,500,000 ns left gives (3,500,000 + 999,999) /
                    // 1,000,000 = 4 ms; 80,000,000 ns left gives 25 ms.
                    long sleepMillis = Math.min(25L, (remaining + 999999L) / 1000000L);
                    if (sleepMillis < 1L) {
                        sleepMillis = 1L;
                    }
                    try {
                        Thread.sleep(sleepMillis);
                    } catch (InterruptedException e) {
                        // The interrupt flag is set again before leaving so the caller can still
                        // see it; sent stays false.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            } else {
                // With a zero timeout the event socket and cipher are not checked; send is called
                // directly under the lock.
                synchronized (session.lock) {
                    sent = session.send(message);
                }
            }
            return sent;
        }
        case 11: {
            PointerInputChange change = (PointerInputChange) first;
            Offset offset = (Offset) second;
            // change.consume() runs first, then the packed position from second overwrites field element of
            // the captured object.
            change.consume();
            long position = offset.packedValue;
            ((Ref.LongRef) captured).element = position;
            return Unit.INSTANCE;
        }
        case 12: {
            // Both rectangles are converted with ColorKt.toComposeRect first; a value of 5 in the captured id
            // field selects overlaps between them, and any other value calls contains on the second with
            // getCenter of the first.
            Rect firstRect = ColorKt.toComposeRect((RectF) first);
            Rect secondRect = ColorKt.toComposeRect((RectF) second);
            boolean matches;
            switch (((SelectionAdjustment) captured).id) {
                case 5:
                    matches = firstRect.overlaps(secondRect);
                    break;
                default:
                    matches = secondRect.contains(firstRect.getCenter());
                    break;
            }
            return matches;
        }
        case 13: {
            RememberEventDispatcher dispatcher = (RememberEventDispatcher) captured;
            // The three type checks are independent, so a value matching several types is handled
            // by each matching branch in order.
            if (second instanceof RememberObserverMarker) {
                RememberObserverMarker observer = (RememberObserverMarker) second;
                MutableScatterSet observers = dispatcher.abandoning;
                // The observer set is created on first use and stored on the dispatcher, so later
                // calls add to the same set.
                if (observers == null) {
                    int emptyCapacity = ScatterMapKt.DefaultScatterCapacity;
                    observers = new MutableScatterSet();
                    dispatcher.abandoning = observers;
                }
                observers.plusAssign(observer);
                dispatcher.leaving.add(observer);
            }
            if (second instanceof ComposeNodeLifecycleCallback) {
                dispatcher.releasing((ComposeNodeLifecycleCallback) second);
            }
            if (second instanceof ControlEvent) {
                ((ControlEvent) second).invalidate();
            }
            return Unit.INSTANCE;
        }
        case 14: {
            SessionController recomposer = (SessionController) captured;
            Set changes = (Set) first;
            Object continuation = null;
            // Changes are collected only while the state in _state compares at or after Idle; before
            // that they are dropped and no continuation is resumed.
            synchronized (recomposer.stateLock) {
                if (((RecomposerState) recomposer._state.getValue()).compareTo(RecomposerState.Idle) >= 0) {
                    MutableScatterSet invalidated = recomposer.snapshotInvalidations;
                    if (changes instanceof ScatterSetWrapper) {
                        MutableScatterSet set = ((ScatterSetWrapper) changes).set;
                        Object[] elements = set.elements;
                        long[] metadata = set.metadata;
                        int lastGroup = metadata.length - 2;
                        // Walks the occupied slots of the scatter set.
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // Groups failing this mask test are skipped whole without reading
                                // any of their slots.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // slotCount is 8 for every group before lastGroup and 7 for
                                    // lastGroup itself, since ~(group - lastGroup) >>> 31 is 0
                                    // while group is smaller and 1 when they are equal. Example:
                                    // three metadata words give lastGroup 1, so group 0 checks 8
                                    // slots and group 1 checks 7.
                                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // The low byte of word is this slot's control byte, and a
                                        // value below 128 marks an occupied slot; shifting word
                                        // right by 8 moves to the next slot, whose element sits at
                                        // group * 8 + slot.
                                        if ((word & 0xffL) < 128L) {
                                            Object item = elements[(group << 3) + slot];
                                            // Items of type StateObjectImpl are added only when isReadIn(1) is
                                            // true; every other item is always added.
                                            if (!(item instanceof StateObjectImpl) || ((StateObjectImpl) item).isReadIn(1)) {
                                                invalidated.add(item);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    // Only lastGroup checks fewer than 8 slots, so this ends the
                                    // walk there.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else {
                        for (Object item : changes) {
                            if (item instanceof StateObjectImpl && !((StateObjectImpl) item).isReadIn(1)) {
                                continue;
                            }
                            invalidated.add(item);
                        }
                    }
                    // deriveStateLocked is asked for a continuation while recomposer.stateLock is held, but the
                    // continuation is resumed only after the lock is released.
                    continuation = recomposer.deriveStateLocked();
                }
            }
            if (continuation != null) {
                ((Continuation) continuation).resumeWith(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        }
        case 15: {
            Set changes = (Set) first;
            // trySend is called once with the whole change set as soon as any item qualifies; StateObjectImpl
            // items qualify only when isReadIn(4) is true and every other item qualifies at once. With no
            // qualifying item trySend is never called.
            if (changes instanceof ScatterSetWrapper) {
                MutableScatterSet set = ((ScatterSetWrapper) changes).set;
                Object[] elements = set.elements;
                long[] metadata = set.metadata;
                int lastGroup = metadata.length - 2;
                // Walks the occupied slots of the scatter set.
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // The walk matches case 14 but returns at the first qualifying item
                        // instead of collecting items.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((word & 0xffL) < 128L) {
                                    Object item = elements[(group << 3) + slot];
                                    if (!(item instanceof StateObjectImpl) || ((StateObjectImpl) item).isReadIn(4)) {
                                        ((MessageChannel) captured).trySend(changes);
                                        return Unit.INSTANCE;
                                    }
                                }
                                word >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                return Unit.INSTANCE;
            }
            // An empty plain set returns before iterating.
            if (changes.isEmpty()) {
                return Unit.INSTANCE;
            }
            for (Object item : changes) {
                if (item instanceof StateObjectImpl && !((StateObjectImpl) item).isReadIn(4)) {
                    continue;
                }
                ((MessageChannel) captured).trySend(changes);
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        case 16: {
            ((NodeCallback) captured).invoke(first);
            return Unit.INSTANCE;
        }
        case 17: {
            SaverScope saverScope = (SaverScope) first;
            // save of the captured object produces the list to save; every non-null element is
            // checked against the registry in saverScope.registry when one exists.
            List list = (List) ((Saver) captured).save(saverScope, second);
            int size = list.size();
            for (int index = 0; index < size; index++) {
                Object item = list.get(index);
                if (item != null) {
                    SaveableStateRegistry registry = saverScope.registry;
                    if (registry != null && !registry.canBeSaved(item)) {
                        String text = "item at index " + index + " can't be saved: " + item;
                        // The first failing element aborts the whole save; example message: "item
                        // at index 2 can't be saved: " followed by the item's text.
                        throw new IllegalArgumentException(text);
                    }
                }
            }
            // An empty list saves as null; otherwise a new ArrayList copy is returned, so later
            // edits to the source list do not change the saved value.
            return !list.isEmpty() ? new ArrayList<>(list) : null;
        }
        case 18: {
            Set changes = (Set) first;
            while (true) {
                SnapshotStateObserver observer = (SnapshotStateObserver) captured;
                AtomicReference pending = observer.pendingChanges;
                Object current = pending.get();
                Collection merged;
                // Pending notifications merge by type: with nothing pending the set itself is
                // stored, a pending Set is combined with the new set by ArraysKt.asList, and a pending
                // List goes to CollectionsKt.plus with the new changes. Any other type throws NoWhenBranchMatchedException after
                // PreconditionsKt.throwIllegalStateException.
                if (current == null) {
                    merged = changes;
                } else if (current instanceof Set) {
                    merged = ArraysKt.asList(new Set[]{(Set) current, changes});
                } else {
                    if (!(current instanceof List)) {
                        PreconditionsKt.throwIllegalStateException("Unexpected notification");
                        throw new NoWhenBranchMatchedException();
                    }
                    merged = CollectionsKt.plus((Collection) current, CollectionsKt.listOf(changes));
                }
                // A failed compareAndSet is retried with the same merged value only while pending
                // still holds current; if another thread replaced it, the outer loop re-reads and
                // merges again so neither update is lost.
                do {
                    if (pending.compareAndSet(current, merged)) {
                        // The SendNotificationsLambda of kind 16 is handed to observer.onChangedExecutor.invoke
                        // only when observer.drainChanges() returns true after the swap.
                        if (observer.drainChanges()) {
                            SendNotificationsLambda action = new SendNotificationsLambda(16, observer);
                            observer.onChangedExecutor.invoke(action);
                        }
                        return Unit.INSTANCE;
                    }
                } while (pending.get() == current);
            }
        }
        case 19: {
            float deltaX = (Float) first;
            float deltaY = (Float) second;
            ScrollableNode node = (ScrollableNode) captured;
            // The ScrollBySemanticsBlock work is started on node.getCoroutineScope() with both deltas, and TRUE is returned
            // whatever that work does.
            BuildersKt.launch(node.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollBySemanticsBlock(node, deltaX, deltaY, null));
            return Boolean.TRUE;
        }
        case 20: {
            Composer composer = (Composer) first;
            int updatedChanged = ComposerKt.updateChangedFlags(1);
            BoxKt.Box((Modifier) captured, composer, updatedChanged);
            return Unit.INSTANCE;
        }
        case 21: {
            IntSize size = (IntSize) first;
            // Height is the low 32 bits of size.packedValue; the result packs 0 into the high 32 bits and
            // the rounded y into the low 32. Example with height 200: an a of -1 gives 0, 0 gives
            // 100 and 1 gives 200.
            int height = (int) (size.packedValue & 0xffffffffL);
            long offset = (long) 0 << 32 | Math.round((1 + ((AlignmentVertical) captured).a) * (height / 2.0F)) & 0xffffffffL;
            return new IntOffset(offset);
        }
        case 22: {
            IntSize size = (IntSize) first;
            LayoutDirection layoutDirection = (LayoutDirection) second;
            long packedSize = size.packedValue;
            // align of the captured object computes the offset from a zero start value, the packed
            // size and the layout direction.
            long offset = ((BiasAlignment) captured).align(0L, packedSize, layoutDirection);
            return new IntOffset(offset);
        }
        case 23: {
            CharSequence text = (CharSequence) first;
            int startIndex = (Integer) second;
            List delimiters = (List) captured;
            Pair match = null;
            // With one delimiter the search goes to StringsKt.indexOf; with more, every position from startIndex
            // through range.getLast() is tested against each delimiter in list order, so the earliest
            // position wins and, at one position, the delimiter listed first wins.
            if (delimiters.size() == 1) {
                String delimiter = (String) CollectionsKt.single(delimiters);
                int index = StringsKt.indexOf(text, delimiter, startIndex, false);
                if (index >= 0) {
                    match = new Pair(index, delimiter);
                }
            } else {
                // A negative startIndex is clamped to 0; a start past range.getLast() skips the scan and
                // the result is null.
                int index = startIndex >= 0 ? startIndex : 0;
                IntProgression range = new IntRange(index, text.length());
                boolean isString = text instanceof String;
                int last = range.getLast();
                if (index <= last) {
                    search:
                    while (true) {
                        for (Object element : delimiters) {
                            String delimiter = (String) element;
                            // String texts and other CharSequences go to the two StringsKt.regionMatches overloads; both compare
                            // delimiter.length() characters starting at index.
                            boolean matches = isString
                                    ? StringsKt.regionMatches(delimiter, 0, (String) text, index, delimiter.length(), false)
                                    : StringsKt.regionMatches(delimiter, 0, text, index, delimiter.length(), false);
                            if (matches) {
                                match = new Pair(index, delimiter);
                                break search;
                            }
                        }
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
            }
            if (match != null) {
                // The result pair holds the match index and the delimiter's length, not the
                // delimiter. Example: text "a,;b" with delimiters ";" then "," from start 0 gives
                // index 1 with length 1.
                Integer length = ((String) match.getSecond()).length();
                return new Pair(match.getFirst(), length);
            }
            return null;
        }
        case 24: {
            CharSequence text = (CharSequence) first;
            int startIndex = (Integer) second;
            // Any single character from the captured array counts, so a match always has length 1;
            // no match returns null.
            int index = StringsKt.indexOfAny(text, (char[]) captured, startIndex, false);
            if (index >= 0) {
                Integer start = index;
                Integer length = 1;
                return new Pair(start, length);
            }
            return null;
        }
        case 25: {
            Composer composer = (Composer) first;
            int updatedChanged = ComposerKt.updateChangedFlags(1);
            TextFieldHelpers.TextFieldCursorHandle((LegacyTextFieldState) captured, composer, updatedChanged);
            return Unit.INSTANCE;
        }
        case 26: {
            // Only the position from second reaches the captured observer's onDrag; first is not read.
            long position = ((Offset) second).packedValue;
            ((TextDragObserver) captured).onDrag(position);
            return Unit.INSTANCE;
        }
        default: {
            // The default branch folds one context element into a running count: equal elements
            // add one, and a different element sets the count to Integer.MIN_VALUE so a few later
            // increments still leave it far below zero.
            int count = (Integer) first;
            CoroutineContext.Element element = (CoroutineContext.Element) second;
            CoroutineContext.Key key = element.getKey();
            CoroutineContext.Element collectedElement = ((SafeCollector) captured).collectContext.get(key);
            // For the job key the emitting job must resolve to the collecting job; a job wrapped
            // in ScopeCoroutine layers climbs through parent handles until it meets collectionJob or
            // a job of another type.
            if (key == Job.Key) {
                Job collectionJob = (Job) collectedElement;
                Job job = (Job) element;
                Object emissionParent = null;
                // Climbs past scoped coroutines to find the emitting job's real parent.
                while (job != null) {
                    if (job == collectionJob || !(job instanceof ScopeCoroutine)) {
                        emissionParent = job;
                        break;
                    }
                    ScopeCoroutine scoped = (ScopeCoroutine) job;
                    ChildHandle parentHandle = scoped.getParentHandle$kotlinx_coroutines_core();
                    if (parentHandle != null) {
                        job = parentHandle.getParent();
                        continue;
                    }
                    // A scoped job with no parent handle ends the climb with null, which matches
                    // only when collectionJob is also null.
                    job = null;
                }
                if (emissionParent != collectionJob) {
                    throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                            + emissionParent + ", expected child of " + collectionJob
                            + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                }
                // A null collecting job passes the check without adding to count.
                if (collectionJob != null) {
                    count++;
                }
            } else if (element != collectedElement) {
                count = Integer.MIN_VALUE;
            } else {
                count++;
            }
            return count;
        }
        }
    }
}

/*
 * Implements Function1 as one callback class whose behaviour is selected by kind, each branch reading
 * owner, index and payload fixed at construction plus the event passed to invoke. Kind 0 reacts to an
 * VideoDecoderSession event for VideoSessionManager, kind 1 prunes entries of a tracked open-addressed
 * map, kind 2 forwards a server failure to CarPlayVpnService, kind 3 opens the wireless iAP2
 * tunnel for CarPlayController, and higher kinds place a Placeable at a scroll offset. Kind 3 returns a
 * Boolean telling whether the tunnel task was started; the others return Unit.INSTANCE.
 */
package app.carplay.media;

import airplay.rtsp.Session;
import airplay.rtsp.SessionListener;
import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableScatterMap;
import androidx.compose.foundation.ScrollingLayoutNode;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.LegacyTextLayoutResultProxy;
import androidx.compose.foundation.text.TextFieldHelpers;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.VerticalScrollLayoutModifier;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DerivedState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.PlacementScope;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TransformedText;
import app.bridge.FunctionReference;
import app.carplay.session.CarPlayController;
import app.carplay.session.ConnectionMode;
import app.carplay.session.CoprocessorSession;
import app.carplay.session.TunnelTask;
import app.iap2.Iap2Endpoint;
import app.register.DeviceChannel;

import com.evvelin.xcertplay.network.CarPlayVpnService;
import com.evvelin.xcertplay.transport.Iap2IdentificationConfig;
import com.evvelin.xcertplay.transport.TunnelConfig;
import com.evvelin.xcertplay.transport.TunnelConnection;
import com.evvelin.xcertplay.transport.TunnelStream;
import com.evvelin.xcertplay.transport.TunnelTransport;
import compose.recomposer.ControlEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionTask implements Function1<Object, Object> {
    public final int kind;
    public final Object owner;
    public final int index;
    public final Object payload;

    /**
     * The two constructors differ only in the order of the int and Object arguments, so callers
     * may pass (owner, index, payload, kind) or (owner, payload, index, kind); both fill the same
     * fields.
     */
    public ActionTask(Object owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    public ActionTask(Object owner, Object payload, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke(Object event) {
        TextLayoutResult textLayout = null;
        switch (this.kind) {
            case 0: {
                int current = 1;
                VideoSessionManager videoSessionManager = (VideoSessionManager) this.owner;
                Function0 callback = (Function0) this.payload;
                int i = this.index;
                VideoDecoderSession decoderSession = (VideoDecoderSession) event;
                // Only the sink currently stored under index in an open manager proceeds; this
                // check holds the manager's monitor, but the callback below runs after the lock is
                // released.
                synchronized (videoSessionManager) {
                    if (videoSessionManager.closed || videoSessionManager.videoSinks.get(i) != decoderSession) {
                        current = 0;
                    }
                }
                if (current != 0) {
                    if (callback != null) {
                        callback.invoke();
                    }
                    // Re-checked because the callback ran without the lock; firstFrameCallback is
                    // notified only if the same sink is still current.
                    if (!videoSessionManager.closed && videoSessionManager.videoSinks.get(i) == decoderSession) {
                        videoSessionManager.firstFrameCallback.invoke(i);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composition composition = (Composition) event;
                ControlEvent scope = (ControlEvent) this.owner;
                int token = this.index;
                // Runs only while scope.currentToken still equals the token captured at construction and
                // tracked passes the Intrinsics.areEqual test against scope.trackedInstances; otherwise the event is
                // ignored.
                if (scope.currentToken == token) {
                    MutableObjectIntMap tracked = (MutableObjectIntMap) this.payload;
                    if (Intrinsics.areEqual(tracked, scope.trackedInstances) && composition instanceof ControlledComposition) {
                        // Walk the open-addressed map group by group and drop entries recorded with another token.
                        long[] metadata = tracked.metadata;
                        // metadata holds one control byte per slot, eight per long; with lastGroup
                        // = length - 2, a four-long array scans groups 0 to 2 and an array shorter
                        // than two longs is skipped.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // Per byte, (~word << 7) & word keeps the top bit only where the
                                // byte's top bit is set and its lowest bit clear; when all eight
                                // bytes match, the group has no slot that passes the check below,
                                // so it is skipped.
                                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // Gives 8 for every group before lastGroup and 7 for lastGroup
                                    // itself: for group 1 of lastGroup 2, ~(-1) >>> 31 is 0, while
                                    // for group 2, ~0 >>> 31 is 1.
                                    int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotsInGroup; slot++) {
                                        if ((0xffL & word) < 128L) {
                                            int slotIndex = (group << 3) + slot;
                                            Object key = tracked.keys[slotIndex];
                                            // An entry is stale when the int stored beside it in
                                            // tracked.values differs from the current token; only stale
                                            // entries reach the composer calls and then tracked.removeValueAt.
                                            boolean stale = tracked.values[slotIndex] != token;
                                            if (stale) {
                                                ControlledComposition composer = (ControlledComposition) composition;
                                                composer.observations.remove(key);
                                                // DerivedState keys are removed from composer.derivedStates
                                                // only when composer.observations.contains returns false, and also to
                                                // scope.trackedDependencies.remove when scope.trackedDependencies exists.
                                                if (key instanceof DerivedState) {
                                                    DerivedState derived = (DerivedState) key;
                                                    if (!composer.observations.contains(derived)) {
                                                        composer.derivedStates.remove(derived);
                                                    }
                                                    MutableScatterMap states = scope.trackedDependencies;
                                                    if (states != null) {
                                                        states.remove(key);
                                                    }
                                                }
                                            }
                                            if (stale) {
                                                tracked.removeValueAt(slotIndex);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    // A group shorter than eight slots is the last one, so the
                                    // scan ends there; the group == lastGroup test below ends it
                                    // when that last group was skipped.
                                    if (slotsInGroup != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable throwable = (Throwable) event;
                CarPlayVpnService vpnService = (CarPlayVpnService) this.owner;
                vpnService.reportServerError(this.index, (SessionListener) this.payload, throwable);
                return Unit.INSTANCE;
            }
            case 3: {
                CarPlayController controller = (CarPlayController) this.owner;
                Session session = (Session) this.payload;
                TunnelStream tunnel = (TunnelStream) event;

                Boolean result = Boolean.FALSE;
                // Proceeds only for a non-stale index on a wireless connection with identification
                // config, tunnel config and coprocessor session all present; any missing piece
                // returns FALSE without touching the tunnel stream.
                if (!controller.isStale(this.index) && controller.config.connectionMode == ConnectionMode.WIRELESS) {
                    Iap2IdentificationConfig iap2IdentificationConfig = controller.identificationConfig;
                    if (iap2IdentificationConfig != null) {
                        TunnelConfig tunnelConfig = controller.tunnelConfig;
                        if (tunnelConfig != null) {
                            CoprocessorSession coprocessorSession = controller.coprocessorSession;
                            if (coprocessorSession != null) {
                                DeviceChannel coprocessor = coprocessorSession.coprocessor;
                                controller.log("wireless type-130 tunnel data stream accepted");
                                Iap2Endpoint iap2Endpoint;
                                try {
                                    // Refers to the controller's debugLog method so the
                                    // Iap2Endpoint can log through it.
                                    FunctionReference debugger = new FunctionReference(1, controller, CarPlayController.class,
                                            "debugLog", "debugLog(Ljava/lang/String;)V", 0, 10);
                                    TunnelConnection connection =
                                            new TunnelConnection(tunnel, TunnelConnection.defaultOptions, true);
                                    // The reader thread starts before the transport and endpoint
                                    // are layered on the connection; any exception while building
                                    // them returns FALSE before tunnelEndpoint changes.
                                    connection.readerThread.start();
                                    TunnelTransport tunnelTransport = new TunnelTransport(connection);
                                    iap2Endpoint = new Iap2Endpoint(tunnelTransport, "wireless-tunnel", debugger);
                                } catch (Throwable th) {
                                    controller.logError("Could not open the tunneled iAP2 link", th);
                                    return result;
                                }

                                // Set before the task's thread starts, so it is already in place
                                // when TunnelTask runs.
                                controller.tunnelEndpoint = iap2Endpoint;
                                controller.log("wireless iAP2 tunnel control starting");
                                try {
                                    Runnable tunnelTask = new TunnelTask(
                                            iap2Endpoint,
                                            coprocessor,
                                            iap2IdentificationConfig,
                                            tunnelConfig,
                                            controller,
                                            this.index,
                                            session);
                                    // The control loop runs until the tunnel closes: on its own
                                    // thread, so the executor stays free for touches and commands.
                                    Thread loop = new Thread(tunnelTask, "iap2-tunnel");
                                    loop.setDaemon(true);
                                    loop.start();
                                    result = Boolean.TRUE;
                                } catch (Throwable th) {
                                    // Clears tunnelEndpoint only if it still points at this
                                    // endpoint, leaving one installed meanwhile alone, then closes
                                    // this one; a close failure is logged separately and the
                                    // rejection is still logged after it.
                                    if (controller.tunnelEndpoint == iap2Endpoint) {
                                        controller.tunnelEndpoint = null;
                                    }
                                    try {
                                        iap2Endpoint.close();
                                    } catch (Throwable closeError) {
                                        controller.logError("tunneled iAP2 link teardown failed", closeError);
                                    }
                                    controller.logError("iAP2 tunnel thread could not start", th);
                                }
                            }
                        }
                    }
                }
                return result;
            }
            case 4: {
                PlacementScope placementScope = (PlacementScope) event;
                ScrollingLayoutNode scrollingNode = (ScrollingLayoutNode) this.owner;
                // scrolled ends up clamped to 0..index: a scroll value of 150 with index 100 gives 100,
                // and -5 gives 0.
                int scrolled = scrollingNode.scrollerState.valueState.getIntValue();
                if (scrolled < 0) {
                    scrolled = 0;
                }
                int limit = this.index;
                if (scrolled <= limit) {
                    limit = scrolled;
                }
                // The negated offset goes to the second coordinate of placeRelative when isVertical is set and
                // to the first otherwise, so a scroll value of 150 with index 100 places at (0, -100) or (-100,
                // 0).
                int shift = -limit;
                if (scrollingNode.isVertical) {
                    scrolled = 0;
                } else {
                    scrolled = shift;
                    shift = 0;
                }
                Placeable placeable = (Placeable) this.payload;
                // motionFrameOfReferencePlacement is true only for the duration of the placeRelative call.
                placementScope.motionFrameOfReferencePlacement = true;
                PlacementScope.placeRelative(placementScope, placeable, scrolled, shift);
                placementScope.motionFrameOfReferencePlacement = false;
                return Unit.INSTANCE;
            }
            default: {
                PlacementScope placementScope = (PlacementScope) event;
                VerticalScrollLayoutModifier scrollModifier = (VerticalScrollLayoutModifier) this.owner;
                // textLayoutResultProvider.invoke() may return null, in which case textLayout stays null and is passed to
                // TextFieldHelpers.getCursorRectInScroller as is.
                LegacyTextLayoutResultProxy layoutResultProxy = (LegacyTextLayoutResultProxy) scrollModifier.textLayoutResultProvider.invoke();
                if (layoutResultProxy != null) {
                    textLayout = layoutResultProxy.value;
                }
                Placeable placeable = (Placeable) this.payload;
                int placeableWidth = placeable.width;
                TransformedText transformedText = scrollModifier.transformedText;
                Rect cursorRect = TextFieldHelpers.getCursorRectInScroller(placementScope, scrollModifier.cursorOffset, transformedText, textLayout, false, placeableWidth);
                int containerSize = this.index;
                TextFieldScrollerPosition scroller = scrollModifier.scrollerPosition;
                // The scroller is updated from the fresh layout info before its value is read for
                // placement below.
                scroller.update(Orientation.Vertical, cursorRect, containerSize, placeable.height);
                // Placed at x 0 and y = round(-value): a scroller value of 12.6 gives y = -13.
                PlacementScope.place(placementScope, placeable, 0, Math.round(-scroller.offsetState.getFloatValue()));
                return Unit.INSTANCE;
            }
        }
    }
}

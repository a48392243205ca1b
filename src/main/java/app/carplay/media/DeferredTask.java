/*
 * Runs one of several deferred jobs chosen by kind, with owner, index and payload fixed at
 * construction. Kind 0 performs a queued video keyframe request for VideoSessionManager. Kind 1 is
 * CarPlayVpnService's blocking accept loop, turning each connection into an airplay Session served
 * on its own daemon thread. Kinds 2 and 3 hand a value or an IntentSender failure to an ActivityResultRegistry
 * registry, and other kinds pass a Serializable on to an IndexedCallback.
 */
package app.carplay.media;

import airplay.rtsp.Session;
import airplay.rtsp.SessionListener;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.CallbackAndContract;
import androidx.activity.result.IndexedCallback;
import androidx.activity.result.contract.SynchronousResult;
import androidx.compose.foundation.gestures.CallbackHolder;
import app.airplay.AirPlayAttachment;
import app.callbacks.SessionCallback;
import app.tasks.TaskRunnable;

import com.evvelin.xcertplay.network.CarPlayVpnService;
import kotlin.jvm.functions.Function0;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int index;
    public final Object payload;

    public DeferredTask(Object owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VideoSessionManager videoSessionManager = (VideoSessionManager) owner;
                int i = index;
                Function0 callback = (Function0) payload;
                try {
                    // Fires the callback only if the manager is open and it is still the one
                    // registered for the key, so a callback replaced or removed by setDisplayInfo
                    // after queuing is skipped.
                    if (!videoSessionManager.closed && videoSessionManager.keyframeRequests.get(i) == callback) {
                        callback.invoke();
                    }
                } catch (Exception ex) {
                    Log.w("xcertplay-usb", "Video keyframe request failed", ex);
                } finally {
                    // Always cleared, even on failure, because requestKeyframe schedules a new
                    // task only while this flag is false.
                    videoSessionManager.keyframePending.set(false);
                }
                return;
            }
            case 1: {
                CarPlayVpnService carPlayVpnService = (CarPlayVpnService) owner;
                int serverIndex = index;
                ServerSocket serverSocket = (ServerSocket) payload;
                try {
                    // accept blocks, so running is rechecked only after each accepted connection.
                    while (carPlayVpnService.running.get()) {
                        Socket socket = serverSocket.accept();
                        Log.i("xcertplay-usb", "airplay connection accepted from " + socket.getRemoteSocketAddress());
                        socket.setTcpNoDelay(true);
                        socket.setKeepAlive(true);
                        // A linger time of 0 makes close reset the connection rather than shut it
                        // down gracefully.
                        socket.setSoLinger(true, 0);
                        Session session;
                        // running and attachment are rechecked under the service's monitor, so a
                        // connection accepted while the service stops is closed and ends the loop
                        // instead of starting a session.
                        synchronized (carPlayVpnService) {
                            if (!carPlayVpnService.running.get()) {
                                socket.close();
                                return;
                            }
                            AirPlayAttachment airPlayAttachment = carPlayVpnService.attachment;
                            if (airPlayAttachment == null) {
                                socket.close();
                                return;
                            }
                            session = new Session(socket, airPlayAttachment.config, airPlayAttachment.identity,
                                    airPlayAttachment.pairings, airPlayAttachment.mfi,
                                    new SessionCallback(airPlayAttachment, carPlayVpnService), airPlayAttachment.media);
                            // sessions has its own lock, taken here while the service monitor is
                            // also held.
                            synchronized (carPlayVpnService.sessionsLock) {
                                carPlayVpnService.sessions.add(session);
                            }
                        }
                        Thread thread = new Thread(new TaskRunnable(2, session), "airplay-control");
                        thread.setDaemon(true);
                        thread.start();
                    }
                } catch (IOException e) {
                    // Accept failures are reported only while the service still runs and has an
                    // attachment with a listener; otherwise the loop ends silently.
                    if (carPlayVpnService.running.get()) {
                        AirPlayAttachment attachment = carPlayVpnService.attachment;
                        if (attachment != null) {
                            SessionListener sessionListener = attachment.listener;
                            if (sessionListener != null) {
                                carPlayVpnService.reportServerError(serverIndex, sessionListener, e);
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                Object value = ((SynchronousResult) payload).value;
                ActivityResultRegistry registry = (ActivityResultRegistry) owner;
                String key = (String) registry.rcToKey.get(index);
                if (key != null) {
                    CallbackAndContract entry = (CallbackAndContract) registry.keyToCallback.get(key);
                    if ((entry != null ? entry.callback : null) == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, value);
                    } else {
                        ActivityResultCallback resultCallback = entry.callback;
                        // With a callback registered for the name, the value is delivered only if
                        // the name was still in registry.launchedKeys; without one, the name leaves
                        // registry.pendingResults and the value is stored in registry.parsedPendingResults.
                        if (registry.launchedKeys.remove(key)) {
                            resultCallback.onActivityResult(value);
                        }
                    }
                }
                return;
            }
            case 3: {
                // Wraps the SendIntentException in an Intent under the AndroidX intent-sender
                // request action and extra, then passes it to the registry's dispatchResult with the request
                // index and result code 0.
                Intent intentPutExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload);
                ((ActivityResultRegistry) owner).dispatchResult(index, 0, intentPutExtra);
                return;
            }
            default:
                ((IndexedCallback) ((CallbackHolder) owner).callback).onResult(index, (Serializable) payload);
                return;
        }
    }
}

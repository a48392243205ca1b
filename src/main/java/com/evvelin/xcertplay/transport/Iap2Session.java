/*
 * Runs the accessory side of the iAP2 identification exchange over an Iap2Endpoint. performIdentification
 * turns the timeout into one absolute deadline and waits for the link to become writable with a
 * known peer control payload limit. It then loops on received frames: each identification request
 * is answered with a freshly built identification message, an accept ends the call, and a reject
 * or any other message throws. Every wait and send draws on the same deadline, so timeoutMillis
 * bounds the whole exchange rather than each step. The other constructor keeps a value derived
 * from allowedDevices in the same session field.
 */
package com.evvelin.xcertplay.transport;

import app.convert.SwitchMapper;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.iap2.Iap2Endpoint;
import app.iap2.Iap2Frame;
import app.iap2.Iap2MessageType;
import app.iap2.Iap2MessageTypes;
import app.iap2.Iap2Parameter;
import app.iap2.MessageBuilder;
import app.iap2.ParameterType;
import app.util.MiscUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Iap2Session {
    /**
     * These are announced as sent by the accessory; with wireless settings, 44547 is dropped and
     * 22275 is appended.
     */
    public static final int[] baseParameterIds = {20480, 20482, 20992, 20995, 44544, 44546, 16727, 16729, 16724, 16726, 44547, 17153};
    /**
     * These are announced as received; carPlayParameterIds are appended only when the config has
     * wireless settings.
     */
    public static final int[] optionalParameterIds = {59904, 59905, 20481, 20993, 20994, 44545, 16728, 16725, 17152};
    public static final int[] carPlayParameterIds = {19981, 19982, 22274};
    /**
     * Holds an Iap2Endpoint or the value derived from allowedDevices, depending on which constructor ran.
     */
    public final Object session;

    public Iap2Session(Iap2Endpoint tunnel) {
        this.session = tunnel;
    }

    public void performIdentification(Iap2IdentificationConfig config, long timeoutMillis) {
        try {
            Intrinsics.checkNotNullParameter(config, "config");
            // For example, 0 and 300001 throw, while 1 and 300000 pass.
            if (1L > timeoutMillis || timeoutMillis >= 300001L) {
                throw new IllegalArgumentException("timeoutMillis must be in 1..300000");
            }
            // Milliseconds become nanoseconds, so 5000 ms sets the deadline 5,000,000,000 ns past
            // now; every later wait asks Timeouts.remainingUntil how much is left.
            long deadlineNanos = 1000000L * timeoutMillis + System.nanoTime();
            long readyTimeout = Timeouts.remainingUntil(deadlineNanos);
            Iap2Endpoint tunnel = (Iap2Endpoint) this.session;
            LinkGuard guard = tunnel.guard;
            Iap2Link link = guard.link;
            LinkGuard.checkTimeout(readyTimeout);
            try {
                // An Error from ensureOpen goes to failFatal, and the throw null that follows
                // means execution never continues past this block.
                guard.ensureOpen();
            } catch (Error e) {
                guard.failFatal(e);
                throw null;
            }
            boolean ready;
            try {
                ready = link.awaitWritable(readyTimeout);
                if (ready) {
                    Integer payloadLimit;
                    // The limit is read under link.lock; a link that reports writable but has no
                    // limit is treated as a failure.
                    synchronized (link.lock) {
                        payloadLimit = link.peerControlPayloadLimit;
                    }
                    if (payloadLimit == null) {
                        throw new IOException("iAP2 link became writable without a peer control payload limit");
                    }
                }
            } catch (Throwable e) {
                // Errors go to failFatal and everything else to fail, including the IOException
                // thrown just above; neither path falls through.
                if (e instanceof Error) {
                    guard.failFatal((Error) e);
                    throw null;
                }
                guard.fail(e);
                throw null;
            }
            tunnel.log("IAP2 READY [" + tunnel.name + "] ready=" + ready);
            if (!ready) {
                // Both timeout exceptions in this method carry the same code 3.
                throw new TransportException("Timed out waiting for iAP2 control session readiness", 3);
            }
            while (true) {
                // Each receive gets only what is left of the shared deadline, and a null frame
                // means that time ran out.
                Iap2Frame frame = tunnel.receive(Timeouts.remainingUntil(deadlineNanos));
                if (frame == null) {
                    throw new TransportException("Timed out waiting for iAP2 identification", 3);
                }
                // 7424 asks for identification, 7426 accepts it, 7427 rejects it
                int messageId = frame.messageId;
                if (messageId != 7424) {
                    if (messageId != 7426) {
                        if (messageId == 7427) {
                            // Rejected parameter ids are collected in first-seen order without
                            // duplicates and listed in the exception message.
                            Iterable parameters = CollectionsKt.toList(MiscUtils.parseCsmParameters(frame.getPayload()).parameters);
                            Collection rejectedIds = new LinkedHashSet<>();
                            for (Iap2Parameter parameter : (Iterable<Iap2Parameter>) parameters) {
                                rejectedIds.add(parameter.id);
                            }
                            String message = "iAP2 identification rejected parameters " + CollectionsKt.joinToString(CollectionsKt.sorted(rejectedIds), ", ", "[", "]", -1, "...", (Function1) new SwitchMapper(21)) + "; this minimal identification profile has no optional components to remove";
                            Iap2ProtocolException exception = new Iap2ProtocolException(message);
                            CollectionsKt.toSet(rejectedIds);
                            throw exception;
                        }
                        CharsKt.checkRadix(16);
                        // Any other id is reported in hexadecimal; for example, 7425 becomes 1d01.
                        String hex = Integer.toString(messageId, 16);
                        Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
                        String message = "Unexpected iAP2 identification message 0x" + StringsKt.padStart(hex, 4, '0');
                        throw new Iap2ProtocolException(message);
                    }
                    // 7426 is the only normal exit.
                    return;
                }
                int[] baseIds = baseParameterIds;
                int[] optionalIds = optionalParameterIds;
                Iap2MessageType messageType = Iap2MessageTypes.IDENTIFICATION;
                Intrinsics.checkNotNullParameter(messageType, "endpoint");
                List parameterTypes = messageType.parameters;
                // A new message is built for each request, so a repeated request gets a complete
                // fresh reply.
                MessageBuilder builder = new MessageBuilder(messageType, null, parameterTypes, true);
                builder.putString(0, config.name);
                builder.putString(1, config.modelIdentifier);
                builder.putString(2, config.manufacturer);
                builder.putString(3, config.serialNumber);
                builder.putString(4, config.firmwareVersion);
                builder.putString(5, config.hardwareVersion);
                WifiConfig wireless = config.wireless;
                Iterable sentIds;
                if (wireless == null) {
                    sentIds = ArraysKt.asList(baseIds);
                } else {
                    ArrayList filtered = new ArrayList<>();
                    // With wireless settings, 44547 is filtered out and 22275 appended, so the 12
                    // base ids become 11 plus 1.
                    for (int id : baseIds) {
                        if (id != 44547) {
                            filtered.add(Integer.valueOf(id));
                        }
                    }
                    Iterable wirelessIds = ArraysKt.asList(CollectionsKt.toIntArray(filtered));
                    Integer extraId = 22275;
                    if (wirelessIds instanceof Collection) {
                        sentIds = CollectionsKt.plus((Collection) wirelessIds, extraId);
                    } else {
                        ArrayList combined = new ArrayList<>();
                        CollectionsKt.addAll(combined, wirelessIds);
                        combined.add(extraId);
                        sentIds = combined;
                    }
                }
                builder.putList(6, sentIds);
                Iterable receivedIds;
                if (wireless == null) {
                    receivedIds = ArraysKt.asList(optionalIds);
                } else {
                    // With wireless settings, the 9 optional ids are followed by the 3 carPlay
                    // ids, 12 in all.
                    Iterable baseReceived = ArraysKt.asList(optionalIds);
                    Iterable carPlayIds = ArraysKt.asList(carPlayParameterIds);
                    if (baseReceived instanceof Collection) {
                        receivedIds = CollectionsKt.plus((Collection) baseReceived, carPlayIds);
                    } else {
                        ArrayList combined = new ArrayList<>();
                        CollectionsKt.addAll(combined, baseReceived);
                        CollectionsKt.addAll(combined, carPlayIds);
                        receivedIds = combined;
                    }
                }
                builder.putList(7, receivedIds);
                // Parameter 8 is 2 for the wired profile and 0 for the wireless one.
                builder.putUInt8(8, wireless == null ? 2 : 0);
                builder.putUInt16(9, 20);
                builder.putGroup(10, new IdentificationGroupBuilder(config, 0));
                String language = config.language;
                // The language goes out twice: as a plain string at 12, and again at 13 as a
                // string list built from CollectionsKt.listOf(language).
                builder.putString(12, language);
                Iterable languages = CollectionsKt.listOf(language);
                ByteArrayOutputStream languageListOut = new ByteArrayOutputStream();
                for (String value : (Iterable<String>) languages) {
                    Intrinsics.checkNotNullParameter(value, "value");
                    // Each entry is encoded and followed by a zero byte, so an embedded U+0000
                    // would split the entry; it is refused instead.
                    if (StringsKt.contains(value, '\0', false)) {
                        throw new IllegalArgumentException("NUL-terminated strings must not contain U+0000");
                    }
                    byte[] bytes = value.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    languageListOut.write(ArraysKt.plus(bytes, new byte[]{0}));
                }
                byte[] languageListBytes = languageListOut.toByteArray();
                Intrinsics.checkNotNullExpressionValue(languageListBytes, "toByteArray(...)");
                builder.putTyped(13, languageListBytes, ParameterType.STRING_LIST);
                // Wired configs get the USB host transport group at 16; wireless configs get the
                // two ParameterGroupBuilder groups at 17 and 24 instead.
                if (wireless == null) {
                    builder.putGroup(16, new IdentificationGroupBuilder(config, 1));
                } else {
                    builder.putGroup(17, new ParameterGroupBuilder(wireless, 0));
                    builder.putGroup(24, new ParameterGroupBuilder(wireless, 1));
                }
                // After the reply is sent, the loop waits for the device's verdict under the same
                // deadline.
                tunnel.send(builder.build(), Timeouts.remainingUntil(deadlineNanos));
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as TransportException and IOException leave unchanged, even
            // though the method declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and
        // nothing is ever returned.
        throw (T) thrown;
    }

    public Iap2Session(Collection allowedDevices) {
        Intrinsics.checkNotNullParameter(allowedDevices, "allowedDevices");
        this.session = CollectionsKt.toSet((Iterable) allowedDevices);
    }
}

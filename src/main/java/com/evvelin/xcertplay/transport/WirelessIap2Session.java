/*
 * The wireless iAP2 control session, run over the AirPlay type-130 tunnel (TunnelTask). runControl
 * answers the iPhone's authentication with the MFi coprocessor (certificate, signed challenge),
 * identifies with the wireless profile (Iap2Session), waits for the iPhone's CarPlay availability
 * (Iap2CarPlayCodec.parse) and then sends the receiver announcement with the Wi-Fi network
 * (Iap2CarPlayCodec.buildConfig): that is the Wi-Fi configuration and the CarPlay start. The
 * tunnel is then ready (onTunnelReady). A transport notification is answered with the Wi-Fi
 * configuration again. The session ends when the tunnel closes (CONTROL_CLOSED), when the iPhone
 * ends CarPlay (RESTART) or when timeoutMillis passes (TIMED_OUT). Each stage reached goes to the
 * listener; other messages go to the frame sink when one is given. authenticate is shared with
 * the wired USB and Bluetooth links (CarPlayController.authenticateAndIdentify).
 */
package com.evvelin.xcertplay.transport;

import airplay.rtsp.DeferredAction;

import app.iap2.Iap2CarPlayAvailability;
import app.iap2.Iap2CarPlayCodec;
import app.iap2.Iap2Endpoint;
import app.iap2.Iap2Frame;
import app.iap2.Iap2MessageTypes;
import app.iap2.Iap2Parameter;
import app.iap2.Iap2ParameterList;
import app.iap2.MessageBuilder;
import app.iap2.ParameterType;
import app.register.DeviceChannelAdapter;

import kotlin.jvm.functions.Function1;
import app.util.MiscUtils;

import java.io.IOException;
import java.util.Collections;

public final class WirelessIap2Session {
    public static final int REQUEST_AUTHENTICATION_CERTIFICATE = 0xAA00;
    public static final int AUTHENTICATION_CERTIFICATE = 0xAA01;
    public static final int REQUEST_AUTHENTICATION_CHALLENGE_RESPONSE = 0xAA02;
    public static final int AUTHENTICATION_RESPONSE = 0xAA03;
    public static final int AUTHENTICATION_FAILED = 0xAA04;
    public static final int AUTHENTICATION_SUCCEEDED = 0xAA05;
    // Received ids of the wireless profile (Iap2Session.carPlayParameterIds).
    public static final int TRANSPORT_NOTIFICATION = 0x4E0D;
    public static final int CARPLAY_STOPPED = 0x4E0E;
    // One control-session exchange may take this long before the iPhone counts as gone.
    public static final long STEP_TIMEOUT_MILLIS = 300000;

    public final Iap2Endpoint tunnel;
    public final DeviceChannelAdapter authenticator;
    private HandshakeState stage;
    private int forwardedFrames;
    private int wifiConfigurationsSent;
    private int carPlayStartSessionsSent;
    private boolean transportNotificationSeen;
    private int postTransportWiFiConfigurationsSent;
    private boolean wirelessCarPlayAvailableSeen;

    public WirelessIap2Session(Iap2Endpoint tunnel, DeviceChannelAdapter authenticator) {
        this.tunnel = tunnel;
        this.authenticator = authenticator;
    }

    // frameSink (the 6th argument) is used only when bit 32 of defaultMask is clear.
    public static WirelessControlResult runControl(WirelessIap2Session session, Iap2IdentificationConfig config, TunnelConfig tunnelConfig,
            long timeoutMillis, DeferredAction onTunnelReady, Function1 listener, int defaultMask) throws IOException {
        return session.run(config, tunnelConfig, timeoutMillis, onTunnelReady, listener, null);
    }

    public static WirelessControlResult runControl(WirelessIap2Session session, Iap2IdentificationConfig config, TunnelConfig tunnelConfig,
            long timeoutMillis, DeferredAction onTunnelReady, Function1 listener, Function1 frameSink, int defaultMask) throws IOException {
        return session.run(config, tunnelConfig, timeoutMillis, onTunnelReady, listener, (defaultMask & 32) != 0 ? null : frameSink);
    }

    private void reach(HandshakeState next, Function1 listener) {
        stage = next;
        tunnel.log("IAP2 WIRELESS [" + tunnel.name + "] " + next);
        if (listener != null) {
            listener.invoke(next);
        }
    }

    private WirelessControlResult result(ChannelEndReason terminal) {
        return new WirelessControlResult(terminal, stage, forwardedFrames, wifiConfigurationsSent, carPlayStartSessionsSent,
                transportNotificationSeen, postTransportWiFiConfigurationsSent, wirelessCarPlayAvailableSeen);
    }

    private WirelessControlResult run(Iap2IdentificationConfig config, TunnelConfig tunnelConfig, long timeoutMillis,
            DeferredAction onTunnelReady, Function1 listener, Function1 frameSink) throws IOException {
        if (config.wireless == null || tunnelConfig.wireless == null) {
            throw new IllegalArgumentException("The wireless iAP2 session needs the wireless identification and Wi-Fi network");
        }
        long start = System.currentTimeMillis();
        long deadline = timeoutMillis > Long.MAX_VALUE - start ? Long.MAX_VALUE : start + timeoutMillis;
        try {
            authenticate(tunnel, authenticator, deadline);
            reach(HandshakeState.AUTHENTICATED, listener);
            new Iap2Session(tunnel).performIdentification(config, Math.max(1, Math.min(STEP_TIMEOUT_MILLIS, deadline - System.currentTimeMillis())));
            reach(HandshakeState.IDENTIFIED, listener);
            boolean started = false;
            while (true) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return result(ChannelEndReason.TIMED_OUT);
                }
                Iap2Frame frame = tunnel.receive(Math.min(left, 1000));
                if (frame == null) {
                    continue;
                }
                switch (frame.messageId) {
                    case Iap2MessageTypes.CARPLAY_AVAILABILITY: {
                        Iap2CarPlayAvailability availability = Iap2CarPlayCodec.parse(frame.getPayload());
                        if (availability.wireless == null || !Boolean.TRUE.equals(availability.wireless.available)) {
                            tunnel.log("IAP2 WIRELESS [" + tunnel.name + "] CarPlay not available wirelessly yet");
                            break;
                        }
                        wirelessCarPlayAvailableSeen = true;
                        reach(HandshakeState.SUBSCRIBED, listener);
                        if (!started) {
                            sendAnnouncement(tunnelConfig, deadline);
                            wifiConfigurationsSent++;
                            reach(HandshakeState.WIFI_CONFIG_SENT, listener);
                            carPlayStartSessionsSent++;
                            reach(HandshakeState.CARPLAY_START_SENT, listener);
                            started = true;
                            if (onTunnelReady != null) {
                                onTunnelReady.invoke();
                            }
                        }
                        break;
                    }
                    case TRANSPORT_NOTIFICATION:
                        transportNotificationSeen = true;
                        reach(HandshakeState.TRANSPORT_NOTIFIED, listener);
                        sendAnnouncement(tunnelConfig, deadline);
                        postTransportWiFiConfigurationsSent++;
                        reach(HandshakeState.POST_TRANSPORT_WIFI_CONFIG_SENT, listener);
                        break;
                    case CARPLAY_STOPPED:
                        return result(ChannelEndReason.RESTART);
                    default:
                        if (frameSink != null) {
                            forwardedFrames++;
                            frameSink.invoke(frame);
                        }
                        break;
                }
            }
        } catch (TransportException e) {
            // The tunnel (or the link on it) ended: the control channel is closed.
            if (e.code == 1 || !tunnel.guard.link.isOpen()) {
                return result(ChannelEndReason.CONTROL_CLOSED);
            }
            throw e;
        }
    }

    /**
     * The accessory's side of the iPhone's MFi authentication on endpoint, which every iAP2 link
     * (USB, Bluetooth, this tunnel) runs before identification: the certificate and the signed
     * challenge from authenticator, until the iPhone reports success; its failure report throws.
     */
    public static void authenticate(Iap2Endpoint endpoint, DeviceChannelAdapter authenticator, long deadline) throws IOException {
        while (true) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new TransportException("Timed out waiting for iAP2 authentication", 3);
            }
            Iap2Frame frame = endpoint.receive(Math.min(left, STEP_TIMEOUT_MILLIS));
            if (frame == null) {
                throw new TransportException("Timed out waiting for iAP2 authentication", 3);
            }
            switch (frame.messageId) {
                case REQUEST_AUTHENTICATION_CERTIFICATE:
                    send(endpoint, AUTHENTICATION_CERTIFICATE, authenticator.certificate(), deadline);
                    break;
                case REQUEST_AUTHENTICATION_CHALLENGE_RESPONSE: {
                    Iap2ParameterList parameters = MiscUtils.parseCsmParameters(frame.getPayload());
                    Iap2Parameter challenge = parameters.find(0);
                    if (challenge == null) {
                        throw new Iap2ProtocolException("iAP2 authentication challenge without its challenge");
                    }
                    send(endpoint, AUTHENTICATION_RESPONSE, authenticator.respond(challenge.getPayload()), deadline);
                    break;
                }
                case AUTHENTICATION_SUCCEEDED:
                    return;
                case AUTHENTICATION_FAILED:
                    throw new Iap2ProtocolException("The iPhone rejected the MFi authentication");
                default:
                    throw new Iap2ProtocolException("Unexpected iAP2 authentication message 0x" + Integer.toHexString(frame.messageId));
            }
        }
    }

    private static void send(Iap2Endpoint endpoint, int messageId, byte[] value, long deadline) throws IOException {
        MessageBuilder builder = new MessageBuilder(null, null, messageId, false);
        builder.putTyped(0, value, ParameterType.BLOB);
        endpoint.send(builder.build(), Math.max(1, deadline - System.currentTimeMillis()));
    }

    private void sendAnnouncement(TunnelConfig tunnelConfig, long deadline) throws IOException {
        // Wireless: no wired addresses (bit 8 takes the default empty list).
        Iap2Frame announcement = Iap2CarPlayCodec.buildConfig(tunnelConfig.publicKey, tunnelConfig.sourceVersion,
                Collections.emptyList(), tunnelConfig.wireless, tunnelConfig.modelIdentifier, 8);
        tunnel.send(announcement, Math.max(1, deadline - System.currentTimeMillis()));
    }
}

/*
 * The MFi coprocessor as the wireless iAP2 session's authenticator: the accessory certificate for
 * AuthenticationCertificate and the signed answer to the iPhone's challenge.
 */
package app.register;

import java.io.IOException;

public final class DeviceChannelAdapter {
    public final DeviceChannel channel;

    public DeviceChannelAdapter(DeviceChannel channel) {
        this.channel = channel;
    }

    public byte[] certificate() throws IOException {
        byte[] certificate = channel.readCertificate();
        if (certificate == null || certificate.length == 0) {
            throw new IOException("MFi coprocessor returned no certificate");
        }
        return certificate;
    }

    public byte[] respond(byte[] challenge) throws IOException {
        if (challenge.length == 0) {
            throw new IOException("Empty iAP2 authentication challenge");
        }
        return channel.sign(challenge);
    }
}

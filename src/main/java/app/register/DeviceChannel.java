/*
 * The MFi authentication coprocessor as the iAP2 and AirPlay authentication use it: the accessory
 * certificate, and a signature over a challenge.
 */
package app.register;

import java.io.IOException;

public interface DeviceChannel {
    byte[] readCertificate() throws IOException;

    byte[] sign(byte[] challenge) throws IOException;
}

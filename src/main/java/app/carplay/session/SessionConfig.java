/*
 * Immutable settings of one CarPlay session: the local MFi identity file, the iAP2 identification,
 * wired or wireless, the hotspot mode with its SSID, passphrase and security, and where the MFi
 * coprocessor is reached (backend, the CH341 vendor/product ids, the Linux I2C device path and the
 * remote server "host:port").
 */
package app.carplay.session;

import com.evvelin.xcertplay.transport.Iap2IdentificationConfig;
import com.evvelin.xcertplay.transport.VendorProductId;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class SessionConfig {
    /** The CH341A in I2C mode (WCH, 0x1A86:0x5512). */
    public static final List<VendorProductId> DEFAULT_CH341_DEVICES =
        Collections.singletonList(new VendorProductId(0x1A86, 0x5512));

    public final File mfiFile;
    public final Iap2IdentificationConfig identification;
    public final ConnectionMode connectionMode;
    public final HotspotMode hotspotMode;
    public final String ssid;
    public final String passphrase;
    public final SecurityType security;
    public final MfiBackend backend;
    public final List<VendorProductId> devices;
    public final String i2cPath;
    public final String remoteServer;

    /**
     * The form BridgeController.buildSessionConfig calls. The trailing int is the $default mask of
     * a longer Kotlin constructor whose other arguments were lost; it does not fit the seven values
     * passed, so it is not read: those seven are used as given, and the coprocessor is the local
     * identity in mfiFile (the LOCAL backend; the CH341A device, no I2C path, no remote server).
     */
    public SessionConfig(
        File mfiFile,
        Iap2IdentificationConfig identification,
        ConnectionMode connectionMode,
        HotspotMode hotspotMode,
        String ssid,
        String passphrase,
        SecurityType security,
        int defaultsMask
    ) {
        this(mfiFile, identification, connectionMode, hotspotMode, ssid, passphrase, security,
            MfiBackend.LOCAL, DEFAULT_CH341_DEVICES, null, "");
    }

    public SessionConfig(
        File mfiFile,
        Iap2IdentificationConfig identification,
        ConnectionMode connectionMode,
        HotspotMode hotspotMode,
        String ssid,
        String passphrase,
        SecurityType security,
        MfiBackend backend,
        List<VendorProductId> devices,
        String i2cPath,
        String remoteServer
    ) {
        this.mfiFile = mfiFile;
        this.identification = identification;
        this.connectionMode = connectionMode;
        this.hotspotMode = hotspotMode;
        this.ssid = ssid;
        this.passphrase = passphrase;
        this.security = security;
        this.backend = backend;
        this.devices = devices;
        this.i2cPath = i2cPath;
        this.remoteServer = remoteServer;
    }

    @Override
    public String toString() {
        return "SessionConfig(connectionMode=" + connectionMode + ", hotspotMode=" + hotspotMode + ", ssid=" + ssid
            + ", security=" + security + ", backend=" + backend + ", devices=" + devices + ", i2cPath=" + i2cPath
            + ", remoteServer=" + remoteServer + ")";
    }
}

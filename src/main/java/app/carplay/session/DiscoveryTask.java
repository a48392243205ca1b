/*
 * MFi coprocessor discovery for the backends other than the CH341, run on the controller's
 * executor. kind 0 asks the remote server, kind 1 opens the Linux I2C device, and kind 2 (the
 * 4th backend) loads the local identity imported as .pk8 + .p7b. A result that arrives after the
 * controller closed or moved on is dropped.
 */
package app.carplay.session;

import app.register.LocalDeviceChannel;
import app.register.MfiCredentialStore;
import app.register.SigningIdentity;
import com.evvelin.xcertplay.transport.LinuxI2cTransport;
import com.evvelin.xcertplay.transport.RemoteI2cTransport;

public final class DiscoveryTask implements Runnable {
    public final CarPlayController controller;
    public final int kind;

    public DiscoveryTask(CarPlayController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        CarPlayController controller = this.controller;
        int generation = controller.generation.get();
        if (controller.isStale(generation)) return;
        SessionConfig config = controller.config;
        try {
            switch (kind) {
                case 0 -> {
                    String server = config.remoteServer;
                    if (server == null || server.isBlank()) {
                        controller.fail("Remote MFi server is not configured");
                        return;
                    }
                    RemoteI2cTransport transport = RemoteI2cTransport.connect(server.trim());
                    controller.discoverCoprocessor(generation, transport, "remote server " + server, transport);
                }
                case 1 -> {
                    String path = config.i2cPath;
                    if (path == null || path.isBlank()) {
                        controller.fail("Linux I2C device path is not configured");
                        return;
                    }
                    LinuxI2cTransport transport;
                    try {
                        transport = LinuxI2cTransport.open(path);
                    } catch (UnsatisfiedLinkError | ExceptionInInitializerError | NoClassDefFoundError e) {
                        controller.logError("native I2C library unavailable", e);
                        controller.fail("Linux I2C is not available on this device (libxcertplay_i2c)");
                        return;
                    }
                    controller.discoverCoprocessor(generation, transport, "Linux I2C " + path, transport);
                }
                default -> {
                    controller.setState(SessionStateMfiChecking.INSTANCE);
                    SigningIdentity identity = new MfiCredentialStore(config.mfiFile).load();
                    controller.log("local MFi identity loaded certificate=" + identity.certificate.length + " bytes");
                    controller.useCoprocessor(generation, new LocalDeviceChannel(identity), null);
                }
            }
        } catch (Throwable t) {
            if (!controller.isStale(generation)) {
                controller.onFailure(t);
            }
        }
    }
}

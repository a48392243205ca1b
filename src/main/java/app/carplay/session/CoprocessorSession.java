/*
 * The MFi coprocessor a session found (chip over I2C, or the local identity), with what must be
 * released with it (the opened adapter or I2C device).
 */
package app.carplay.session;

import app.register.DeviceChannel;

import java.io.Closeable;
import java.io.IOException;

public final class CoprocessorSession implements Closeable {
    public final DeviceChannel coprocessor;
    public final Closeable resource;

    public CoprocessorSession(DeviceChannel coprocessor, Closeable resource) {
        this.coprocessor = coprocessor;
        this.resource = resource;
    }

    @Override
    public void close() throws IOException {
        if (this.resource != null) {
            this.resource.close();
        }
    }
}

/*
 * The MFi authentication coprocessor on an I2C bus (CH341, Linux I2C or remote transport) at its
 * 7-bit address. A read writes the register pointer and then reads from it; a write sends the
 * pointer followed by the data. The chip NACKs while it wakes up or is busy, so each access is
 * retried a few times.
 */
package app.register;

import app.carplay.session.MfiCandidateProbe;
import com.evvelin.xcertplay.transport.BulkTransport;
import com.evvelin.xcertplay.transport.TransportException;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class MfiChipChannel implements DeviceChannel {
    public static final int REG_DEVICE_VERSION = 0x00;
    public static final int REG_FIRMWARE_VERSION = 0x01;
    public static final int REG_PROTOCOL_MAJOR = 0x02;
    public static final int REG_AUTH_CONTROL_STATUS = 0x10;
    public static final int REG_SIGNATURE_LENGTH = 0x11;
    public static final int REG_SIGNATURE_DATA = 0x12;
    public static final int REG_CHALLENGE_LENGTH = 0x20;
    public static final int REG_CHALLENGE_DATA = 0x21;
    public static final int REG_CERTIFICATE_LENGTH = 0x30;
    public static final int REG_CERTIFICATE_DATA = 0x31;
    /** Written to the control register: start generating the challenge response. */
    public static final int CONTROL_START_SIGNATURE = 1;
    /** Result field (bits 4..6) of the status register after a successful signature. */
    public static final int RESULT_SIGNATURE_OK = 1;
    public static final int ATTEMPTS = 10;
    public static final long RETRY_DELAY_MS = 5;
    public static final long SIGNATURE_TIMEOUT_MS = 2_000;

    public final BulkTransport transport;
    public final int address;

    public MfiChipChannel(BulkTransport transport, int address) {
        this.transport = transport;
        this.address = address;
    }

    public byte[] readRegister(int register, int length) throws IOException {
        TransportException last = null;
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            try {
                transport.transfer(address, 0, new byte[]{(byte) register});
                return transport.transfer(address, length, new byte[0]);
            } catch (TransportException e) {
                last = e;
                pause();
            }
        }
        throw last;
    }

    public void writeRegister(int register, byte[] data) throws IOException {
        byte[] payload = new byte[data.length + 1];
        payload[0] = (byte) register;
        System.arraycopy(data, 0, payload, 1, data.length);
        TransportException last = null;
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            try {
                transport.transfer(address, 0, payload);
                return;
            } catch (TransportException e) {
                last = e;
                pause();
            }
        }
        throw last;
    }

    private static void pause() throws InterruptedIOException {
        try {
            Thread.sleep(RETRY_DELAY_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted while waiting for the MFi coprocessor");
        }
    }

    private int readLength(int register) throws IOException {
        byte[] value = readRegister(register, 2);
        return ((value[0] & 0xff) << 8) | (value[1] & 0xff);
    }

    @Override
    public byte[] readCertificate() throws IOException {
        int length = readLength(REG_CERTIFICATE_LENGTH);
        if (length == 0) {
            throw new IOException("MFi coprocessor holds no accessory certificate");
        }
        return readRegister(REG_CERTIFICATE_DATA, length);
    }

    /** Writes the challenge, starts the signature and reads it back once the chip reports it. */
    @Override
    public byte[] sign(byte[] challenge) throws IOException {
        writeRegister(REG_CHALLENGE_LENGTH, new byte[]{(byte) (challenge.length >> 8), (byte) challenge.length});
        writeRegister(REG_CHALLENGE_DATA, challenge);
        writeRegister(REG_AUTH_CONTROL_STATUS, new byte[]{CONTROL_START_SIGNATURE});
        long deadline = System.nanoTime() + SIGNATURE_TIMEOUT_MS * 1_000_000L;
        while (true) {
            int status = readRegister(REG_AUTH_CONTROL_STATUS, 1)[0] & 0xff;
            int result = (status >> 4) & 7;
            if (result == RESULT_SIGNATURE_OK) break;
            if (result != 0) {
                throw new IOException("MFi coprocessor signature failed, status 0x" + Integer.toHexString(status));
            }
            if (System.nanoTime() > deadline) {
                throw new IOException("MFi coprocessor signature timed out");
            }
            pause();
        }
        return readRegister(REG_SIGNATURE_DATA, readLength(REG_SIGNATURE_LENGTH));
    }

    /** Versions and certificate length for the log; a read failure becomes the probe's failure. */
    public MfiCandidateProbe probe() {
        try {
            int device = readRegister(REG_DEVICE_VERSION, 1)[0] & 0xff;
            int firmware = readRegister(REG_FIRMWARE_VERSION, 1)[0] & 0xff;
            int protocol = readRegister(REG_PROTOCOL_MAJOR, 1)[0] & 0xff;
            int certificate = readLength(REG_CERTIFICATE_LENGTH);
            return new MfiCandidateProbe(device, firmware, protocol, certificate, null, null);
        } catch (IOException e) {
            return new MfiCandidateProbe(null, null, null, null, null, "probe failed: " + e.getMessage());
        }
    }

    public String toString() {
        return "MfiChipChannel(address=0x" + Integer.toHexString(address) + ")";
    }
}

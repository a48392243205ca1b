/*
 * Stands in for an iPhone on USB (Apple 0x05AC:0x12A8) in its CarPlay configuration: the iAP2
 * interface (0xFF/0xF0/0x00, bulk IN 0x81, OUT 0x02), the USBMUX interface (0xFF/0xFE/0x02, OUT
 * 0x04, IN 0x85), the CarPlay interface (0xFF/0xFD/0x01) and the NCM control (0x02/0x0D) and data
 * (0x0A, IN 0x86, OUT 0x05: NCM transfer blocks) interfaces; or, before it switches to that mode,
 * with PTP and USBMUX only. The UsbDevice goes to Robolectric's ShadowUsbManager; a
 * UsbDeviceConnection shadow hands its transfers here. What the host writes to an interface's OUT
 * endpoint is read from fromHost(interface); what is written to toHost(interface) is what the
 * host's IN transfers read (waiting up to their timeout), whichever threads read and write.
 * Control transfers are kept in controlRequests; the CarPlay request (0x52) starts the iPhone's
 * side anew, on new pipes (readers of the old ones see them end). Once unplugged, every transfer fails (-1).
 */
package devices;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayDeque;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IphoneUsb {
    public static final int VENDOR_ID = 0x05AC;
    public static final int PRODUCT_ID = 0x12A8;
    public static final String SERIAL = "00008110000A1B2C3D4E5F60";
    public static final int IAP2 = 0, USBMUX = 1, NCM_DATA = 4;
    private static final Map<String, IphoneUsb> ATTACHED = new ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ADDRESS = new java.util.concurrent.atomic.AtomicInteger(4);

    public final UsbDevice device;
    /** {requestType, request, value, index} of each control transfer. */
    public final List<int[]> controlRequests = new CopyOnWriteArrayList<>();
    public volatile boolean unplugged;
    /** CarPlay allowed on the iPhone (Settings > General > CarPlay); when off it stalls the CarPlay request. */
    public volatile boolean carPlayEnabled = true;
    /** Per interface: bytes on their way to the host (IN), and bytes the host sent (OUT). */
    private final Map<Integer, Pipe> toHost = new ConcurrentHashMap<>();
    private final Map<Integer, Pipe> fromHost = new ConcurrentHashMap<>();

    /** A byte queue: written on one side, read (blocking) on the other, by any threads. */
    public final class Pipe extends InputStream {
        private final ArrayDeque<Byte> bytes = new ArrayDeque<>();
        private volatile boolean ended;

        public synchronized void put(byte[] data, int offset, int length) {
            for (int i = 0; i < length; i++) bytes.add(data[offset + i]);
            notifyAll();
        }

        /** Up to length bytes, waiting up to timeoutMs for the first; 0 when none came. */
        public synchronized int take(byte[] buffer, int offset, int length, long timeoutMs) throws InterruptedException {
            long deadline = System.currentTimeMillis() + timeoutMs;
            while (bytes.isEmpty() && !unplugged && !ended) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return 0;
                wait(left);
            }
            int n = 0;
            while (n < length && !bytes.isEmpty()) buffer[offset + n++] = bytes.poll();
            return n;
        }

        @Override
        public synchronized int available() throws IOException {
            if (ended && bytes.isEmpty()) throw new IOException("the host started CarPlay anew");
            return bytes.size();
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            try {
                int n = take(buffer, offset, length, 30_000L);
                if (n == 0) throw new IOException(unplugged ? "unplugged" : ended ? "the host started CarPlay anew" : "nothing from the host within 30 s");
                return n;
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
        }
    }

    public IphoneUsb(String deviceName) {
        this(deviceName, true);
    }

    /** Without carPlayMode, the iPhone as it first attaches: PTP and USBMUX only, no NCM. */
    public IphoneUsb(String deviceName, boolean carPlayMode) {
        this.device = buildDevice(deviceName, carPlayMode);
        newPipes();
        ATTACHED.put(deviceName, this);
    }

    private void newPipes() {
        for (int number : new int[]{IAP2, USBMUX, NCM_DATA}) {
            for (Map<Integer, Pipe> pipes : List.of(toHost, fromHost)) {
                Pipe old = pipes.put(number, new Pipe());
                if (old != null) {
                    synchronized (old) {
                        old.ended = true;
                        old.notifyAll();
                    }
                }
            }
        }
    }

    /** A new USB address each time, as a plugged-in device gets. */
    public IphoneUsb() {
        this(true);
    }

    public IphoneUsb(boolean carPlayMode) {
        this(String.format("/dev/bus/usb/001/%03d", NEXT_ADDRESS.incrementAndGet()), carPlayMode);
    }

    /** The iPhone behind a device name, or null for another device. */
    public static IphoneUsb forDevice(UsbDevice device) {
        return device == null ? null : ATTACHED.get(device.getDeviceName());
    }

    /** What the host sent on the interface. */
    public InputStream fromHost(int interfaceNumber) {
        return fromHost.get(interfaceNumber);
    }

    /** What the host's IN transfers on the interface will read. */
    public OutputStream toHost(int interfaceNumber) {
        Pipe pipe = toHost.get(interfaceNumber);
        return new OutputStream() {
            @Override
            public void write(int b) {
                pipe.put(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] data, int offset, int length) {
                pipe.put(data, offset, length);
            }
        };
    }

    private static UsbInterface usbInterface(int id, String name, int cls, int subclass, int protocol, UsbEndpoint... endpoints) {
        UsbInterface usbInterface = new UsbInterface(id, 0, name, cls, subclass, protocol);
        usbInterface.setEndpoints(endpoints);
        return usbInterface;
    }

    private static UsbEndpoint bulk(int address) {
        return new UsbEndpoint(address, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0);
    }

    private static UsbDevice buildDevice(String name, boolean carPlayMode) {
        UsbConfiguration configuration = new UsbConfiguration(carPlayMode ? 4 : 3, carPlayMode ? "CarPlay" : "PTP + Apple Mobile Device", 0x80, 250);
        UsbInterface usbmux = usbInterface(USBMUX, "Apple USB Multiplexor", 0xFF, 0xFE, 0x02, bulk(0x04), bulk(0x85));
        configuration.setInterfaces(!carPlayMode ? new Parcelable[]{usbInterface(0, "PTP", 0x06, 0x01, 0x01), usbmux} : new Parcelable[]{
            usbInterface(IAP2, "iAP Interface", 0xFF, 0xF0, 0x00, bulk(0x81), bulk(0x02)),
            usbmux,
            usbInterface(2, "CarPlay", 0xFF, 0xFD, 0x01),
            usbInterface(3, "NCM Control", 0x02, 0x0D, 0x00, new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 9)),
            usbInterface(4, "NCM Data", 0x0A, 0x00, 0x01, bulk(0x86), bulk(0x05)),
        });
        return new UsbDevice.Builder(name, VENDOR_ID, PRODUCT_ID, 0, 0, 0, "Apple Inc.", "iPhone", "18.00",
            new UsbConfiguration[]{configuration}, SERIAL, false, false, false, false, false).build(Ch341MfiAdapter.serialReader(SERIAL));
    }

    private int interfaceOf(UsbEndpoint endpoint) {
        UsbConfiguration configuration = device.getConfiguration(0);
        for (int i = 0; i < configuration.getInterfaceCount(); i++) {
            UsbInterface usbInterface = configuration.getInterface(i);
            for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                if (usbInterface.getEndpoint(e).getAddress() == endpoint.getAddress()) return usbInterface.getId();
            }
        }
        return -1;
    }

    /** A bulk transfer from or to the host; -1 when nothing came within the timeout or the iPhone is gone. */
    public int bulk(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        int number = interfaceOf(endpoint);
        if (unplugged) return -1;
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            Pipe out = fromHost.get(number);
            if (out == null) return -1;
            out.put(buffer, offset, length);
            return length;
        }
        Pipe in = toHost.get(number);
        try {
            int n = in == null ? 0 : in.take(buffer, offset, length, Math.max(1, timeout));
            return unplugged || n == 0 ? -1 : n;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /** A control transfer: kept, and answered in full (the CarPlay request 0x52 stalls when CarPlay is off). */
    public int control(int requestType, int request, int value, int index, byte[] buffer, int length) {
        if (unplugged) return -1;
        if (request == 0x52 && carPlayEnabled) newPipes();
        controlRequests.add(new int[]{requestType, request, value, index});
        return request == 0x52 && !carPlayEnabled ? -1 : length;
    }
}

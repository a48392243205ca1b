/*
 * Stands in for a CH341A USB-to-I2C adapter (WCH 0x1A86:0x5512, one vendor interface with bulk
 * IN 0x82, bulk OUT 0x02 and interrupt IN 0x81) with an MFi coprocessor on its bus. The UsbDevice
 * goes to Robolectric's ShadowUsbManager; a UsbDeviceConnection shadow hands its bulk transfers
 * to bulkOut/bulkIn here. bulkOut runs the I2C stream commands of each packet (0xAA, then 0x60..
 * 0x63 speed, 0x74 start, 0x75 stop, 0x80|n out, 0xC0|n in, 0x00 end) against the bus, queueing
 * one status byte per single-byte OUT (0x00 ACK, 0x80 NACK) and the bytes read; bulkIn returns
 * the queue, or -1 (timeout) when it is empty.
 */
package devices;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.os.IBinder;
import android.os.Parcelable;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Ch341MfiAdapter {
    public static final int VENDOR_ID = 0x1A86;
    public static final int PRODUCT_ID = 0x5512;
    public static final String SERIAL = "0";
    private static final Map<String, Ch341MfiAdapter> ATTACHED = new ConcurrentHashMap<>();

    public final UsbDevice device;
    public final MfiCoprocessor chip;
    /** Last speed code set (0x60..0x63). */
    public int speedCode = -1;
    private final ArrayDeque<Byte> inQueue = new ArrayDeque<>();
    private boolean addressPhase;
    private boolean addressed;
    private boolean reading;

    public Ch341MfiAdapter(String deviceName, MfiCoprocessor chip) {
        this.chip = chip;
        this.device = buildDevice(deviceName);
        ATTACHED.put(deviceName, this);
    }

    public Ch341MfiAdapter() {
        this("/dev/bus/usb/001/002", new MfiCoprocessor());
    }

    /** The adapter behind a device name, or null for another device. */
    public static Ch341MfiAdapter forDevice(UsbDevice device) {
        return device == null ? null : ATTACHED.get(device.getDeviceName());
    }

    private static UsbDevice buildDevice(String name) {
        UsbInterface usbInterface = new UsbInterface(0, 0, "CH341 I2C", 0xFF, 0x01, 0x02);
        usbInterface.setEndpoints(new Parcelable[]{
            new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 32, 0),
            new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 32, 0),
            new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 1),
        });
        UsbConfiguration configuration = new UsbConfiguration(1, "CH341", 0x80, 48);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        return new UsbDevice.Builder(name, VENDOR_ID, PRODUCT_ID, 0xFF, 0, 0, "WCH", "USB UART-LPT", "3.04",
            new UsbConfiguration[]{configuration}, SERIAL, false, false, false, false, false).build(serialReader(SERIAL));
    }

    /** What a UsbDevice asks for its serial number: serial, whichever package asks. */
    static IUsbSerialReader serialReader(String serial) {
        return new IUsbSerialReader() {
            @Override
            public String getSerial(String packageName) {
                return serial;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
    }

    /** A packet to the bulk OUT endpoint; returns the bytes taken. */
    public synchronized int bulkOut(byte[] buffer, int offset, int length) {
        int end = offset + length;
        int i = offset;
        if (i >= end || (buffer[i] & 0xff) != 0xAA) {
            return length;          // not an I2C stream: nothing on the bus
        }
        i++;
        while (i < end) {
            int command = buffer[i++] & 0xff;
            if (command == 0x00) {
                break;
            } else if (command >= 0x60 && command <= 0x63) {
                speedCode = command;
            } else if (command == 0x74) {
                addressPhase = true;
                addressed = false;
            } else if (command == 0x75) {
                if (addressed) chip.stop();
                addressed = false;
                addressPhase = false;
            } else if ((command & 0xC0) == 0x80) {
                int count = command & 0x3F;
                if (count == 0) {
                    if (i < end) inQueue.add(writeByte(buffer[i++]) ? (byte) 0x00 : (byte) 0x80);
                } else {
                    for (int n = 0; n < count && i < end; n++) writeByte(buffer[i++]);
                }
            } else if ((command & 0xC0) == 0xC0) {
                int count = command & 0x3F;
                if (count == 0) count = 1;
                for (int n = 0; n < count; n++) {
                    inQueue.add(addressed && reading ? chip.read() : (byte) 0xFF);
                }
            }
            // Other stream commands (delays, unused here) are ignored.
        }
        return length;
    }

    /** One byte on the bus after a start: the address first, then data; true when acknowledged. */
    private boolean writeByte(byte value) {
        if (addressPhase) {
            addressPhase = false;
            addressed = chip.start(value & 0xff);
            reading = (value & 1) != 0;
            return addressed;
        }
        if (!addressed || reading) return false;
        chip.write(value);
        return true;
    }

    /** A read from the bulk IN endpoint: queued bytes, or -1 (timeout) when there are none. */
    public synchronized int bulkIn(byte[] buffer, int offset, int length) {
        if (inQueue.isEmpty()) return -1;
        int n = 0;
        while (n < length && !inQueue.isEmpty()) {
            buffer[offset + n++] = inQueue.poll();
        }
        return n;
    }
}

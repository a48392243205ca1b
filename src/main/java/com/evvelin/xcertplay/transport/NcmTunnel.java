/*
 * The wired iPhone's network (USB CDC NCM) bridged to the VPN interface of CarPlayVpnService.
 * NCM transfer blocks (NTB16: an NTH16 header, NDP16 tables pointing at the datagrams) read from
 * the data interface's bulk IN are unpacked into Ethernet frames; each IPv6 frame (EtherType
 * 0x86DD) is seen through an Ipv6FrameView, its sender's MAC is kept as the iPhone's, and its IPv6
 * packet is written to the VPN interface. IPv6 packets read from the VPN interface go out as
 * Ethernet frames to the iPhone's MAC (multicast ones to 33:33 plus the group's last 4 bytes),
 * one frame per NTB16, on the bulk OUT; a neighbour solicitation for the host's address is answered
 * here with the host's MAC. The host's end of the link has a random locally
 * administered MAC and the link-local address made from it (fe80::/64, modified EUI-64).
 * Two daemon threads carry the two directions; close ends both and closes both interfaces.
 */
package com.evvelin.xcertplay.transport;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.evvelin.xcertplay.network.CarPlayVpnService;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NcmTunnel implements Closeable {
    public static final String TAG = "xcertplay-usb";
    /** "NCMH" and "NCM0" (NDP16 without CRC), little-endian. */
    public static final int NTH16_SIGNATURE = 0x484D434E;
    public static final int NDP16_SIGNATURE = 0x304D434E;
    public static final int ETHERTYPE_IPV6 = 0x86DD;
    public static final int MTU = 1500;
    /** The largest NTB read from the iPhone in one transfer. */
    public static final int NTB_IN_MAX = 16384;

    public final UsbSession usb;
    public final CarPlayVpnService.PacketInterface vpn;
    public final byte[] hostMac;
    public final Inet6Address address;
    /** The iPhone's MAC, learned from the first IPv6 frame it sends. */
    public volatile byte[] iphoneMac;
    private final AtomicBoolean closed = new AtomicBoolean();
    private int sequence;

    private NcmTunnel(UsbSession usb, CarPlayVpnService.PacketInterface vpn, byte[] hostMac, Inet6Address address) {
        this.usb = usb;
        this.vpn = vpn;
        this.hostMac = hostMac;
        this.address = address;
    }

    /** The NCM function of the CarPlay configuration: control (0x02/0x0D) and data (0x0A) interfaces, or null. */
    public static NcmFunction findNcmFunction(UsbDevice device) {
        UsbConfiguration configuration = UsbCarPlayUtils.findCarPlayConfiguration(device);
        if (configuration == null) return null;
        UsbInterface control = null;
        UsbInterface data = null;
        for (UsbInterface candidate : UsbCarPlayUtils.getInterfaces(configuration)) {
            if (control == null && candidate.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && candidate.getInterfaceSubclass() == 0x0D) {
                control = candidate;
            } else if (data == null && candidate.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && UsbCarPlayUtils.findBulkEndpointPair(candidate) != null) {
                data = candidate;
            }
        }
        if (control == null || data == null) return null;
        UsbEndpoint statusIn = null;
        for (int i = 0; i < control.getEndpointCount(); i++) {
            UsbEndpoint endpoint = control.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT && endpoint.getDirection() == UsbConstants.USB_DIR_IN) statusIn = endpoint;
        }
        // findBulkEndpointPair gives (in, out).
        kotlin.Pair<UsbEndpoint, UsbEndpoint> pair = UsbCarPlayUtils.findBulkEndpointPair(data);
        return new NcmFunction(control, data, statusIn, pair.getFirst(), pair.getSecond());
    }

    /** Claims the NCM data interface, establishes the VPN interface for the link and starts both directions. */
    public static NcmTunnel open(UsbManager manager, UsbDevice device, NcmFunction ncm, CarPlayVpnService service) throws IOException {
        byte[] mac = new byte[6];
        new SecureRandom().nextBytes(mac);
        mac[0] = (byte) ((mac[0] & 0xFE) | 0x02);
        Inet6Address address = linkLocal(mac);
        UsbSession usb = UsbSession.open(manager, device, ncm.data);
        CarPlayVpnService.PacketInterface vpn;
        try {
            // The endpoints sit on the data interface's alternate setting 1 on a real iPhone.
            if (ncm.data.getAlternateSetting() != 0) usb.connection.setInterface(ncm.data);
            vpn = service.establishTunnel(address, MTU);
        } catch (IOException | RuntimeException e) {
            usb.close();
            throw e;
        }
        NcmTunnel tunnel = new NcmTunnel(usb, vpn, mac, address);
        tunnel.startThread(tunnel::receiveLoop, "ncm-in");
        tunnel.startThread(tunnel::sendLoop, "ncm-out");
        return tunnel;
    }

    /** fe80::/64 with the modified EUI-64 interface id of mac. */
    public static Inet6Address linkLocal(byte[] mac) throws IOException {
        byte[] bytes = new byte[16];
        bytes[0] = (byte) 0xFE;
        bytes[1] = (byte) 0x80;
        bytes[8] = (byte) (mac[0] ^ 0x02);
        bytes[9] = mac[1];
        bytes[10] = mac[2];
        bytes[11] = (byte) 0xFF;
        bytes[12] = (byte) 0xFE;
        bytes[13] = mac[3];
        bytes[14] = mac[4];
        bytes[15] = mac[5];
        return (Inet6Address) InetAddress.getByAddress(bytes);
    }

    private void startThread(Runnable body, String name) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static int u16(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8);
    }

    private static int u32(byte[] b, int offset) {
        return u16(b, offset) | (u16(b, offset + 2) << 16);
    }

    private static void put16(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }

    private static void put32(byte[] b, int offset, int value) {
        put16(b, offset, value);
        put16(b, offset + 2, value >>> 16);
    }

    /** The datagrams (Ethernet frames) of one NTB16, following the NDP16 chain from the header. */
    public static List<byte[]> unpack(byte[] ntb) throws IOException {
        if (ntb.length < 12 || u32(ntb, 0) != NTH16_SIGNATURE) throw new IOException("not an NTB16 block");
        List<byte[]> frames = new ArrayList<>();
        int blockLength = Math.min(u16(ntb, 8), ntb.length);
        int ndp = u16(ntb, 10);
        while (ndp != 0) {
            if (ndp + 8 > blockLength || u32(ntb, ndp) != NDP16_SIGNATURE) throw new IOException("bad NDP16 at " + ndp);
            int end = ndp + Math.min(u16(ntb, ndp + 4), blockLength - ndp);
            for (int entry = ndp + 8; entry + 4 <= end; entry += 4) {
                int index = u16(ntb, entry);
                int length = u16(ntb, entry + 2);
                if (index == 0 || length == 0) break;
                if (index + length > blockLength) throw new IOException("datagram past the NTB end");
                frames.add(Arrays.copyOfRange(ntb, index, index + length));
            }
            ndp = u16(ntb, ndp + 6);
        }
        return frames;
    }

    /** One frame as an NTB16: NTH16 (12 bytes), NDP16 at 12 (one entry and the terminator), the frame at 28. */
    public static byte[] pack(byte[] frame, int sequence) {
        byte[] ntb = new byte[28 + frame.length];
        put32(ntb, 0, NTH16_SIGNATURE);
        put16(ntb, 4, 12);
        put16(ntb, 6, sequence);
        put16(ntb, 8, ntb.length);
        put16(ntb, 10, 12);
        put32(ntb, 12, NDP16_SIGNATURE);
        put16(ntb, 16, 16);
        put16(ntb, 18, 0);
        put16(ntb, 20, 28);
        put16(ntb, 22, frame.length);
        System.arraycopy(frame, 0, ntb, 28, frame.length);
        return ntb;
    }

    /** iPhone to VPN: NTBs may arrive split or joined over transfers, so bytes are gathered to each block's length. */
    private void receiveLoop() {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        try {
            while (!closed.get()) {
                byte[] chunk = usb.read(NTB_IN_MAX, 1000L);
                pending.write(chunk, 0, chunk.length);
                while (pending.size() >= 12) {
                    byte[] bytes = pending.toByteArray();
                    int blockLength = u16(bytes, 8);
                    if (u32(bytes, 0) != NTH16_SIGNATURE || blockLength < 12) {
                        Log.w(TAG, "NCM: dropping " + bytes.length + " bytes that are no NTB16");
                        pending.reset();
                        break;
                    }
                    if (bytes.length < blockLength) break;
                    pending.reset();
                    pending.write(bytes, blockLength, bytes.length - blockLength);
                    for (byte[] frame : unpack(Arrays.copyOf(bytes, blockLength))) onFrame(frame);
                }
            }
        } catch (IOException e) {
            if (!closed.get()) Log.w(TAG, "NCM receive ended", e);
        }
    }

    private void onFrame(byte[] frame) throws IOException {
        if (frame.length < 14 + 40 || (((frame[12] & 0xFF) << 8) | (frame[13] & 0xFF)) != ETHERTYPE_IPV6) return;
        // A short frame is padded to 60 bytes: the packet is the IPv6 header and its payload length.
        int packetLength = Math.min(frame.length - 14, 40 + (((frame[18] & 0xFF) << 8) | (frame[19] & 0xFF)));
        Ipv6FrameView view = new Ipv6FrameView(Arrays.copyOfRange(frame, 6, 12), packetLength);
        iphoneMac = view.sourceMac;
        if (packetLength >= 64 && frame[20] == 58 && frame[54] == (byte) 135
                && Arrays.equals(Arrays.copyOfRange(frame, 62, 78), address.getAddress())) {
            // A neighbour solicitation for the host: the VPN interface has no MAC to answer with, so it is answered here.
            sendFrame(view.sourceMac, advertisement(Arrays.copyOfRange(frame, 22, 38)), 72);
            return;
        }
        vpn.write(frame, 14, view.payloadLength);
    }

    /** The host's neighbour advertisement to destination (solicited, override), with the host's MAC. */
    public byte[] advertisement(byte[] destination) {
        byte[] packet = new byte[72];
        packet[0] = 0x60;
        packet[5] = 32;
        packet[6] = 58;
        packet[7] = (byte) 255;
        System.arraycopy(address.getAddress(), 0, packet, 8, 16);
        System.arraycopy(destination, 0, packet, 24, 16);
        packet[40] = (byte) 136;
        packet[44] = 0x60;
        System.arraycopy(address.getAddress(), 0, packet, 48, 16);
        packet[64] = 2;
        packet[65] = 1;
        System.arraycopy(hostMac, 0, packet, 66, 6);
        // The ICMPv6 checksum covers the addresses, the length (32) and next header (58), and the message.
        int sum = 32 + 58;
        for (int i = 8; i < 72; i += 2) sum += ((packet[i] & 0xFF) << 8) | (packet[i + 1] & 0xFF);
        while ((sum >> 16) != 0) sum = (sum & 0xFFFF) + (sum >>> 16);
        packet[42] = (byte) (~sum >> 8);
        packet[43] = (byte) ~sum;
        return packet;
    }

    /** One IPv6 packet as an Ethernet frame to destination, in its own NTB on the bulk OUT. */
    private synchronized void sendFrame(byte[] destination, byte[] packet, int length) throws IOException {
        byte[] frame = new byte[14 + length];
        System.arraycopy(destination, 0, frame, 0, 6);
        System.arraycopy(hostMac, 0, frame, 6, 6);
        frame[12] = (byte) (ETHERTYPE_IPV6 >> 8);
        frame[13] = (byte) ETHERTYPE_IPV6;
        System.arraycopy(packet, 0, frame, 14, length);
        usb.write(pack(frame, sequence++ & 0xFFFF));
    }

    /** VPN to iPhone: one IPv6 packet per read, one frame per NTB. */
    private void sendLoop() {
        byte[] packet = new byte[MTU];
        try {
            while (!closed.get()) {
                int length = vpn.read(packet);
                if (length < 0) break;
                if (length < 40 || (packet[0] & 0xF0) != 0x60) continue;
                byte[] destination = iphoneMac;
                if (packet[24] == (byte) 0xFF) {
                    destination = new byte[]{0x33, 0x33, packet[36], packet[37], packet[38], packet[39]};
                } else if (destination == null) {
                    Log.d(TAG, "NCM: no iPhone MAC yet, packet dropped");
                    continue;
                }
                sendFrame(destination, packet, length);
            }
        } catch (IOException e) {
            if (!closed.get()) Log.w(TAG, "NCM send ended", e);
        }
    }

    @Override
    public void close() {
        if (!closed.compareAndSet(false, true)) return;
        usb.close();
        try {
            vpn.close();
        } catch (IOException e) {
            Log.w(TAG, "VPN interface close failed", e);
        }
    }

    @Override
    public String toString() {
        return "NcmTunnel(address=" + address.getHostAddress() + ", iphoneMac=" + (iphoneMac == null ? null : Arrays.toString(iphoneMac)) + ")";
    }
}

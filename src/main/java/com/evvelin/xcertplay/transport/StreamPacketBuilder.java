/*
 * Builds a CH341 I2C command stream that does not fit one 32-byte USB packet. Every packet opens
 * with the stream command 0xAA; flushPacket pads the open packet with 0x00 (end of stream) to 32
 * bytes and appends it to packets, so the concatenation splits again at every 32 bytes. Commands
 * are never split across packets.
 */
package com.evvelin.xcertplay.transport;

import java.util.ArrayList;

public final class StreamPacketBuilder {
    public static final int PACKET_SIZE = 32;

    /** Flushed packets, concatenated byte by byte. */
    public final ArrayList<Byte> packets = new ArrayList<>();
    /** The open packet. */
    public ArrayList<Byte> current = newPacket();

    private static ArrayList<Byte> newPacket() {
        ArrayList<Byte> packet = new ArrayList<>(PACKET_SIZE);
        packet.add((byte) 0xAA);
        return packet;
    }

    /** Adds one command; a command that does not fit the open packet goes into a new one. */
    public void append(byte[] command) {
        if (this.current.size() + command.length > PACKET_SIZE) {
            flushPacket();
        }
        for (byte b : command) {
            this.current.add(b);
        }
    }

    public void flushPacket() {
        while (this.current.size() < PACKET_SIZE) {
            this.current.add((byte) 0);
        }
        this.packets.addAll(this.current);
        this.current = newPacket();
    }

    /**
     * A start condition, then the 8-bit address and each payload byte as a single-byte OUT (0x80)
     * whose acknowledge comes back as one status byte, as in the one-packet form (TransportSink.addAddressedBytes).
     */
    public void addAddressed(byte[] payload, byte address) {
        append(new byte[]{0x74});
        append(new byte[]{(byte) 0x80, address});
        for (byte b : payload) {
            append(new byte[]{(byte) 0x80, b});
        }
    }
}

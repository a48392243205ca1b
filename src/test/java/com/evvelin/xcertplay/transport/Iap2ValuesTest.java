package com.evvelin.xcertplay.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class Iap2ValuesTest {
    @Test
    public void headerEqualityHashAndTextCoverAllFiveFields() {
        Iap2Header header = new Iap2Header(9, 0x40, 3, 2, 1);
        assertEquals(new Iap2Header(9, 0x40, 3, 2, 1), header);
        assertEquals(new Iap2Header(9, 0x40, 3, 2, 1).hashCode(), header.hashCode());
        assertNotEquals(new Iap2Header(9, 0x40, 3, 2, 0), header);
        assertNotEquals(new Iap2Header(9, 0x80, 3, 2, 1), header);
        // The data-class hash: ((((length*31 + control)*31 + sequence)*31 + ack)*31 + sessionId.
        assertEquals((((9 * 31 + 0x40) * 31 + 3) * 31 + 2) * 31 + 1, header.hashCode());
        assertEquals("Header(length=9, control=64, sequence=3, acknowledgement=2, sessionId=1)", header.toString());
    }

    @Test
    public void packetEqualityNeedsTheSamePayloadArrayButHashReadsItsContents() {
        byte[] payload = {1, 2};
        Iap2Packet packet = new Iap2Packet(5, 1, payload);
        Iap2Packet same = new Iap2Packet(5, 1, payload);
        Iap2Packet copy = new Iap2Packet(5, 1, new byte[]{1, 2});
        assertEquals(same, packet);
        assertNotEquals(copy, packet);
        assertEquals(copy.hashCode(), packet.hashCode());
        same.retransmissions = 1;
        assertNotEquals(same, packet);
        assertEquals("Packet(sequence=5, sessionId=1, payload=[1, 2], retransmissions=0, deadlineMillis=0)", packet.toString());
    }

    @Test
    public void textAndControlValuesCompareByContent() {
        assertEquals(new TextValue("en"), new TextValue("en"));
        assertEquals("en".hashCode(), new TextValue("en").hashCode());
        assertEquals("Text(value=en)", new TextValue("en").toString());
        byte[] bytes = {0x40, 0x40};
        assertEquals(new ControlBytes(bytes), new ControlBytes(bytes));
        assertNotEquals(new ControlBytes(new byte[]{0x40, 0x40}), new ControlBytes(bytes));
        assertEquals("Control(bytes=[64, 64])", new ControlBytes(bytes).toString());
    }
}

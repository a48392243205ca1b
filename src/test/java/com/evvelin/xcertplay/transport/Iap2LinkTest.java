/*
 * Tests the accessory end of an iAP2 link against a simulated iPhone side. Each test builds an
 * IphoneLinkSide and takes its accessory endpoint through open. Most tests then synchronize the
 * link with a chosen packet size and wait on awaitWritable before sending anything. The tests
 * cover splitting and joining control messages, a repeated packet, a reset from the device, and
 * the link before the device answers.
 */
package com.evvelin.xcertplay.transport;

import devices.IphoneLinkSide;
import app.iap2.Iap2Endpoint;
import app.iap2.Iap2Frame;
import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class Iap2LinkTest {
    private Iap2Endpoint endpoint;

    private Iap2Endpoint open(IphoneLinkSide phone) {
        endpoint = phone.accessoryEndpoint("test");
        return endpoint;
    }

    @After
    public void close() {
        if (endpoint != null) endpoint.close();
    }

    @Test
    public void synchronizesAndCarriesControlMessagesBothWays() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        Iap2Endpoint ep = open(phone);
        // The link becomes writable only after this exchange; notWritableBeforeTheDeviceAnswers
        // shows that without it awaitWritable times out.
        phone.synchronize(64);
        assertTrue(ep.guard.link.awaitWritable(2000));
        assertEquals(LinkState.NORMAL, ep.guard.link.state);
        // 64-byte packets: 9 header bytes and 1 checksum leave 54 for the message.
        assertEquals(Integer.valueOf(54), ep.guard.link.peerControlPayloadLimit);

        // StartIdentification arrives split over two packets.
        byte[] start = IphoneLinkSide.csm(0x1D00, new byte[0]);
        // The first 4 of the 6 bytes are not a whole message, so receive must time out with null;
        // the last 2 bytes complete it.
        phone.sendControl(Arrays.copyOfRange(start, 0, 4));
        assertNull(ep.receive(50));
        phone.sendControl(Arrays.copyOfRange(start, 4, 6));
        Iap2Frame frame = ep.receive(2000);
        assertEquals(0x1D00, frame.messageId);
        assertEquals(0, frame.getPayload().length);

        // A 100-byte message goes out in packets of at most 54 bytes.
        byte[] params = new byte[94];
        for (int i = 0; i < params.length; i++) params[i] = (byte) i;
        ep.send(new Iap2Frame(0x1D01, params), 2000);
        // The 6-byte header plus 94 parameter bytes make 100, which the accessory must split as 54
        // and 46; comparing with csm output checks that the pieces join back in order.
        assertArrayEquals(IphoneLinkSide.csm(0x1D01, params), phone.receiveControl(100));
    }

    @Test
    public void repeatedPacketIsAcknowledgedButDeliveredOnce() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        Iap2Endpoint ep = open(phone);
        phone.synchronize(256);
        assertTrue(ep.guard.link.awaitWritable(2000));
        byte[] msg = IphoneLinkSide.csm(0x1D02, new byte[0]);
        phone.sendControl(msg);
        // The same sequence number again, as after a lost acknowledgement.
        phone.sequence = (phone.sequence - 1) & 0xFF;
        phone.sendControl(msg);
        assertEquals(0x1D02, ep.receive(2000).messageId);
        // Any frame within these 100 ms would mean the repeat had been delivered a second time.
        assertNull(ep.receive(100));
    }

    @Test
    public void resetFromTheDeviceKillsTheLink() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        Iap2Endpoint ep = open(phone);
        phone.synchronize(256);
        assertTrue(ep.guard.link.awaitWritable(2000));
        // The test treats this packet, built with 0x10 and no payload, as a reset: the waiting
        // receive must fail with a TransportException that mentions the reset, and the link must
        // close.
        phone.send(IphoneLinkSide.packet(0x10, phone.sequence, phone.accessorySequence, 0, new byte[0]));
        try {
            ep.receive(2000);
            fail("reset ignored");
        } catch (TransportException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("reset"));
        }
        assertFalse(ep.guard.link.isOpen());
    }

    @Test
    public void notWritableBeforeTheDeviceAnswers() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        Iap2Endpoint ep = open(phone);
        // No synchronize call is made, so the device never answers, the link stays unwritable for
        // the whole 100 ms, and no payload limit is learned.
        assertFalse(ep.guard.link.awaitWritable(100));
        assertNull(ep.guard.link.peerControlPayloadLimit);
    }
}

/*
 * Tests Iap2Session.performIdentification while the test thread plays the iPhone. identify runs
 * the blocking identification on a single-thread executor. Meanwhile the test synchronizes the
 * link, sends StartIdentification and reads the accessory's IdentificationInformation answer. It
 * then accepts, rejects or sends something unexpected. params and u16s decode the answer the way
 * the phone would. The Future from identify carries the outcome: null on acceptance, or the thrown
 * exception inside an ExecutionException.
 */
package com.evvelin.xcertplay.transport;

import devices.IphoneLinkSide;
import app.iap2.Iap2Endpoint;
import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class Iap2SessionTest {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Iap2Endpoint endpoint;

    @After
    public void close() {
        executor.shutdownNow();
        if (endpoint != null) endpoint.close();
    }

    /** The accessory identity the iAP2 tests use, with the wireless profile given or none. */
    static Iap2IdentificationConfig config(WifiConfig wireless) {
        return new Iap2IdentificationConfig("CarPlay Bridge", "GaldaLio-01", "DashRelay", "0001", "1.0.0", "1.0", "en",
                "com.example.galdalio", wireless);
    }

    /**
     * The endpoint goes into the field before the task starts, so close() can release it even if
     * identification never finishes.
     */
    private Future<?> identify(IphoneLinkSide phone, Iap2IdentificationConfig config) {
        endpoint = phone.accessoryEndpoint("wired");
        Iap2Session session = new Iap2Session(endpoint);
        return executor.submit(() -> {
            session.performIdentification(config, 5000);
            return null;
        });
    }

    /** Parameters of one message or group, id -> value (last wins), as the iPhone reads them. */
    private static Map<Integer, List<byte[]>> params(byte[] bytes, int from) {
        Map<Integer, List<byte[]>> out = new LinkedHashMap<>();
        int i = from;
        while (i < bytes.length) {
            // Each parameter is a 2-byte big-endian length that counts its own 4-byte header, then
            // a 2-byte id, then the value. For example, bytes 0,8,0,1,a,b,c,d give id 1 with value
            // abcd, and i moves on by 8. Every value of a repeated id is kept in arrival order.
            int len = ((bytes[i] & 0xFF) << 8) | (bytes[i + 1] & 0xFF);
            int id = ((bytes[i + 2] & 0xFF) << 8) | (bytes[i + 3] & 0xFF);
            byte[] value = java.util.Arrays.copyOfRange(bytes, i + 4, i + len);
            out.computeIfAbsent(id, k -> new ArrayList<>()).add(value);
            i += len;
        }
        return out;
    }

    private static List<Integer> u16s(byte[] value) {
        List<Integer> ids = new ArrayList<>();
        // Reads the value as consecutive big-endian 16-bit numbers; for example,
        // 0x1D,0x00,0x1D,0x02 gives [0x1D00, 0x1D02].
        for (int i = 0; i < value.length; i += 2) ids.add(((value[i] & 0xFF) << 8) | (value[i + 1] & 0xFF));
        return ids;
    }

    /** Sends StartIdentification and reads the IdentificationInformation message the accessory answers with. */
    private static byte[] requestIdentification(IphoneLinkSide phone) throws Exception {
        phone.sendControl(IphoneLinkSide.csm(0x1D00, new byte[0]));
        // These 6 bytes are the header. Byte 0 must be 0x40, bytes 2-3 give the total length
        // including the header, and bytes 4-5 give the message id. The rest is read only when the
        // length exceeds 6.
        byte[] head = phone.receiveControl(6);
        int length = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
        byte[] message = new byte[length];
        System.arraycopy(head, 0, message, 0, head.length);
        if (length > head.length) {
            byte[] rest = phone.receiveControl(length - head.length);
            System.arraycopy(rest, 0, message, head.length, rest.length);
        }
        assertEquals(0x40, message[0]);
        assertEquals(0x1D01, ((message[4] & 0xFF) << 8) | (message[5] & 0xFF));
        return message;
    }

    @Test
    public void wiredIdentificationIsAnsweredAndAccepted() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        Future<?> done = identify(phone, config(null));
        phone.synchronize(128);
        // Parsing starts at offset 6 to skip the message header.
        Map<Integer, List<byte[]>> info = params(requestIdentification(phone), 6);
        // Strings go out NUL-terminated, so every expected text ends in \0.
        assertEquals("CarPlay Bridge\0", new String(info.get(0).get(0), StandardCharsets.UTF_8));
        List<Integer> sent = u16s(info.get(6).get(0));
        // With no wireless profile, 44547 is in the id list of parameter 6 and 22275 is not; the
        // wireless test expects the reverse.
        assertTrue(sent.contains(44547));
        assertFalse(sent.contains(22275));
        assertEquals(2, info.get(8).get(0)[0]);
        // Wired: the USB host transport group, no Bluetooth/Wi-Fi groups.
        assertTrue(info.containsKey(16));
        assertFalse(info.containsKey(17));
        // Group 16 is itself a parameter list, so params runs again on its value from offset 0;
        // group 10 below is read the same way.
        Map<Integer, List<byte[]>> transport = params(info.get(16).get(0), 0);
        assertEquals("USBHostTransport\0", new String(transport.get(1).get(0), StandardCharsets.UTF_8));
        assertEquals("com.example.galdalio\0", new String(params(info.get(10).get(0), 0).get(1).get(0), StandardCharsets.UTF_8));

        phone.sendControl(IphoneLinkSide.csm(0x1D02, new byte[0]));
        // Sending 0x1D02 lets performIdentification return, so the task completes with null within
        // 5 seconds.
        assertNull(done.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void wirelessProfileCarriesBluetoothAndSsidGroups() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        Future<?> done = identify(phone, config(new WifiConfig("AA:BB:CC:01:02:03", "GaldaLio-AP")));
        phone.synchronize(4096);
        Map<Integer, List<byte[]>> info = params(requestIdentification(phone), 6);
        List<Integer> sent = u16s(info.get(6).get(0));
        assertFalse(sent.contains(44547));
        // Here 22275 must be the last id in the list, not merely present, and parameter 8 starts
        // with 0 where the wired test expects 2.
        assertEquals(Integer.valueOf(22275), sent.get(sent.size() - 1));
        assertTrue(u16s(info.get(7).get(0)).contains(22274));
        assertEquals(0, info.get(8).get(0)[0]);
        assertFalse(info.containsKey(16));
        // Parameter 3 of group 17 carries the MAC from WifiConfig as 6 raw bytes, so the text
        // "AA:..." gives a first byte of 0xAA.
        byte[] mac = params(info.get(17).get(0), 0).get(3).get(0);
        assertEquals(6, mac.length);
        assertEquals((byte) 0xAA, mac[0]);
        assertEquals("GaldaLio-AP\0", new String(params(info.get(24).get(0), 0).get(1).get(0), StandardCharsets.UTF_8));
        phone.sendControl(IphoneLinkSide.csm(0x1D02, new byte[0]));
        assertNull(done.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void rejectionListsTheRejectedParameters() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        Future<?> done = identify(phone, config(null));
        phone.synchronize(256);
        requestIdentification(phone);
        // IdentificationRejected naming parameters 9 and 6 (empty values).
        phone.sendControl(IphoneLinkSide.csm(0x1D03, new byte[]{0, 4, 0, 9, 0, 4, 0, 6}));
        // Each rejected entry is 4 bytes: length 4 (a header with no value) and an id, 9 and then
        // 6. The expected text lists them in ascending order as four-digit hex.
        try {
            done.get(5, TimeUnit.SECONDS);
            fail("rejection ignored");
        } catch (java.util.concurrent.ExecutionException e) {
            // ExecutionException wraps whatever the task threw, so the check is on its cause.
            assertTrue(e.getCause() instanceof Iap2ProtocolException);
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("[0x0006, 0x0009]"));
        }
    }

    @Test
    public void unexpectedMessageIsReportedInHex() throws Exception {
        IphoneLinkSide phone = new IphoneLinkSide();
        Future<?> done = identify(phone, config(null));
        phone.synchronize(256);
        // The phone sends the accessory's own message id before any StartIdentification; the
        // failure text must end with that id in lowercase hex.
        phone.sendControl(IphoneLinkSide.csm(0x1D01, new byte[0]));
        try {
            done.get(5, TimeUnit.SECONDS);
            fail("unexpected message ignored");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().endsWith("0x1d01"));
        }
    }
}

/*
 * Checks how Iap2CarPlayCodec reads an iPhone's CarPlay availability update and builds the
 * configuration frame it sends back. Test input and output are built and taken apart with
 * IphoneLinkSide's param, concat and params helpers, so each assertion names a parameter by its
 * number within a group.
 */
package app.iap2;

import devices.IphoneLinkSide;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import static devices.IphoneLinkSide.param;
import static devices.IphoneLinkSide.concat;
import static devices.IphoneLinkSide.params;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class Iap2CarPlayCodecTest {
    @Test
    public void parsesTheIphonesAvailabilityUpdate() throws Exception {
        // As an iPhone sends it: wired available with its identifier, wireless not available.
        byte[] update = concat(
                param(0, concat(param(0, new byte[]{1}), param(1, "USB-1\0".getBytes(StandardCharsets.UTF_8)))),
                param(1, param(0, new byte[]{0})));
        Iap2CarPlayAvailability availability = Iap2CarPlayCodec.parse(update);
        assertEquals(Boolean.TRUE, availability.wired.available);
        // The identifier comes back without its NUL ending.
        assertEquals("USB-1", availability.wired.identifier);
        assertEquals(Boolean.FALSE, availability.wireless.available);
        // A group or parameter that is absent from the update parses to null, not to an empty
        // value.
        assertNull(availability.wireless.identifier);
        assertNull(availability.themeAssets);
    }

    @Test
    public void availabilityOtherThanZeroOrOneIsRefused() {
        try {
            // Inside the wired group, the availability byte is 2.
            Iap2CarPlayCodec.parse(param(0, param(0, new byte[]{2})));
            fail("2 accepted");
        } catch (Iap2Exception e) {
            assertEquals("wired availability must be 0 or 1, got 2", e.getMessage());
        }
    }

    @Test
    public void announcementCarriesAddressesWirelessNetworkAndPort() throws Exception {
        Iap2WirelessSessionParameters wifi = new Iap2WirelessSessionParameters("GaldaLio-AP", "secret-pass", 6,
                Collections.singletonList("192.168.49.1"), 2);
        Iap2Frame frame = Iap2CarPlayCodec.buildConfig("PUBKEY", "320.17", Collections.singletonList("fe80::1"), wifi, "GaldaLio-01", 0);
        Map<Integer, byte[]> p = params(frame.getPayload(), 0);
        assertEquals("fe80::1\0", new String(params(p.get(0), 0).get(0), StandardCharsets.UTF_8));
        Map<Integer, byte[]> w = params(p.get(1), 0);
        assertEquals("GaldaLio-AP\0", new String(w.get(0), StandardCharsets.UTF_8));
        assertEquals("secret-pass\0", new String(w.get(1), StandardCharsets.UTF_8));
        assertArrayEquals(new byte[]{6}, w.get(2));
        assertArrayEquals(new byte[]{2}, w.get(4));
        // The bytes 0x1B58 read big-endian give 7000, which no argument of buildConfig supplies.
        assertArrayEquals(new byte[]{0, 0, 0x1B, 0x58}, p.get(2));
        assertEquals("GaldaLio-01\0", new String(p.get(3), StandardCharsets.UTF_8));
        assertEquals("PUBKEY\0", new String(p.get(4), StandardCharsets.UTF_8));
    }

    @Test
    public void defaultMaskLeavesOutAddressesAndWireless() throws Exception {
        Iap2WirelessSessionParameters wifi = new Iap2WirelessSessionParameters("A", "B", 1, Collections.singletonList("x"), 0);
        // The last argument is 0x28, with bits 3 and 5 set, and the name argument is null.
        Iap2Frame frame = Iap2CarPlayCodec.buildConfig("PUBKEY", "1.0", Collections.singletonList("fe80::1"), wifi, null, 0x28);
        Map<Integer, byte[]> p = params(frame.getPayload(), 0);
        // With this mask, parameters 0, 1 and 3 are left out, though the previous test's mask of 0
        // kept them.
        assertFalse(p.containsKey(0));
        assertFalse(p.containsKey(1));
        assertFalse(p.containsKey(3));
        assertTrue(p.containsKey(5));
    }
}

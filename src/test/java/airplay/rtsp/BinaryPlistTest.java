/*
 * The binary property list codec that carries AirPlay message bodies.
 */
package airplay.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Each test encodes with BinaryPlist.encode and decodes the bytes straight back, so a failure can
 * come from either direction of the codec.
 */
public class BinaryPlistTest {
    @Test
    public void roundTripKeepsTheRarerTypesAndOrder() throws IOException {
        // LinkedHashMap keeps insertion order, and the key-by-key comparison below needs the
        // decoded map to return the keys in that same order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("big", 5_000_000_000L);
        // Integers come back as Long, so -2 is checked as -2L; 5_000_000_000L is above the 32-bit
        // range and needs a wider integer field.
        map.put("negative", -2);
        map.put("ratio", 0.5);
        map.put("list", List.of("a", 1L));
        // A null value must survive as a key that is still present, since "none" is in the key
        // list compared below, and it decodes to null.
        map.put("none", null);
        // Text beyond ASCII must come back unchanged, character for character.
        map.put("name", "车机 CarPlay");
        Map<?, ?> back = (Map<?, ?>) BinaryPlist.decode(BinaryPlist.encode(map));
        assertEquals(new ArrayList<>(map.keySet()), new ArrayList<>(back.keySet()));
        assertEquals(5_000_000_000L, back.get("big"));
        assertEquals(-2L, back.get("negative"));
        assertEquals(0.5, back.get("ratio"));
        assertEquals(List.of("a", 1L), back.get("list"));
        assertNull(back.get("none"));
        assertEquals("车机 CarPlay", back.get("name"));
    }

    @Test
    public void largeObjectsUseWiderReferencesAndLengths() throws IOException {
        // 400 list entries need more than 255 object references, and a 70,000-byte blob is longer
        // than 65,535, so counts, references and lengths cannot all fit in narrow fields.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            items.add("item-" + i);
        }
        byte[] blob = new byte[70_000];
        // Only the last byte is non-zero, so a blob cut short or shifted at its end fails the
        // check on that byte.
        blob[69_999] = 7;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("items", items);
        map.put("blob", blob);
        Map<?, ?> back = (Map<?, ?>) BinaryPlist.decode(BinaryPlist.encode(map));
        assertEquals(items, back.get("items"));
        assertEquals(7, ((byte[]) back.get("blob"))[69_999]);
    }

    @Test
    public void somethingElseIsRefused() {
        try {
            // XML text must be refused with an IOException whose message mentions "plist";
            // reaching the AssertionError means it was decoded.
            BinaryPlist.decode("<?xml version=\"1.0\"?><plist></plist>".getBytes());
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("plist"));
            return;
        }
        throw new AssertionError("text accepted as a binary plist");
    }
}

/*
 * Parses JSON objects with JsonReader and checks the resulting types: integers come back as Long,
 * fractions and exponents as Double, nested objects as LinkedHashMap, and arrays as lists. Key
 * order follows the input, a repeated key keeps its last value, and malformed input throws
 * IllegalArgumentException.
 */
package app.carplay.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

public class JsonReaderTest {
    @Test
    public void parsesAnObjectWithEveryValueKind() {
        LinkedHashMap map = new JsonReader(" {\"ok\": true, \"width\": 1280, \"scale\": 1.5e0, \"name\": \"Drip\\n\\u00e9\", "
                + "\"none\": null, \"list\": [1, \"a\", false], \"inner\": {\"x\": -2}} ").parseObject();
        assertEquals(Boolean.TRUE, map.get("ok"));
        // 1280 has no fraction or exponent, so it compares equal only to a Long, never to an
        // Integer.
        assertEquals(1280L, map.get("width"));
        // The exponent in 1.5e0 is enough to make the value a Double, 1.5.
        assertEquals(1.5, map.get("scale"));
        assertEquals("Drip\n\u00e9", map.get("name"));
        assertTrue(map.containsKey("none"));
        assertNull(map.get("none"));
        assertEquals(Arrays.asList(1L, "a", false), map.get("list"));
        assertEquals(-2L, ((LinkedHashMap) map.get("inner")).get("x"));
        // Copying the keys into a list pins their order to the input order: ok, width, scale,
        // name, none, list, inner.
        assertEquals(Arrays.asList("ok", "width", "scale", "name", "none", "list", "inner"), new java.util.ArrayList<>(map.keySet()));
    }

    @Test
    public void repeatedKeyKeepsTheLastValue() {
        assertEquals(2L, new JsonReader("{\"a\":1,\"a\":2}").parseObject().get("a"));
        assertTrue(new JsonReader("{ }").parseObject().isEmpty());
    }

    @Test
    public void malformedInputIsRefused() {
        // The cases are a top-level array, a missing closing brace, a missing colon, trailing
        // text, a misspelt literal, an unknown escape and an unclosed string.
        for (String bad : List.of("[1]", "{\"a\":1", "{\"a\" 1}", "{\"a\":1} x", "{\"a\":tru}", "{\"a\":\"\\q\"}", "{\"a\":\"open}")) {
            try {
                new JsonReader(bad).parseObject();
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}

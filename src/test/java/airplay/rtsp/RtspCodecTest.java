/*
 * Tests pin down how RtspCodec frames RTSP on a byte stream. parseMessages turns a buffer into
 * every complete HttpRequest it holds plus a remainder, which the caller must prefix to the next
 * bytes read; a message without its full head or full body stays in that remainder. Header names
 * are looked up in lower case and values are trimmed, and missing request-line parts take
 * defaults. encodeResponse writes the status line, the given headers, an echoed CSeq and a
 * Content-Length computed from the body.
 */
package airplay.rtsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class RtspCodecTest {
    /**
     * UTF-8 on both sides, so expected and parsed bytes match exactly.
     */
    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void parsesRequestLineHeadersAndBody() {
        // The value "  bar " is stored trimmed and names are keyed in lower case, which is why the
        // lookups below use "cseq" and "x-apple-foo".
        ParsedMessages parsed = RtspCodec.parseMessages(bytes(
                "SETUP rtsp://10.0.0.2/1 RTSP/1.0\r\nCSeq: 3\r\nContent-Length: 4\r\nX-Apple-Foo:  bar \r\n\r\nbody"));

        assertEquals(1, parsed.messages.size());
        HttpRequest request = parsed.messages.get(0);
        assertEquals("SETUP", request.method);
        assertEquals("rtsp://10.0.0.2/1", request.path);
        assertEquals("RTSP/1.0", request.protocol);
        assertEquals("3", request.headers.get("cseq"));
        assertEquals("bar", request.headers.get("x-apple-foo"));
        assertArrayEquals(bytes("body"), request.body);
        // Every byte belonged to the one message, so nothing is left over.
        assertEquals(0, parsed.remainder.length);
    }

    @Test
    public void incompleteMessageStaysInRemainderUntilTheRestArrives() {
        // Content-Length says 6 but only 3 body bytes are present, so no message is returned and
        // the whole input, head included, comes back as remainder.
        byte[] head = bytes("POST /pair-setup RTSP/1.0\r\nContent-Length: 6\r\n\r\nabc");
        ParsedMessages first = RtspCodec.parseMessages(head);
        assertTrue(first.messages.isEmpty());
        assertArrayEquals(head, first.remainder);

        // Appending the new bytes after the remainder and parsing again is the caller's part; this
        // builds that buffer by hand.
        byte[] more = new byte[first.remainder.length + 3];
        System.arraycopy(first.remainder, 0, more, 0, first.remainder.length);
        System.arraycopy(bytes("def"), 0, more, first.remainder.length, 3);
        ParsedMessages second = RtspCodec.parseMessages(more);
        assertEquals(1, second.messages.size());
        assertArrayEquals(bytes("abcdef"), second.messages.get(0).body);
    }

    @Test
    public void parsesSeveralMessagesInOrderAndKeepsAPartialHeader() {
        // "TEARDOWN" has no blank line ending its head, so it stays in the remainder while the two
        // complete messages come back in arrival order.
        ParsedMessages parsed = RtspCodec.parseMessages(bytes(
                "GET /info RTSP/1.0\r\nCSeq: 1\r\n\r\nOPTIONS * RTSP/1.0\r\nCSeq: 2\r\n\r\nTEARDOWN"));
        assertEquals(2, parsed.messages.size());
        assertEquals("/info", parsed.messages.get(0).path);
        assertEquals("OPTIONS", parsed.messages.get(1).method);
        assertEquals("2", parsed.messages.get(1).headers.get("cseq"));
        assertArrayEquals(bytes("TEARDOWN"), parsed.remainder);
    }

    @Test
    public void headerWithoutColonIsIgnoredAndMissingPartsTakeDefaults() {
        // A one-word request line gives path "" and protocol "RTSP/1.0"; the line without a colon
        // is skipped, and the unparsable Content-Length is kept as the one header but read as a
        // zero-length body.
        ParsedMessages parsed = RtspCodec.parseMessages(bytes("RECORD\r\nnot a header\r\nContent-Length: x\r\n\r\n"));
        HttpRequest request = parsed.messages.get(0);
        assertEquals("RECORD", request.method);
        assertEquals("", request.path);
        assertEquals("RTSP/1.0", request.protocol);
        assertEquals(1, request.headers.size());
        assertEquals(0, request.body.length);
    }

    @Test
    public void encodesStatusLineEchoedCSeqAndContentLength() {
        HttpRequest request = RtspCodec.parseMessages(bytes("GET /info RTSP/1.0\r\nCSeq: 7\r\n\r\n")).messages.get(0);
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", "application/x-apple-binary-plist");
        headers.put("Content-Length", "999");
        // The body is 2 bytes, so the written Content-Length is 2, not the 999 given, and CSeq 7
        // from the request is appended after the given headers.
        byte[] encoded = RtspCodec.encodeResponse(request, new HttpResponse(200, headers, bytes("xy")));

        assertEquals("RTSP/1.0 200 OK\r\nContent-Type: application/x-apple-binary-plist\r\nContent-Length: 2\r\nCSeq: 7\r\n\r\nxy",
                new String(encoded, StandardCharsets.UTF_8));
        // The caller's map still holds 999, so encoding does not write into the headers it is
        // given.
        assertEquals("999", headers.get("Content-Length"));
    }

    @Test
    public void statusWithoutPhraseSaysOkAndNoStatusMeans200() {
        // This request has no CSeq header, so none is echoed in the responses built from it.
        HttpRequest request = new HttpRequest("GET", "/", "RTSP/1.0", new LinkedHashMap<>(), new byte[0]);
        // A status with no phrase of its own, such as 403, is written with "OK"; 470 has its own
        // phrase, and a null status is written as 200.
        String forbidden = new String(RtspCodec.encodeResponse(request, HttpResponse.empty(403)), StandardCharsets.UTF_8);
        assertTrue(forbidden.startsWith("RTSP/1.0 403 OK\r\n"));
        assertFalse(forbidden.contains("CSeq"));
        String noStatus = new String(RtspCodec.encodeResponse(request, new HttpResponse(null, new LinkedHashMap<>(), new byte[0])), StandardCharsets.UTF_8);
        assertTrue(noStatus.startsWith("RTSP/1.0 200 OK\r\n"));
        String auth = new String(RtspCodec.encodeResponse(request, HttpResponse.empty(470)), StandardCharsets.UTF_8);
        assertTrue(auth.startsWith("RTSP/1.0 470 Connection Authorization Required\r\n"));
    }
}

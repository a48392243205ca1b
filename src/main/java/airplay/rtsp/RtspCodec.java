/*
 * Splits a byte buffer into RTSP request messages and serialises responses back to bytes.
 * parseMessages scans for the blank-line terminator, reads the request line and headers, then
 * takes a body of Content-Length bytes. It returns the complete messages together with the
 * unconsumed tail, so a caller can append more input to that tail and parse again. encodeResponse
 * relies on the lowercase header keys produced by parseMessages when it echoes the request's CSeq.
 */
package airplay.rtsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class RtspCodec {

    /** Header/body separator: CRLF CRLF. */
    public static final byte[] HEADER_TERMINATOR = "\r\n\r\n".getBytes(Charsets.UTF_8);

    /** Reason phrases for the status codes used in responses. */
    public static final Object STATUS_REASONS = MapsKt.mapOf(new Pair[]{
            new Pair(200, "OK"),
            new Pair(400, "Bad Request"),
            new Pair(404, "Not Found"),
            new Pair(470, "Connection Authorization Required"),
            new Pair(500, "Internal Server Error")});

    public static byte[] encodeResponse(HttpRequest request, HttpResponse response) {
        // A response with no status is sent as 200.
        int status = response.status != null ? response.status : 200;
        String reason = (String) ((Map<?, ?>) STATUS_REASONS).get(status);
        // Codes missing from STATUS_REASONS still get the phrase "OK", so a 403 would go out as
        // "403 OK".
        if (reason == null) reason = "OK";
        // Headers are copied into an insertion-ordered map, so the CSeq and Content-Length added
        // below do not change response.headers.
        Map<String, String> outHeaders = new java.util.LinkedHashMap<>(response.headers);
        // parseMessages stores header keys in lowercase, so the lookup uses "cseq"; the value is
        // echoed back as "CSeq".
        String cseq = (String) request.headers.get("cseq");
        if (cseq != null) outHeaders.put("CSeq", cseq);
        byte[] body = response.body;
        // This always overwrites any "Content-Length" entry in response.headers, so the header
        // matches the body actually sent.
        outHeaders.put("Content-Length", String.valueOf(body.length));

        StringBuilder sb = new StringBuilder();
        // The status line reuses the request's protocol, for example "RTSP/1.0 200 OK".
        sb.append(request.protocol).append(' ').append(status).append(' ').append(reason).append("\r\n");
        for (Map.Entry<String, String> entry : outHeaders.entrySet()) sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
        // The empty line ends the header block, as HEADER_TERMINATOR expects on the receiving
        // side.
        sb.append("\r\n");

        byte[] headers = sb.toString().getBytes(Charsets.UTF_8);
        return ArraysKt.plus(headers, body);
    }


    public static ParsedMessages parseMessages(byte[] bytes) {
        List<HttpRequest> messages = new ArrayList<>();
        int offset = 0;
        while (offset < bytes.length) {
            int headersEnd = indexOf(bytes, HEADER_TERMINATOR, offset);
            // With no terminator the header block is incomplete, so the loop stops and the bytes
            // from offset onward become the remainder.
            if (headersEnd < 0) break;
            List<String> lines = StringsKt.split(new String(bytes, offset, headersEnd - offset, Charsets.UTF_8), new String[]{"\r\n"}, false, 0);
            // A message with no lines is skipped by jumping past its terminator.
            if (lines.isEmpty()) { offset = headersEnd + HEADER_TERMINATOR.length; continue; }

            List<String> request = StringsKt.split((CharSequence) CollectionsKt.first(lines), new String[]{" "}, false, 0);
            Map<String, String> headers = new HashMap<>();
            for (String line : (List<String>) CollectionsKt.drop(lines, 1)) {
                int colon = StringsKt.indexOf(line, ':', 0, false);
                // Header lines without a colon are ignored.
                if (colon == -1) continue;
                // Keys are lowercased with Locale.ROOT so lookups are independent of the locale; a
                // repeated header keeps its last value.
                String key = StringsKt.trim(line.substring(0, colon)).toString().toLowerCase(Locale.ROOT);
                String value = StringsKt.trim(line.substring(colon + 1)).toString();
                headers.put(key, value);
            }

            int bodyStart = headersEnd + HEADER_TERMINATOR.length;
            String lengthHeader = headers.get("content-length");
            Integer parsedLength = lengthHeader != null ? StringsKt.toIntOrNull(lengthHeader) : null;
            // A missing or unparsable Content-Length means an empty body.
            int contentLength = parsedLength != null ? parsedLength : 0;
            if (contentLength < 0) contentLength = 0;
            int bodyEnd = bodyStart + contentLength;
            // If the body has not fully arrived, offset is not advanced, so the whole message
            // stays in the remainder for the next call.
            if (bodyEnd > bytes.length) break;

            String method = request.get(0);
            // A request line without a path or protocol defaults to "" and "RTSP/1.0".
            String path = request.size() > 1 ? request.get(1) : "";
            String protocol = request.size() > 2 ? request.get(2) : "RTSP/1.0";
            byte[] body = ArraysKt.copyOfRange(bytes, bodyStart, bodyEnd);
            messages.add(new HttpRequest(method, path, protocol, headers, body));
            // Advancing to bodyEnd lets several messages in one buffer be parsed in order.
            offset = bodyEnd;
        }
        // The remainder is built from offset to bytes.length and is empty when every message was
        // complete.
        return new ParsedMessages(messages, ArraysKt.copyOfRange(bytes, offset, bytes.length));
    }

    /** Index of the first occurrence of pattern in bytes at or after from, or -1 if there is none. */
    private static int indexOf(byte[] bytes, byte[] pattern, int from) {
        // An empty pattern matches at the start position.
        if (pattern.length == 0) return from;
        // last is the highest start at which the pattern still fits; for example, 10 bytes and a
        // 4-byte pattern give 6. If from is past last, the result is -1.
        int last = bytes.length - pattern.length;
        for (int start = from; start <= last; start++) {
            boolean match = true;
            for (int k = 0; k < pattern.length; k++) {
                if (bytes[start + k] != pattern[k]) {
                    match = false;
                    break;
                }
            }
            if (match) return start;
        }
        return -1;
    }

}

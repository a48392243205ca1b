/*
 * A response for RtspCodec.encodeResponse: status (null is sent as 200), extra headers and body.
 */
package airplay.rtsp;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpResponse {
    public final Integer status;
    public final Map<String, String> headers;
    public final byte[] body;

    public HttpResponse(Integer status, Map<String, String> headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    /** A response with the given status and no body. */
    public static HttpResponse empty(int status) {
        return new HttpResponse(status, new LinkedHashMap<>(), new byte[0]);
    }

    /** A response carrying body under the given content type. */
    public static HttpResponse of(int status, String contentType, byte[] body) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", contentType);
        return new HttpResponse(status, headers, body);
    }
}

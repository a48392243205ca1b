/*
 * One RTSP or HTTP request as RtspCodec.parseMessages splits it off the control connection:
 * request line parts, headers under lowercase keys, and the body of Content-Length bytes.
 */
package airplay.rtsp;

import java.util.Map;

public final class HttpRequest {
    public final String method;
    public final String path;
    public final String protocol;
    public final Map<String, String> headers;
    public final byte[] body;

    public HttpRequest(String method, String path, String protocol, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.protocol = protocol;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String toString() {
        return "HttpRequest(" + method + " " + path + " " + protocol + ", bodyBytes=" + body.length + ")";
    }
}

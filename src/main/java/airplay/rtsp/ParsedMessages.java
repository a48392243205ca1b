/*
 * Result of RtspCodec.parseMessages: the complete requests in arrival order and the bytes left
 * over for the next read.
 */
package airplay.rtsp;

import java.util.List;

public final class ParsedMessages {
    public final List<HttpRequest> messages;
    public final byte[] remainder;

    public ParsedMessages(List<HttpRequest> messages, byte[] remainder) {
        this.messages = messages;
        this.remainder = remainder;
    }
}

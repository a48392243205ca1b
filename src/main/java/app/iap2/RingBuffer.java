/*
 * Receive buffer of the control-session decoder (ObjectAdapter variant 10): bytes live in
 * buffer[head, tail). skip drops bytes at head; size tells how many bytes can be written at tail,
 * moving the unread bytes to the front first.
 */
package app.iap2;

public final class RingBuffer {
    // One whole control-session message (at most 65535 bytes) always fits.
    public final byte[] buffer = new byte[65536];
    public int head;
    public int tail;

    public RingBuffer(int start) {
        this.head = start;
        this.tail = start;
    }

    public void skip(int count) {
        if (count < 0 || count > tail - head) {
            throw new IllegalArgumentException("skip " + count + " of " + (tail - head) + " buffered bytes");
        }
        head += count;
        if (head == tail) {
            head = 0;
            tail = 0;
        }
    }

    public int size() {
        if (head > 0) {
            System.arraycopy(buffer, head, buffer, 0, tail - head);
            tail -= head;
            head = 0;
        }
        return buffer.length - tail;
    }
}

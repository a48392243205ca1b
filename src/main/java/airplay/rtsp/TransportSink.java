/*
 * One class plays three roles, picked by the constructor: an Android Paint wrapper, an I2C
 * transport over a Ch341Connection, and a listener for one StreamRegistry stream type. Each field is
 * cast to a different type in each role, so a method only works on an instance built by the
 * matching constructor. In the transport role, transfer builds a command stream, sends it in
 * 32-byte chunks and uses scanStream to learn how many reply bytes each chunk yields. In the
 * listener role, every callback checks under the registry lock that its binding is still the active
 * stream before it acts.
 */
package airplay.rtsp;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Paint;
import android.util.Log;
import androidx.compose.ui.graphics.AndroidPaintWhenMappings;
import androidx.compose.ui.graphics.ColorKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.evvelin.xcertplay.transport.BulkTransport;
import com.evvelin.xcertplay.transport.Ch341Connection;
import com.evvelin.xcertplay.transport.I2cSpeed;
import com.evvelin.xcertplay.transport.InstructionLengths;
import com.evvelin.xcertplay.transport.StreamPacketBuilder;
import com.evvelin.xcertplay.transport.TransportException;
import com.evvelin.xcertplay.transport.TransportFailure;
import com.evvelin.xcertplay.transport.TransportUtil;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

// The fields are shared by the paint, the I2C transport and the stream callback roles of this class.
public final class TransportSink implements CodecCallback, BulkTransport {
    public Object arg1;
    public int intArg;
    public final Object arg0;
    public Object arg2;
    /** Audio role: the AudioTiming that the receive loop anchors. */
    public Object target;

    /**
     * Transport role: arg0 holds the connection, arg1 the bus speed, intArg 1000 as the minimum
     * timeout, and arg2 a fresh object used as the transaction lock.
     */
    public TransportSink(Ch341Connection connection) {
        I2cSpeed i2cSpeed = I2cSpeed.KHZ_100;
        this.arg0 = connection;
        this.arg1 = i2cSpeed;
        this.intArg = 1000;
        this.arg2 = new Object();
    }

    /**
     * Paint role: only arg0 is set. intArg starts at 3, so setBlendMode(3) does nothing.
     */
    public TransportSink(Paint paint) {
        this.arg0 = paint;
        this.intArg = 3;
    }

    /**
     * Listener role: arg1 holds the registry, intArg the stream type, arg0 the binding compared
     * against the active stream, and arg2 the session that is closed on error.
     */
    public TransportSink(int type, Session session, SessionBinding binding, StreamRegistry registry) {
        this.arg1 = registry;
        this.intArg = type;
        this.arg0 = binding;
        this.arg2 = session;
    }

    public TransportSink(StreamConfig source, StreamRegistry registry, int type, AudioFormat audioFormat,
            TransportBase timing) {
        this.arg0 = source;
        this.arg1 = registry;
        this.intArg = type;
        this.arg2 = audioFormat;
        this.target = timing;
    }

    /**
     * Walks the stream from index 1 and stops at the first zero byte. Codes 192–255 add their low
     * six bits to dataBytes, with zero counting as one. Codes 128–191 skip that many following
     * bytes. Codes 96–99, 116 and 117 pass through, and any other code throws. Example: bytes 195
     * then 192 give 3 plus 1, which is four data bytes.
     */
    public static InstructionLengths scanStream(byte[] stream) throws TransportException {
        int i = 1;
        int writtenBytes = 0;
        int dataBytes = 0;
        while (i < stream.length) {
            byte command = stream[i];
            int code = command & 0xff;
            i++;
            if (code == 0) {
                return new InstructionLengths(writtenBytes, dataBytes);
            }
            if (code != 116 && code != 117) {
                if (128 <= code && code < 192) {
                    int count = command & 0x3f;
                    if (count == 0) {
                        count = 1;
                    }
                    if ((command & 0x3f) == 0) {
                        writtenBytes += count;
                    }
                    i += count;
                } else if (192 <= code && code < 256) {
                    int count = command & 0x3f;
                    if (count == 0) {
                        count = 1;
                    }
                    dataBytes += count;
                } else if (96 > code || code >= 100) {
                    TransportUtil.checkRadix(16);
                    String string = Integer.toString(code, 16);
                    throw new TransportException("Unexpected CH341 I2C stream command 0x".concat(string), 0);
                }
            }
            // A skip that runs past the end of the array means the command was cut off.
            if (i > stream.length) {
                throw new TransportException("Truncated CH341 I2C stream command", 0);
            }
        }
        return new InstructionLengths(writtenBytes, dataBytes);
    }

    @Override
    public byte[] transfer(int address, int readLength, byte[] writePayload) throws TransportFailure, TransportException {
        ArrayList singlePacket;
        byte[] packet;
        int size = writePayload.length;
        // Every argument is checked before anything is sent: a 7-bit address, a non-negative read
        // length, at least one direction, and at most 65535 bytes each way.
        if (address < 0 || address >= 128) {
            throw new TransportException("I2C address must be a 7-bit value", 0, false);
        }
        if (readLength < 0) {
            throw new TransportException("Read length must not be negative", 0, false);
        }
        if (size == 0 && readLength == 0) {
            throw new TransportException("I2C transaction must read or write data", 0, false);
        }
        if (size > 65535 || readLength > 65535) {
            throw new TransportException("CH341 transactions support at most 65535 bytes per read or write", 0, false);
        }
        // Short transactions fit into a single stream packet.
        if (readLength > 32 || writePayload.length + 1 > 63) {
            singlePacket = null;
        } else {
            ArrayList commands = new ArrayList(32);
            commands.add((byte) -86);
            if (writePayload.length != 0) {
                commands.add((byte) 116);
                // The address is shifted left one bit; the read phase below sets the low bit.
                addAddressedBytes(commands, (byte) (address << 1), writePayload);
            }
            if (readLength > 0) {
                commands.add((byte) 116);
                addAddressedBytes(commands, (byte) ((address << 1) | 1), new byte[0]);
                if (readLength > 1) {
                    // Reads of two or more bytes get one extra byte that covers all but the last
                    // byte. For readLength 4 that byte is (4 + 191) & 255 = 195, which scanStream
                    // counts as 3, and the -64 that follows counts the final byte.
                    commands.add(Byte.valueOf((byte) ((readLength + 191) & 255)));
                }
                commands.add((byte) -64);
            }
            commands.add((byte) 117);
            commands.add((byte) 0);
            if (commands.size() > 32) {
                commands = null;
            }
            singlePacket = commands;
        }
        if (singlePacket != null) {
            packet = CollectionsKt.toByteArray(singlePacket);
        } else {
            packet = null;
        }
        // Otherwise the commands are spread over several stream packets.
        if (packet == null) {
            StreamPacketBuilder builder = new StreamPacketBuilder();
            if (writePayload.length != 0) {
                builder.addAddressed(writePayload, (byte) (address << 1));
            }
            if (readLength > 0) {
                builder.addAddressed(new byte[0], (byte) ((address << 1) | 1));
                int remaining = readLength;
                // Each full block of 32 reads is a single -32 byte that ends its packet. For
                // readLength 40 that is one block, then 199 for 7 more bytes, then -64 for the
                // last byte.
                while (remaining > 32) {
                    builder.append(new byte[]{-32});
                    builder.flushPacket();
                    remaining -= 32;
                }
                if (remaining > 1) {
                    builder.append(new byte[]{(byte) ((remaining + 191) & 255)});
                }
                builder.append(new byte[]{-64});
            }
            // The two closing bytes must land in the same packet, so a nearly full packet is
            // flushed first.
            if (builder.current.size() + 2 > 32) {
                builder.flushPacket();
            }
            builder.current.add((byte) 117);
            builder.current.add((byte) 0);
            ArrayList packets = builder.packets;
            // The open packet joins the flushed ones, and all of them are concatenated; the send
            // loop later splits this array again every 32 bytes.
            CollectionsKt.addAll(packets, builder.current);
            packet = CollectionsKt.toByteArray(packets);
        }
        // The timeout grows with the transfer size at the configured bus speed.
        int minTimeout = this.intArg;
        long busTime = ((long) writePayload.length + readLength + 8L) * 9000L;
        long frequency = ((I2cSpeed) this.arg1).frequency;
        // Example with a frequency of 100000, writing 10 bytes and reading 4: (22 × 9000 + 99999)
        // / 100000 = 2, plus 1000 gives 1002, which beats the minimum of 1000.
        long timeout = (busTime + frequency - 1L) / frequency + 1000L;
        // The long result is capped at Integer.MAX_VALUE before the int cast, so a very large
        // transfer cannot wrap to a negative timeout.
        int transferTimeout = Math.max(minTimeout, (int) (timeout > Integer.MAX_VALUE ? Integer.MAX_VALUE : timeout));
        byte[] data;
        // Holding the arg2 lock keeps the speed command and all chunks of one transaction
        // together when several threads share this transport.
        synchronized (this.arg2) {
            I2cSpeed i2cSpeed = (I2cSpeed) this.arg1;
            byte[] speedCommand = {-86, (byte) i2cSpeed.code, 0};
            ((Ch341Connection) this.arg0).writeBulk(this.intArg, speedCommand);
            // A pure read waits 5 ms first. If that wait is interrupted, the interrupt flag is set
            // again and a TransportFailure is thrown.
            if (writePayload.length == 0 && readLength > 0) {
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new TransportFailure("Interrupted while holding the I2C bus idle", e);
                }
            }
            ByteArrayOutputStream received = new ByteArrayOutputStream(readLength);
            int end;
            for (int offset = 0; offset < packet.length; offset = end) {
                end = Math.min(offset + 32, packet.length);
                byte[] chunk = ArraysKt.copyOfRange(packet, offset, end);
                ((Ch341Connection) this.arg0).writeBulk(transferTimeout, chunk);
                InstructionLengths lengths = scanStream(chunk);
                int writtenBytes = lengths.writtenBytes;
                int dataBytes = lengths.dataBytes;
                int expected = writtenBytes + dataBytes;
                // A chunk that expects no reply bytes skips the read entirely.
                if (expected > 0) {
                    // When no data bytes are expected, the read timeout is capped at 25.
                    byte[] response = ((Ch341Connection) this.arg0)
                            .readBulk(expected, dataBytes > 0 ? transferTimeout : Math.min(25, transferTimeout), dataBytes == 0);
                    if (response.length < dataBytes) {
                        throw new TransportFailure(null, "CH341 stream packet answered " + response.length
                                + " bytes; expected " + dataBytes + " data bytes");
                    }
                    // The reply holds status bytes followed by the data bytes. Any status byte
                    // with its top bit set is reported as a NACK and aborts the whole transaction.
                    int length = response.length - dataBytes;
                    int statusCount = Math.min(length, response.length);
                    for (int index = 0; index < statusCount; index++) {
                        if ((response[index] & 0x80) != 0) {
                            throw new TransportException("CH341 reported an I2C NACK on byte " + index
                                    + " of this stream packet", 1, false);
                        }
                    }
                    if (dataBytes > 0) {
                        received.write(response, length, dataBytes);
                    }
                }
            }
            data = received.toByteArray();
            // The collected data must match readLength exactly; otherwise the transfer fails even
            // if every chunk succeeded.
            if (data.length != readLength) {
                throw new TransportException("CH341 transaction returned " + data.length
                        + " bytes; expected " + readLength, 0);
            }
        }
        return data;
    }

    @Override
    public void onData(byte[] data) {
        StreamRegistry registry = (StreamRegistry) this.arg1;
        Object lock = registry.lock;
        int type = this.intArg;
        SessionBinding binding = (SessionBinding) this.arg0;
        synchronized (lock) {
            // Data is forwarded only while this binding is still the active stream for its type,
            // so a replaced or removed stream is ignored. Holding the lock keeps the check and the
            // call together against registry changes.
            if (registry.activeStreams.get(type) == binding) {
                registry.listener.onVideoData(type, data);
            }
        }
    }

    @Override
    public void onError(Exception error) throws IOException {
        int type = this.intArg;
        String message;
        // A null error, or one without a message, is logged as peer EOF.
        if (error == null || (message = error.getMessage()) == null) {
            message = "peer EOF";
        }
        Log.w("xcertplay-usb", "screen stream ended type=" + type + " reason=" + message);
        StreamRegistry registry = (StreamRegistry) this.arg1;
        Object lock = registry.lock;
        int streamType = this.intArg;
        SessionBinding binding = (SessionBinding) this.arg0;
        Session session = (Session) this.arg2;
        boolean ended;
        synchronized (lock) {
            // Only the active binding marks its session ended and removes its stream; a stale
            // binding changes nothing.
            if (registry.activeStreams.get(streamType) != binding) {
                ended = false;
            } else {
                registry.endedSessions.add(session);
                registry.removeStream(session, streamType);
                ended = true;
            }
        }
        // The session is closed after the lock is released, and only when this call did the
        // removal.
        if (ended) {
            ((Session) this.arg2).close();
        }
    }

    @Override
    public void onCodecSelected(VideoCodec codec) {
        StreamRegistry registry = (StreamRegistry) this.arg1;
        Object lock = registry.lock;
        int type = this.intArg;
        SessionBinding binding = (SessionBinding) this.arg0;
        synchronized (lock) {
            // Uses the same active-binding check as onData before passing the codec on.
            if (registry.activeStreams.get(type) == binding) {
                registry.listener.onCodecSelected(type, codec);
            }
        }
    }

    @Override
    public void onCodecData(byte[] codecData) {
        StreamRegistry registry = (StreamRegistry) this.arg1;
        Object lock = registry.lock;
        int type = this.intArg;
        SessionBinding binding = (SessionBinding) this.arg0;
        synchronized (lock) {
            // Uses the same check again, so codec data from a stale stream is dropped.
            if (registry.activeStreams.get(type) == binding) {
                registry.listener.onCodecConfig(type, codecData);
            }
        }
    }

    public int getStrokeCap() {
        Paint.Cap strokeCap = ((Paint) this.arg0).getStrokeCap();
        int index;
        if (strokeCap == null) {
            index = -1;
        } else {
            index = AndroidPaintWhenMappings.$SwitchMap$android$graphics$Paint$Style[strokeCap.ordinal()];
        }
        // A null cap becomes -1 and falls through to 0. Table entries 2 and 3 give 1 and 2, and
        // entry 1 or any other value gives 0.
        if (index != 1) {
            if (index == 2) {
                return 1;
            }
            if (index == 3) {
                return 2;
            }
        }
        return 0;
    }

    public int getStrokeJoin() {
        Paint.Join strokeJoin = ((Paint) this.arg0).getStrokeJoin();
        int index;
        if (strokeJoin == null) {
            index = -1;
        } else {
            index = AndroidPaintWhenMappings.$SwitchMap$android$graphics$Paint$Join[strokeJoin.ordinal()];
        }
        // Table entries 2 and 3 give 2 and 1. A null join, entry 1 or any other value gives 0.
        if (index != 1) {
            if (index == 2) {
                return 2;
            }
            if (index == 3) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Audio role: every received datagram passes here; a decrypted one (response set, no error)
     * is counted in target with its arrival time.
     */
    public void onResult(byte[] request, byte[] response, Integer errorCode, Exception error) {
        if (response != null && error == null && this.target instanceof TransportBase) {
            TransportBase timing = (TransportBase) this.target;
            timing.count++;
            timing.timestamp = System.nanoTime();
        }
    }

    public void setAlpha(float alpha) {
        // Alpha is scaled by 255 and rounded half to even, so 0.5 gives 127.5, which rounds to
        // 128.
        int value = (int) (float) Math.rint(alpha * 255.0f);
        ((Paint) this.arg0).setAlpha(value);
    }

    public void setBlendMode(int mode) {
        // An unchanged mode returns early, so the Paint is only touched when the mode really
        // changes.
        if (this.intArg == mode) {
            return;
        }
        this.intArg = mode;
        BlendMode blendMode = ColorKt.toAndroidBlendMode(mode);
        ((Paint) this.arg0).setBlendMode(blendMode);
    }

    public void setColor(long color) {
        // The long color is converted to an int by ColorKt.toArgb before it reaches the Paint.
        int value = ColorKt.toArgb(color);
        ((Paint) this.arg0).setColor(value);
    }

    public void setColorFilter(androidx.compose.ui.graphics.BlendModeColorFilter filter) {
        // The filter object is kept in arg2, and the Paint gets its wrapped
        // BlendModeColorFilter, or null to clear the filter.
        this.arg2 = filter;
        BlendModeColorFilter colorFilter = filter != null ? filter.nativeColorFilter : null;
        ((Paint) this.arg0).setColorFilter(colorFilter);
    }

    public void setStrokeCap(int cap) {
        // 2 maps to SQUARE, 1 to ROUND, and 0 or any other value to BUTT.
        Paint.Cap strokeCap = cap == 2 ? Paint.Cap.SQUARE
                : cap == 1 ? Paint.Cap.ROUND : cap == 0 ? Paint.Cap.BUTT : Paint.Cap.BUTT;
        ((Paint) this.arg0).setStrokeCap(strokeCap);
    }

    public void setStrokeJoin(int join) {
        // 2 maps to BEVEL, 1 to ROUND, and 0 or any other value to MITER.
        Paint.Join strokeJoin = join == 0 ? Paint.Join.MITER
                : join == 2 ? Paint.Join.BEVEL : join == 1 ? Paint.Join.ROUND : Paint.Join.MITER;
        ((Paint) this.arg0).setStrokeJoin(strokeJoin);
    }

    public void setStyle(int style) {
        // Only 1 selects STROKE; every other value gives FILL.
        Paint.Style paintStyle = style == 1 ? Paint.Style.STROKE : Paint.Style.FILL;
        ((Paint) this.arg0).setStyle(paintStyle);
    }

    /**
     * Appends the 8-bit address and each payload byte as a single-byte OUT command (0x80, byte), so
     * the adapter answers one acknowledge status byte for each.
     */
    private static void addAddressedBytes(ArrayList list, byte address, byte[] payload) {
        list.add((byte) 0x80);
        list.add(address);
        for (byte b : payload) {
            list.add((byte) 0x80);
            list.add(b);
        }
    }
}

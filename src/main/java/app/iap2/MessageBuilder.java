/*
 * Builds one iAP2 control-session message (or, nested, one group's parameters). Each parameter is
 * written as a big-endian 16-bit length (4 header bytes included), a 16-bit id and its value;
 * strings are UTF-8 with a trailing NUL. With a schema and strict set, an id the schema doesn't
 * list, or a value of another type, is refused. build() gives the Iap2Frame.
 */
package app.iap2;

import app.iap2.Iap2Frame;
import app.iap2.Iap2MessageType;
import app.iap2.ParameterType;
import kotlin.jvm.functions.Function1;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class MessageBuilder {
    public final Iap2MessageType endpoint;
    // The builder of the enclosing message for a group, else null.
    public final MessageBuilder parent;
    public final List schema;
    public final int messageId;
    public final boolean strict;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public MessageBuilder(Iap2MessageType endpoint, MessageBuilder parent, List schema, boolean strict) {
        this.endpoint = endpoint;
        this.parent = parent;
        this.schema = schema;
        this.messageId = endpoint != null ? endpoint.messageId : -1;
        this.strict = strict;
    }

    // The form Iap2CarPlayCodec uses: the message id given, the schema taken from the endpoint.
    public MessageBuilder(Iap2MessageType endpoint, MessageBuilder parent, int messageId, boolean strict) {
        this.endpoint = endpoint;
        this.parent = parent;
        this.schema = endpoint != null ? endpoint.parameters : null;
        this.messageId = messageId;
        this.strict = strict;
    }

    public void putString(int id, String value) {
        if (value.indexOf('\0') >= 0) {
            throw new IllegalArgumentException("NUL-terminated strings must not contain U+0000");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        byte[] terminated = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, terminated, 0, bytes.length);
        put(id, terminated, ParameterType.STRING);
    }

    // Each value goes as a big-endian 16-bit number (message id lists).
    public void putList(int id, Iterable<Integer> values) {
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        for (Integer value : values) {
            checkRange(value, 0xFFFF, "uint16 list value");
            list.write(value >>> 8);
            list.write(value);
        }
        put(id, list.toByteArray(), ParameterType.UINT16_LIST);
    }

    public void putUInt8(int id, int value) {
        checkRange(value, 0xFF, "uint8 value");
        put(id, new byte[]{(byte) value}, ParameterType.UINT8);
    }

    public void putUInt16(int id, int value) {
        checkRange(value, 0xFFFF, "uint16 value");
        put(id, new byte[]{(byte) (value >>> 8), (byte) value}, ParameterType.UINT16);
    }

    public void putFlag(int id) {
        put(id, new byte[0], ParameterType.NONE);
    }

    public void putBlob(int id, byte[] value) {
        put(id, value, ParameterType.BLOB);
    }

    public void putTyped(int id, byte[] value, ParameterType type) {
        put(id, value, type);
    }

    // The group's parameters are written by fill into a nested builder.
    public void putGroup(int id, Function1 fill) {
        MessageBuilder group = new MessageBuilder(null, this, null, false);
        fill.invoke(group);
        put(id, group.toByteArray(), ParameterType.GROUP);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public Iap2Frame build() {
        if (messageId < 0) {
            throw new IllegalStateException("A parameter group is not a message");
        }
        return new Iap2Frame(messageId, out.toByteArray());
    }

    private void put(int id, byte[] value, ParameterType type) {
        checkRange(id, 0xFFFF, "parameter id");
        if (strict && schema != null) {
            Object expected = id < schema.size() ? schema.get(id) : null;
            if (expected == null) {
                throw new IllegalArgumentException(endpoint + " has no parameter " + id);
            }
            if (expected != type) {
                throw new IllegalArgumentException(endpoint + " parameter " + id + " is " + expected + ", not " + type);
            }
        }
        int length = value.length + 4;
        if (length > 0xFFFF) {
            throw new IllegalArgumentException("parameter " + id + " is too long: " + value.length + " bytes");
        }
        out.write(length >>> 8);
        out.write(length);
        out.write(id >>> 8);
        out.write(id);
        out.write(value, 0, value.length);
    }

    private static void checkRange(int value, int max, String what) {
        if (value < 0 || value > max) {
            throw new IllegalArgumentException(what + " must be in 0.." + max + ", got " + value);
        }
    }
}

/*
 * One parameter of an iAP2 control-session message: its 16-bit id and its value bytes (without
 * the 4-byte length/id header).
 */
package app.iap2;

public final class Iap2Parameter {
    public final int id;
    private final byte[] payload;

    public Iap2Parameter(int id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "Iap2Parameter(id=" + id + ", length=" + payload.length + ")";
    }
}

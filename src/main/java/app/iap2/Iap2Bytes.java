/*
 * Reads the fixed-width unsigned values of iAP2 parameters (big-endian).
 */
package app.iap2;

public final class Iap2Bytes {
    private Iap2Bytes() {
    }

    public static int readUInt8(byte[] value) throws Iap2Exception {
        if (value.length != 1) {
            throw new Iap2Exception("uint8 parameter has " + value.length + " bytes", null);
        }
        return value[0] & 0xFF;
    }
}

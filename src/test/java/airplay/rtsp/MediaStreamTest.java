/*
 * How the screen stream turns the iPhone's codec records and length-prefixed frames into the
 * Annex-B that DashRelay gets.
 */
package airplay.rtsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MediaStreamTest {
    @Test
    public void avcConfigurationBecomesStartCodedParameterSets() {
        // avcC record: version 1, three profile and level bytes, 0xff, then 0xe1 whose low five
        // bits give one SPS of length 2 (0x67 0x42), then one PPS of length 1 (0x68).
        byte[] avcC = {1, 0x42, 0, 0x1f, (byte) 0xff, (byte) 0xe1, 0, 2, 0x67, 0x42, 1, 0, 1, 0x68};
        assertEquals(VideoCodec.H264, MediaStream.detectCodec(avcC));
        // Each parameter set gets the 4-byte start code 0 0 0 1: (4 + 2) + (4 + 1) = 11 bytes.
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0, 0, 1, 0x68}, MediaStream.configToAnnexB(avcC));
    }

    @Test
    public void hevcConfigurationIsRecognisedByItsParameterSetArrays() {
        // Three arrays (VPS, SPS, PPS), each: type, a count of 1, a 1-byte unit with its length.
        byte[] hvcC = new byte[23 + 3 * 6];
        hvcC[0] = 1;
        // Byte 22 of an hvcC record holds the number of parameter-set arrays, here 3, and the
        // arrays begin at offset 23.
        hvcC[22] = 3;
        int offset = 23;
        for (int type = 32; type <= 34; type++) {
            // First array byte: the 0x80 flag plus NAL type 32, 33 or 34; bytes +1..+2 hold the
            // count 1, bytes +3..+4 the length 1, and byte +5 is the type shifted left by one.
            hvcC[offset] = (byte) (0x80 | type);
            hvcC[offset + 2] = 1;
            hvcC[offset + 4] = 1;
            hvcC[offset + 5] = (byte) (type << 1);
            offset += 6;
        }
        assertEquals(VideoCodec.H265, MediaStream.detectCodec(hvcC));
        // Each 1-byte unit gains a 4-byte start code: 3 × (4 + 1) = 15 bytes.
        assertEquals(3 * 5, MediaStream.configToAnnexB(hvcC).length);
    }

    @Test
    public void framesWithSeveralUnitsAreSplitAtTheirLengths() {
        // The 4-byte lengths 2 and 3 are each replaced by a 4-byte start code, so the output keeps
        // the input's 13 bytes.
        byte[] frame = {0, 0, 0, 2, 0x06, 0x05, 0, 0, 0, 3, 0x65, 1, 2};
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x06, 0x05, 0, 0, 0, 1, 0x65, 1, 2}, MediaStream.lengthPrefixedToAnnexB(frame));
    }

    @Test
    public void aFrameWhoseLengthsDoNotFitIsPassedOnAsItIs() {
        // The prefix claims 9 bytes but only 2 follow, so the very same array comes back
        // (assertSame), not a copy.
        byte[] frame = {0, 0, 0, 9, 0x65, 1};
        assertSame(frame, MediaStream.lengthPrefixedToAnnexB(frame));
    }
}

package app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvelin.xcertplay.transport.BulkTransport;
import com.evvelin.xcertplay.transport.TransportException;
import devices.MfiCoprocessor;

import java.util.List;

import org.junit.Test;

/** MFi coprocessor discovery at 0x10 and 0x11 over an I2C bus carrying the stand-in chip. */
public class MfiDiscovererTest {
    /** An I2C bus with one chip: a transaction to another address is not acknowledged. */
    static final class Bus implements BulkTransport {
        final MfiCoprocessor chip;
        /**
         * Counts every call to transfer, including those that end in NACK, because it is raised
         * before the chip is addressed.
         */
        int transfers;

        Bus(MfiCoprocessor chip) {
            this.chip = chip;
        }

        @Override
        public byte[] transfer(int address, int readLength, byte[] payload) throws TransportException {
            transfers++;
            // An empty payload skips the write phase, so a transfer that only reads starts
            // straight with the read address.
            if (payload.length > 0) {
                // Shifting left by one gives the write address on the bus, so 0x10 becomes 0x20
                // and the read address at 308 becomes 0x21.
                if (!chip.start(address << 1)) throw new TransportException("NACK", 1, true);
                for (byte b : payload) chip.write(b);
                chip.stop();
            }
            // When readLength is 0, the call returns an empty array without addressing the chip
            // for a read.
            byte[] data = new byte[readLength];
            if (readLength > 0) {
                if (!chip.start((address << 1) | 1)) throw new TransportException("NACK", 1, true);
                for (int i = 0; i < readLength; i++) data[i] = chip.read();
                chip.stop();
            }
            return data;
        }
    }

    @Test
    public void chipAt0x11IsFoundAfterTheFirstCandidateFails() {
        MfiDiscoveryResult result = new MfiDiscoverer(new Bus(new MfiCoprocessor(0x11))).discover();
        assertEquals(new MfiDiscoveredChip(0x11, 0x22, 0x23, 0x07), result.chip);
        assertEquals(1, result.failures.size());
        MfiDiscoveryFailure failure = (MfiDiscoveryFailure) result.failures.get(0);
        assertEquals(0x10, failure.address7Bit);
        // The TransportException that Bus throws for the NACK arrives wrapped as a
        // TransportFailure.
        assertTrue(failure.error instanceof TransportFailure);
        assertFalse(result.interrupted);
    }

    @Test
    public void chipAt0x10StopsTheSearch() {
        Bus bus = new Bus(new MfiCoprocessor(0x10));
        MfiDiscoveryResult result = new MfiDiscoverer(bus).discover();
        assertEquals(0x10, result.chip.address7Bit);
        assertTrue(result.failures.isEmpty());
        // The search made two transfers in all and stopped at 0x10.
        assertEquals(2, bus.transfers);
    }

    @Test
    public void noChipGivesOneFailurePerAddress() {
        MfiDiscoveryResult result = new MfiDiscoverer(new Bus(new MfiCoprocessor(0x42))).discover();
        assertNull(result.chip);
        assertEquals(2, result.failures.size());
        // describe joins the failures in order as "address: error", separated by "; ".
        assertEquals("0x10: " + ((MfiDiscoveryFailure) result.failures.get(0)).error + "; 0x11: "
            + ((MfiDiscoveryFailure) result.failures.get(1)).error, MfiDiscoverer.describe(result.failures));
    }

    @Test
    public void unknownVersionAndShortAnswerAreReported() {
        // A write gets an empty array, and a read gets the single byte 0x42, which is refused as
        // an InvalidDeviceVersion.
        BulkTransport wrongVersion = (address, readLength, payload) -> readLength == 0 ? new byte[0] : new byte[]{0x42};
        MfiDiscoveryResult result = new MfiDiscoverer(wrongVersion).discover();
        assertNull(result.chip);
        assertEquals(new InvalidDeviceVersion(0x42), ((MfiDiscoveryFailure) result.failures.get(0)).error);

        // A read that wants one byte gets zero bytes, so both addresses fail with
        // UnexpectedResponseLength(1, 0).
        BulkTransport shortAnswer = (address, readLength, payload) -> new byte[0];
        result = new MfiDiscoverer(shortAnswer).discover();
        assertEquals(List.of(new MfiDiscoveryFailure(0x10, new UnexpectedResponseLength(1, 0)),
            new MfiDiscoveryFailure(0x11, new UnexpectedResponseLength(1, 0))), result.failures);
    }

    @Test
    public void interruptionEndsTheSearch() {
        BulkTransport nack = (address, readLength, payload) -> {
            throw new TransportException("NACK", 1, true);
        };
        // The interrupt flag is set before discover runs, and no failure is recorded even though
        // every transfer would NACK.
        Thread.currentThread().interrupt();
        try {
            MfiDiscoveryResult result = new MfiDiscoverer(nack).discover();
            assertTrue(result.interrupted);
            assertNull(result.chip);
            assertTrue(result.failures.isEmpty());
        } finally {
            // Clearing the flag here keeps the interrupt from reaching later tests that run on the
            // same thread.
            Thread.interrupted();
        }
    }
}

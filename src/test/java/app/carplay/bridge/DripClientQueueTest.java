/*
 * DripClient's outgoing queue rules (sendPacket): at 120 entries room is made by dropping the first
 * droppable packet, a droppable newcomer is discarded when nothing can go, otherwise the head goes;
 * and a ping from DashRelay is answered with a pong.
 */
package app.carplay.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DripClientQueueTest {
    /**
     * All six constructor arguments are null; these tests go only through sendPacket,
     * handleMessage and sendFrame.
     */
    private static DripClient client() {
        return new DripClient(null, null, null, null, null, null);
    }

    /**
     * Copies the queue while holding queueLock, so the snapshot is not taken mid-change by code
     * holding that lock.
     */
    private static List<QueuedFrame> queued(DripClient client) {
        List<QueuedFrame> out = new ArrayList<>();
        synchronized (client.queueLock) {
            for (Object o : client.frameQueue) out.add((QueuedFrame) o);
        }
        return out;
    }

    @Test
    public void aFullQueueDropsTheFirstDroppableFrame() {
        DripClient client = client();
        for (int i = 0; i < 120; i++) {
            // Frame 5 is an ordinary (droppable) video frame, the rest are key frames.
            DripClient.sendPacket(client, 3, new byte[]{(byte) i}, i == 5, 8);
        }
        // The 121st packet is not droppable; frame 5 is the only droppable entry, so it goes,
        // frame 0 stays at the head and the newcomer lands at index 119.
        DripClient.sendPacket(client, 7, new byte[]{42}, false, 12);
        List<QueuedFrame> frames = queued(client);
        assertEquals(120, frames.size());
        for (QueuedFrame f : frames) assertFalse(f.type == 3 && f.payload[0] == 5);
        assertEquals(0, frames.get(0).payload[0]);
        assertEquals(7, frames.get(119).type);
    }

    @Test
    public void aDroppableNewcomerIsDiscardedWhenNothingCanGo() {
        DripClient client = client();
        for (int i = 0; i < 120; i++) DripClient.sendPacket(client, 2, new byte[]{(byte) i}, false, 12);
        // The queue is full and holds nothing droppable, so the droppable newcomer is discarded
        // and the queue is left as it was.
        DripClient.sendPacket(client, 3, new byte[]{99}, true, 8);
        List<QueuedFrame> frames = queued(client);
        assertEquals(120, frames.size());
        assertEquals(0, frames.get(0).payload[0]);
        for (QueuedFrame f : frames) assertEquals(2, f.type);
    }

    @Test
    public void otherwiseTheHeadMakesRoom() {
        DripClient client = client();
        for (int i = 0; i < 120; i++) DripClient.sendPacket(client, 2, new byte[]{(byte) i}, false, 12);
        // Same full queue but the newcomer is not droppable, so the head (payload 0) is evicted
        // and payload 1 becomes the new head.
        DripClient.sendPacket(client, 7, new byte[]{99}, false, 12);
        List<QueuedFrame> frames = queued(client);
        assertEquals(120, frames.size());
        assertEquals(1, frames.get(0).payload[0]);
        assertEquals(7, frames.get(119).type);
    }

    @Test
    public void aPingIsAnsweredWithAPong() {
        DripClient client = client();
        // Type 8 with an empty payload is handled as a ping; the reply queued is type 136 with an
        // empty payload.
        client.handleMessage(new Frame(8, DripClient.EMPTY_BYTES));
        List<QueuedFrame> frames = queued(client);
        assertEquals(1, frames.size());
        assertEquals(136, frames.get(0).type);
        assertEquals(0, frames.get(0).payload.length);
    }

    @Test
    public void framesAreOnlyQueuedWhileConnected() {
        DripClient client = client();
        byte[] idr = {0, 0, 0, 1, 0x65, 1, 2, 3};
        // streaming starts false, so nothing is queued until it is set.
        client.sendFrame(1000L, 110, idr);
        assertTrue(queued(client).isEmpty());
        client.streaming.set(true);
        client.sendFrame(1000L, 110, idr);
        List<QueuedFrame> frames = queued(client);
        assertEquals(1, frames.size());
        // An IDR slice is a key frame: not droppable under queue pressure.
        assertFalse(frames.get(0).droppable);
        // The queued payload is 9 bytes longer than the frame passed in: 8 + 9 = 17.
        assertEquals(idr.length + 9, frames.get(0).payload.length);
    }
}

package app.carplay.session;

import com.evvelin.xcertplay.network.CarPlayVpnService;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * CarPlayVpnService with Android's tun device stood in for: under Robolectric
 * VpnService.Builder.establish gets no descriptor from the system's VPN manager (it returns null),
 * so the builder's interface is a packet queue each way. What the service writes to it is in
 * written; what the test puts in toRead is what the service reads, one packet per read.
 */
public class TunVpnService extends CarPlayVpnService {
    public final BlockingQueue<byte[]> written = new LinkedBlockingQueue<>();
    public final BlockingQueue<byte[]> toRead = new LinkedBlockingQueue<>();
    public volatile boolean interfaceClosed;

    @Override
    protected PacketInterface openInterface(Builder builder) {
        interfaceClosed = false;
        return new PacketInterface() {
            @Override
            public int read(byte[] buffer) throws IOException {
                try {
                    while (!interfaceClosed) {
                        byte[] packet = toRead.poll(100, TimeUnit.MILLISECONDS);
                        if (packet != null) {
                            System.arraycopy(packet, 0, buffer, 0, packet.length);
                            return packet.length;
                        }
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new IOException("VPN interface closed");
            }

            @Override
            public void write(byte[] packet, int offset, int length) throws IOException {
                if (interfaceClosed) throw new IOException("VPN interface closed");
                written.add(Arrays.copyOfRange(packet, offset, offset + length));
            }

            @Override
            public void close() {
                interfaceClosed = true;
            }
        };
    }
}

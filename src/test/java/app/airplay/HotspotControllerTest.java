/*
 * Tests HotspotController under Robolectric, with LocalOnlyHotspotShadow playing the system's side
 * of a local-only hotspot. startLocalOnly waits for a callback that is posted to the main looper,
 * so each start runs on a worker thread while the test thread idles that looper. The tests check
 * the HotspotConfig built from manual settings or from the system's configuration, that the
 * multicast lock is held while a hotspot is up and dropped on a system stop, and that a stop
 * reaches the listener only when close did not ask for it.
 */
package app.airplay;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.carplay.session.SecurityType;

import com.evvelin.xcertplay.transport.WifiSecurity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalOnlyHotspotShadow.class)
public class HotspotControllerTest {
    /**
     * Counts calls to the listener given to the controller, that is, the stops it reports as
     * unexpected.
     */
    private final AtomicInteger unexpectedStops = new AtomicInteger();
    private HotspotController hotspot;

    @Before
    public void setUp() {
        // The shadow's fields are static and outlive each test, so they are reset before a new
        // controller is made.
        LocalOnlyHotspotShadow.stops = 0;
        LocalOnlyHotspotShadow.failReason = 0;
        Context context = RuntimeEnvironment.getApplication();
        hotspot = new HotspotController(context, unexpectedStops::incrementAndGet);
    }

    /**
     * Runs the job on a worker while this thread idles the main looper every 5 ms for up to 5
     * seconds, so callbacks the job waits for get delivered.
     */
    private <T> T runWhileLooping(java.util.concurrent.Callable<T> job) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<T> future = executor.submit(job);
            long end = System.currentTimeMillis() + 5000;
            while (!future.isDone() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // An unfinished job gets one more second before TimeoutException; an exception inside
            // the job arrives as ExecutionException, which failureIsReportedWithItsReason checks.
            return future.get(1, TimeUnit.SECONDS);
        } finally {
            // shutdownNow interrupts a job still running so it does not carry over into later
            // tests.
            executor.shutdownNow();
        }
    }

    @Test
    public void manualHotspotIsOpenOnlyWithoutPassphrase() throws Exception {
        // An empty passphrase with OPEN gives security NONE and a null passphrase; WPA2 with a
        // passphrase gives WPA_WPA2 and keeps it, and either way the multicast lock is taken.
        HotspotConfig open = hotspot.manual("GaldaLio", "", SecurityType.OPEN);
        assertEquals(WifiSecurity.NONE, open.security);
        assertNull(open.passphrase);
        HotspotConfig wpa = hotspot.manual("GaldaLio", "12345678", SecurityType.WPA2);
        assertEquals(WifiSecurity.WPA_WPA2, wpa.security);
        assertEquals("12345678", wpa.passphrase);
        assertTrue(hotspot.multicastLock.isHeld());
    }

    @Test
    public void localOnlyHotspotIsDescribedFromTheSystemsConfiguration() throws Exception {
        HotspotConfig config = runWhileLooping(() -> hotspot.startLocalOnly(3000));
        assertEquals("AndroidShare_4821", config.ssid);
        assertEquals("k3v9q2m7x1p4", config.passphrase);
        assertEquals(WifiSecurity.WPA_WPA2, config.security);
        assertTrue(hotspot.multicastLock.isHeld());

        // A stop nobody asked for reaches the listener; the lock goes.
        LocalOnlyHotspotShadow.systemStops();
        // The stop is posted to a handler, so the looper must be idled before the listener can see
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unexpectedStops.get());
        // The lock field is set to null, not just released.
        assertNull(hotspot.multicastLock);
    }

    @Test
    public void closingIsNotAnUnexpectedStop() throws Exception {
        runWhileLooping(() -> hotspot.startLocalOnly(3000));
        // close calls stopLocalOnlyHotspot exactly once, and a system stop after it is not counted
        // as unexpected.
        hotspot.close();
        assertEquals(1, LocalOnlyHotspotShadow.stops);
        LocalOnlyHotspotShadow.systemStops();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unexpectedStops.get());
    }

    @Test
    public void failureIsReportedWithItsReason() throws Exception {
        // Reason 3 makes the shadow post onFailed(3), which the controller turns into an
        // IOException naming that reason.
        LocalOnlyHotspotShadow.failReason = 3;
        try {
            runWhileLooping(() -> hotspot.startLocalOnly(3000));
            fail("failure ignored");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof IOException);
            assertEquals("LocalOnlyHotspot failed: incompatible Wi-Fi mode", e.getCause().getMessage());
        }
    }
}

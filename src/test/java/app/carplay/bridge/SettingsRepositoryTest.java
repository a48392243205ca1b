package app.carplay.bridge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsRepositoryTest {
    /**
     * Only the fields under test vary; the mode, hotspot mode, password and the two flags stay
     * fixed.
     */
    private static BridgeSettings settings(String ssid, String host, int port, int width, int height, int fps) {
        return new BridgeSettings(BridgeMode.WIRELESS, HotspotMode.LOCAL_ONLY_HOTSPOT, ssid, "secret pass", host, port, width, height, fps, true, false);
    }

    @Test
    public void normalizeTrimsTextAndKeepsValuesInRange() {
        // The tab is trimmed along with the spaces, and in-range numbers pass through unchanged.
        BridgeSettings normalized = SettingsRepository.normalize(settings("  Car WiFi \t", " 192.168.49.1 ", 18889, 1120, 896, 60));
        assertEquals("Car WiFi", normalized.manualSsid);
        assertEquals("192.168.49.1", normalized.ingestHost);
        assertEquals(18889, normalized.ingestPort);
        assertEquals(1120, normalized.videoWidth);
        assertEquals(896, normalized.videoHeight);
        assertEquals(60, normalized.videoFps);
    }

    @Test
    public void blankHostBecomesLoopback() {
        assertEquals("127.0.0.1", SettingsRepository.normalize(settings("", "   ", 18889, 1120, 896, 60)).ingestHost);
    }

    @Test
    public void numbersAreClampedToTheirBounds() {
        // Low bounds: port 0 becomes 1, width 100 becomes 320, height 100 becomes 240, and fps 1
        // becomes 15.
        BridgeSettings low = SettingsRepository.normalize(settings("a", "h", 0, 100, 100, 1));
        assertEquals(1, low.ingestPort);
        assertEquals(320, low.videoWidth);
        assertEquals(240, low.videoHeight);
        assertEquals(15, low.videoFps);
        // High bounds: port 70000 becomes 65535, 8000x5000 becomes 3840x2160, and 240 fps becomes
        // 60.
        BridgeSettings high = SettingsRepository.normalize(settings("a", "h", 70000, 8000, 5000, 240));
        assertEquals(65535, high.ingestPort);
        assertEquals(3840, high.videoWidth);
        assertEquals(2160, high.videoHeight);
        assertEquals(60, high.videoFps);
    }
}

/*
 * Tests that P2pController tries Wi-Fi Direct group frequencies in the order 5180, 5745, 2437 MHz
 * and stores the one that worked in the "carplay_wifi_p2p_success" preferences, so that the next
 * start tries it first. P2pGroupShadow plays the radio and logs each frequency asked for. A
 * remembered frequency that is then refused is dropped, and the search goes on from there.
 */
package app.airplay;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {P2pGroupShadow.class, P2pGroupShadow.ChannelShadow.class})
public class P2pControllerTest {
    private Context context;
    private P2pController controller;

    @Before
    public void setUp() {
        // The shadow's lists are static, so they are cleared here or attempts from earlier tests
        // would be counted.
        P2pGroupShadow.clear();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.close();
    }

    // Reads the stored record; the tests check only its leading "frequency|<MHz>|" fields.
    private String confirmed() {
        SharedPreferences prefs = context.getSharedPreferences("carplay_wifi_p2p_success", 0);
        return prefs.getString("confirmed", null);
    }

    private P2pGroupResult start() throws Exception {
        // Each start builds a fresh controller, so anything remembered between starts can only
        // come through the shared preferences.
        if (controller != null) controller.close();
        controller = new P2pController(context, null);
        return controller.start(null, "GaldaLio", 20000);
    }

    @Test
    public void fallsBackAcrossBandsAndRemembersWhatWorked() throws Exception {
        // Both 5 GHz frequencies are refused, as by a radio without 5 GHz.
        P2pGroupShadow.refused.addAll(Arrays.asList(5180, 5745));
        P2pGroupResult group = start();
        assertEquals(Arrays.asList(5180, 5745, 2437), P2pGroupShadow.attempts);
        assertEquals(Integer.valueOf(2437), group.frequencyMHz);
        assertTrue(group.networkName.startsWith("DIRECT-"));
        // The stored record begins with 2437, the frequency that worked; the fields after the
        // prefix are not checked.
        assertTrue(confirmed(), confirmed().startsWith("frequency|2437|2437|1|"));

        // The next start goes straight to the remembered frequency.
        P2pGroupShadow.attempts.clear();
        start();
        assertEquals(Arrays.asList(2437), P2pGroupShadow.attempts);
    }

    @Test
    public void rememberedFrequencyThatIsRefusedIsForgotten() throws Exception {
        // With nothing refused, the first try, 5180, succeeds and is stored.
        start();
        assertTrue(confirmed().startsWith("frequency|5180|"));
        P2pGroupShadow.refused.add(5180);
        P2pGroupShadow.attempts.clear();
        P2pGroupResult group = start();
        // The remembered 5180 is tried first and refused, then the search continues at 5745, which
        // succeeds and replaces the stored record.
        assertEquals(Arrays.asList(5180, 5745), P2pGroupShadow.attempts);
        assertEquals(Integer.valueOf(5745), group.frequencyMHz);
        assertTrue(confirmed().startsWith("frequency|5745|"));
    }
}

/*
 * The start command: runs GaldaLio under Robolectric with its manifest, with the DRIP peer
 * stand-in (stubs/dashrelay/DripPeer) playing DashRelay on this machine's loopback. It launches
 * BridgeMainActivity, plays Android's part (AndroidPart: starts/stops GaldaLioService, answers
 * permission requests and document pickers, delivers broadcasts through the main Looper), gives
 * the car's microphone (Robolectric's AudioRecord) a 1 kHz tone, and
 * prints the screen (texts, fields, buttons with their enabled state) whenever it changes, the
 * app's log, the notification, what the peer receives and what the iPhone stand-in does (IPHONE). Commands come one per line on stdin:
 *
 *   screen                      print the whole screen again
 *   click TEXT                  press the button, chip or switch whose text contains TEXT
 *   type OLD NEW                replace the text of the field that shows OLD (or whose label has OLD) with NEW
 *   pick FILE                   answer the open document picker with FILE
 *   test-identity DIR           write a test P-256 key (accessory.pk8) and certificate (accessory.p7b) to DIR
 *   launch-dashrelay            launch the activity again as DashRelay does (its extras, auto-start)
 *   stop-relay                  send DashRelay's ACTION_STOP_FROM_RELAY broadcast
 *   peer touch|keyframe|params W H FPS|shutdown   let the DRIP peer send a message
 *   restart                     close the activity, restart the app (stored state only) and launch again
 *   plug-iphone | unplug-iphone plug the iPhone stand-in (stubs/devices/Iphone) in on USB, or unplug it
 *   iphone-near | iphone-away   bring it near for wireless CarPlay, or take it away
 *   usb-dialog grant|refuse     how the USB permission dialog is answered from now on (granted at first)
 *   iphone-call | iphone-hangup the iPhone sets up its microphone stream in the session, or tears it down
 *   wait SECONDS                let the app run
 *   quit
 *
 * Not a test: run it with the README's start command (exec:java, test classpath).
 */
package com.dashrelay.galdalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.carplay.bridge.BridgeLogEntry;

import app.airplay.LocalOnlyHotspotShadow;
import app.airplay.P2pGroupShadow;
import app.carplay.session.Ch341ConnectionShadow;
import dashrelay.DripPeer;
import devices.Iphone;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

public final class StartApp {
    private static final String EOF = "\u0000eof";

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
        System.getProperties().put(EOF, input);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    input.add(line);
                }
            } catch (Exception ignored) {
                // End of input.
            }
            input.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = {AndroidPart.UsbDialog.class, Ch341ConnectionShadow.class, LocalOnlyHotspotShadow.class,
        P2pGroupShadow.class, P2pGroupShadow.ChannelShadow.class, AndroidPart.Rfcomm.class})
    public static class Session {
        private final SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss", Locale.US);
        private GaldaLioApp app;
        private AndroidPart android;
        private ActivityController<BridgeMainActivity> controller;
        private DripPeer peer;
        private Iphone iphone;
        private String lastScreen = "";
        private String lastNotification;
        private int eventsShown;
        private long lastLogTime;
        private int lastLogCount;

        @Test
        public void run() throws Exception {
            peer = openPeer();
            peer.setEventSink(line -> System.out.println("DASHRELAY  " + line));
            System.out.println("DASHRELAY  DRIP peer listening on " + peer.getHost() + ":" + peer.getPort());
            app = TestApp.app();
            // The DRIP target DashRelay listens on, stored as a user would have set it.
            app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE).edit()
                    .putString("ingest_host", peer.getHost()).putInt("ingest_port", peer.getPort()).commit();
            TestApp.restart();
            android = new AndroidPart(app);
            iphone = new Iphone(line -> System.out.println("IPHONE     " + line));
            microphoneTone();
            launch(new Intent(app, BridgeMainActivity.class));

            // Read outside the sandbox (main), where System.in is the terminal's.
            @SuppressWarnings("unchecked")
            LinkedBlockingQueue<String> input = (LinkedBlockingQueue<String>) System.getProperties().get(EOF);
            System.out.println("READY      commands: screen | click TEXT | type OLD NEW | pick FILE | test-identity DIR | launch-dashrelay | stop-relay | peer touch|keyframe|params W H FPS|shutdown | restart | plug-iphone | unplug-iphone | iphone-near | iphone-away | usb-dialog grant|refuse | iphone-call | iphone-hangup | wait S | quit");
            while (true) {
                String command = input.poll(100, TimeUnit.MILLISECONDS);
                if (command != null) {
                    if (command.equals(EOF) || command.trim().equals("quit")) {
                        break;
                    }
                    if (!command.trim().isEmpty()) {
                        System.out.println("> " + command);
                        try {
                            handle(command.trim());
                        } catch (Exception e) {
                            System.out.println("ERROR      " + e);
                        }
                    }
                }
                step();
            }
            android.run(activity(), 500);
            report();
            controller.pause().stop().destroy();
            android.run(null, 300);
            report();
            peer.close();
        }

        /** The car's microphone hears a 1 kHz tone (amplitude 8000), read in real time at the recorder's rate and channels. */
        private static void microphoneTone() {
            ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
                long sample;

                @Override
                public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                    int channels = record.getChannelCount();
                    int frames = sizeInBytes / (2 * channels);
                    for (int frame = 0; frame < frames; frame++, sample++) {
                        short value = (short) Math.round(8000 * Math.sin(2 * Math.PI * 1000 * sample / record.getSampleRate()));
                        for (int channel = 0; channel < channels; channel++) {
                            int at = offsetInBytes + (frame * channels + channel) * 2;
                            audioData[at] = (byte) value;
                            audioData[at + 1] = (byte) (value >> 8);
                        }
                    }
                    try {
                        Thread.sleep(frames * 1000L / record.getSampleRate());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return frames * 2 * channels;
                }
            });
        }

        private static DripPeer openPeer() throws Exception {
            try {
                return new DripPeer(18889);
            } catch (java.io.IOException inUse) {
                return new DripPeer(0);
            }
        }

        private BridgeMainActivity activity() {
            return controller == null ? null : controller.get();
        }

        private void launch(Intent intent) {
            controller = Robolectric.buildActivity(BridgeMainActivity.class, intent).setup();
            step();
        }

        private void step() {
            android.pump(activity());
            report();
        }

        private void report() {
            for (; eventsShown < android.events.size(); eventsShown++) {
                System.out.println("ANDROID    " + android.events.get(eventsShown));
            }
            List logs = TestApp.ui().logs;
            int start = 0;
            // Lines newer than the last one shown (the list keeps the latest 150).
            for (int i = logs.size() - 1; i >= 0; i--) {
                BridgeLogEntry entry = (BridgeLogEntry) logs.get(i);
                if (entry.timestampMs < lastLogTime || (entry.timestampMs == lastLogTime && i < lastLogCount)) {
                    start = i + 1;
                    break;
                }
            }
            for (int i = start; i < logs.size(); i++) {
                BridgeLogEntry entry = (BridgeLogEntry) logs.get(i);
                System.out.println("LOG        " + clock.format(new Date(entry.timestampMs)) + " " + (entry.isError ? "E " : "  ") + entry.tag + " " + entry.message);
            }
            if (!logs.isEmpty()) {
                BridgeLogEntry last = (BridgeLogEntry) logs.get(logs.size() - 1);
                lastLogTime = last.timestampMs;
                lastLogCount = logs.size();
            } else {
                lastLogTime = 0;
                lastLogCount = 0;
            }
            String notification = android.notificationText();
            if (notification != null && !notification.equals(lastNotification)) {
                System.out.println("NOTIFY     " + notification);
            }
            lastNotification = notification;
            Activity activity = activity();
            if (activity != null) {
                String screen = ScreenDump.text(activity);
                if (!screen.equals(lastScreen)) {
                    lastScreen = screen;
                    printScreen(screen);
                }
            }
        }

        private static void printScreen(String screen) {
            System.out.println("SCREEN ----------------------------------------------------------");
            for (String line : screen.split("\n")) {
                System.out.println("  " + line);
            }
            System.out.println("-----------------------------------------------------------------");
        }

        private void handle(String command) throws Exception {
            String[] words = command.split("\\s+", 3);
            BridgeMainActivity activity = activity();
            switch (words[0]) {
                case "screen":
                    printScreen(ScreenDump.text(activity));
                    break;
                case "click": {
                    String text = command.substring(6).trim();
                    List<View> views = ScreenDump.find(activity, v -> v instanceof TextView && !(v instanceof EditText)
                            && v.isClickable() && String.valueOf(((TextView) v).getText()).contains(text));
                    if (views.isEmpty()) {
                        // A switch has its label beside it: the switch in the row of that label.
                        for (View label : ScreenDump.find(activity, v -> v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text))) {
                            Object row = label.getParent() == null ? null : label.getParent().getParent();
                            if (row instanceof View) {
                                views.addAll(ScreenDump.find(activity, v -> v instanceof android.widget.Switch && isInside(v, (View) row)));
                            }
                            if (!views.isEmpty()) {
                                break;
                            }
                        }
                    }
                    if (views.isEmpty()) {
                        System.out.println("ERROR      nothing to click shows \"" + text + "\"");
                        break;
                    }
                    View view = views.get(0);
                    if (!view.isEnabled()) {
                        System.out.println("ERROR      \"" + text + "\" is disabled");
                        break;
                    }
                    view.performClick();
                    break;
                }
                case "type": {
                    EditText field = ScreenDump.field(activity, words[1]);
                    if (field == null) {
                        List<View> labelled = ScreenDump.find(activity, v -> v instanceof EditText && String.valueOf(((EditText) v).getHint()).contains(words[1]));
                        field = labelled.isEmpty() ? null : (EditText) labelled.get(0);
                    }
                    if (field == null) {
                        System.out.println("ERROR      no field shows \"" + words[1] + "\"");
                        break;
                    }
                    field.setText(words.length > 2 ? words[2] : "");
                    break;
                }
                case "pick": {
                    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                    if (request == null) {
                        System.out.println("ERROR      no document picker is open");
                        break;
                    }
                    File file = new File(command.substring(5).trim());
                    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
                    break;
                }
                case "test-identity": {
                    File dir = new File(words.length > 1 ? words[1] : ".");
                    dir.mkdirs();
                    MfiTestFiles files = new MfiTestFiles("GaldaLio Test Accessory", 365L * 86_400_000L);
                    MfiTestFiles.write(dir, "accessory.pk8", files.keyPem());
                    MfiTestFiles.write(dir, "accessory.p7b", files.p7b);
                    System.out.println("WROTE      " + new File(dir, "accessory.pk8").getAbsolutePath() + " and accessory.p7b (CN GaldaLio Test Accessory)");
                    break;
                }
                case "launch-dashrelay": {
                    Intent intent = new Intent(app, BridgeMainActivity.class)
                            .putExtra("com.dashrelay.extra.INGEST_HOST", peer.getHost())
                            .putExtra("com.dashrelay.extra.INGEST_PORT", peer.getPort())
                            .putExtra("com.dashrelay.extra.VIDEO_WIDTH", 1280)
                            .putExtra("com.dashrelay.extra.VIDEO_HEIGHT", 720)
                            .putExtra("com.dashrelay.extra.VIDEO_FPS", 30)
                            .putExtra("com.dashrelay.extra.BROWSER_AUDIO", false);
                    controller.newIntent(intent);
                    break;
                }
                case "stop-relay":
                    app.sendBroadcast(new Intent(GaldaLioService.ACTION_STOP_FROM_RELAY));
                    break;
                case "peer":
                    peerCommand(command.substring(5).trim().split("\\s+"));
                    break;
                case "restart":
                    controller.pause().stop().destroy();
                    android.run(null, 200);
                    TestApp.restart();
                    launch(new Intent(app, BridgeMainActivity.class));
                    break;
                case "plug-iphone":
                    android.attach(iphone.plugIn());
                    break;
                case "unplug-iphone":
                    iphone.unplug();
                    android.detach(iphone.usb);
                    break;
                case "iphone-near":
                    android.bringNear(iphone);
                    break;
                case "iphone-away":
                    iphone.takeAway();
                    break;
                case "iphone-call":
                    iphone.call();
                    break;
                case "iphone-hangup":
                    iphone.hangUp();
                    break;
                case "usb-dialog":
                    android.grantUsb = !"refuse".equals(words.length > 1 ? words[1] : "");
                    break;
                case "wait":
                    long millis = (long) (Double.parseDouble(words[1]) * 1000);
                    long end = System.currentTimeMillis() + millis;
                    while (System.currentTimeMillis() < end) {
                        step();
                        Thread.sleep(50);
                    }
                    break;
                default:
                    System.out.println("ERROR      unknown command: " + words[0]);
            }
        }

        private static boolean isInside(View view, View ancestor) {
            for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
                if (p == ancestor) {
                    return true;
                }
            }
            return false;
        }

        private void peerCommand(String[] args) throws Exception {
            switch (args[0]) {
                case "touch":
                    peer.sendTouch(new double[]{0, 0.5, 0.5, 1});
                    break;
                case "keyframe":
                    peer.requestKeyframe();
                    break;
                case "params":
                    peer.sendParams(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), false);
                    break;
                case "shutdown":
                    peer.sendShutdown();
                    break;
                default:
                    System.out.println("ERROR      peer: touch | keyframe | params W H FPS | shutdown");
            }
        }
    }
}

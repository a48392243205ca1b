/*
 * Plays the part of Android around the app under Robolectric: starts GaldaLioService when the app
 * asks for it (startForegroundService), delivers later start commands, destroys it when the app
 * stops it or it stops itself, grants the runtime permissions the activity requests and the VPN consent, and runs the
 * main Looper while the app's background threads (supervisor, import) do their work. Used by the
 * tests and by the start command (StartApp).
 */
package com.dashrelay.galdalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class AndroidPart {
    public final Application app;
    public final List<String> events = new ArrayList<>();
    public ServiceController<GaldaLioService> service;
    private int startId;
    /** Whether a permission request is answered by granting (true) or denying. */
    public boolean grantPermissions = true;

    public AndroidPart(Application app) {
        this.app = app;
    }

    public GaldaLioService service() {
        return service == null ? null : service.get();
    }

    /** Starts the screen as the launcher does and lets it settle. */
    public BridgeMainActivity launch(Intent intent) {
        ActivityController<BridgeMainActivity> controller = Robolectric.buildActivity(BridgeMainActivity.class, intent).setup();
        activities.add(controller);
        pump(controller.get());
        return controller.get();
    }

    /** The end of a test, as the end of the process: the screens close and the service stops. */
    public void finish() {
        for (ActivityController<BridgeMainActivity> controller : activities) {
            controller.pause().stop().destroy();
        }
        activities.clear();
        destroyService("test over");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<ActivityController<BridgeMainActivity>> activities = new ArrayList<>();

    /** One round of Android's work; true when something happened. */
    public boolean pump(Activity activity) {
        boolean acted = false;
        ShadowApplication shadowApp = shadowOf(app);
        Intent started;
        if (activity != null) {
            ShadowActivity shadowActivity = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
            if (request != null && !answered.contains(request)) {
                answered.add(request);
                acted = true;
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    if (grantPermissions) {
                        shadowApp.grantPermissions(request.requestedPermissions[i]);
                    }
                    results[i] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                events.add((grantPermissions ? "permissions granted: " : "permissions denied: ") + String.join(", ", request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // The VPN consent dialog: the user accepts it.
            ShadowActivity.IntentForResult consent = shadowActivity.peekNextStartedActivityForResult();
            if (consent != null && consent.requestCode == BridgeMainActivity.REQUEST_VPN) {
                shadowActivity.getNextStartedActivityForResult();
                acted = true;
                events.add("VPN consent given");
                ShadowVpnService.setPrepareResult(null);
                shadowActivity.receiveResult(consent.intent, Activity.RESULT_OK, null);
            }
        }
        while ((started = shadowApp.getNextStartedService()) != null) {
            acted = true;
            if (service == null) {
                service = Robolectric.buildService(GaldaLioService.class, started).create();
                events.add("service created");
            }
            service.withIntent(started).startCommand(0, ++startId);
            events.add("service started: " + started.getAction());
        }
        Intent stopped;
        while ((stopped = shadowApp.getNextStoppedService()) != null) {
            acted = true;
            destroyService("stopped by the app");
        }
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            acted = true;
            destroyService("stopped itself");
        }
        shadowOf(Looper.getMainLooper()).idle();
        return acted;
    }

    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    private void destroyService(String why) {
        if (service != null) {
            service.destroy();
            service = null;
            events.add("service destroyed (" + why + ")");
        }
    }

    /** Pumps for a while, letting background threads run. */
    public void run(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            pump(activity);
            sleep(15);
        } while (System.currentTimeMillis() < end);
        pump(activity);
    }

    /** Pumps until the condition holds or the time is up; returns the condition. */
    public boolean runUntil(Activity activity, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            pump(activity);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            sleep(15);
        }
    }

    /** The foreground notification's text, or null. */
    public String notificationText() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(GaldaLioService.NOTIFICATION_ID);
        if (notification == null) {
            return null;
        }
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? null : text.toString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Suspendable step that takes a status string and refreshes the foreground notification with it. invoke
 * makes a fresh instance through create, which stores the string in statusText, and then runs
 * invokeSuspend on that instance. invokeSuspend reposts the notification only when Intrinsics.areEqual reports that the new text and
 * lastNotificationText differ.
 */
package app.carplay.bridge;

import android.app.NotificationManager;

import com.dashrelay.galdalio.GaldaLioService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object statusText;
    public final GaldaLioService service;

    public NotificationUpdateAction(GaldaLioService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotificationUpdateAction action = (NotificationUpdateAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotificationUpdateAction action = new NotificationUpdateAction(this.service, continuation);
        action.statusText = obj;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String text = (String) this.statusText;
        ResultKt.throwOnFailure(obj);
        // The text is passed to StringsKt.take together with 120, and its result, not the raw string,
        // is what gets compared, cached and shown.
        String truncatedText = StringsKt.take(text, 120);
        if (!Intrinsics.areEqual(service.lastNotificationText, truncatedText)) {
            service.lastNotificationText = truncatedText;
            NotificationManager notificationManager = service.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                // Reusing the same notification id replaces the existing notification instead of
                // adding another. lastNotificationText is set before the manager lookup, so it
                // changes even when the manager is null.
                notificationManager.notify(GaldaLioService.NOTIFICATION_ID, service.buildNotification(truncatedText));
            }
        }
        return Unit.INSTANCE;
    }
}

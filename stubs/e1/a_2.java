/* Stands in for androidx.core.app.NotificationManagerCompat (R8-renamed): a = the platform NotificationManager. */
package e1;

import android.app.NotificationManager;
import android.content.Context;

public final class a_2 {
    public final NotificationManager a;

    public a_2(Context context) {
        this.a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

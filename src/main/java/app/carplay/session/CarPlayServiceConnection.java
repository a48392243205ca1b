/*
 * Hands the bound service to the controller and releases its serviceBound latch; a disconnect
 * clears the reference and reports a failure.
 */
package app.carplay.session;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.airplay.ServiceBinder;
import com.evvelin.xcertplay.transport.IphoneConnectionException;

public final class CarPlayServiceConnection implements ServiceConnection {
    public final CarPlayController owner;

    public CarPlayServiceConnection(final CarPlayController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
        this.owner.service = ((ServiceBinder) binder).service;
        // Counting down after the assignment lets threads returning from await on the latch see
        // service already set.
        this.owner.serviceBound.countDown();
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        this.owner.service = null;
        this.owner.onFailure(new IphoneConnectionException(null, "CarPlay VPN service disconnected"));
    }
}

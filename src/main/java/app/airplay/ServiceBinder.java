/*
 * Binder that exposes a CarPlayVpnService instance, letting whoever receives it call the service
 * directly.
 */
package app.airplay;

import android.os.Binder;

import com.evvelin.xcertplay.network.CarPlayVpnService;

public final class ServiceBinder extends Binder {
    public final CarPlayVpnService service;

    public ServiceBinder(CarPlayVpnService service) {
        super();
        this.service = service;
    }
}

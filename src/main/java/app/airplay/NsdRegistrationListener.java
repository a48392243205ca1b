/*
 * Receives NsdManager registration callbacks for the advertised service. Only failures have an
 * effect: a failed registration or unregistration is logged as a warning under the
 * "xcertplay-bonjour" tag with its error code, while the success callbacks only pass their
 * argument to Intrinsics.checkNotNullParameter.
 */
package app.airplay;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
   @Override
   public final void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
      Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
      Log.w("xcertplay-bonjour", "AirPlay NSD registration failed code=" + errorCode);
   }

   @Override
   public final void onServiceRegistered(NsdServiceInfo serviceInfo) {
      Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
   }

   @Override
   public final void onServiceUnregistered(NsdServiceInfo serviceInfo) {
      Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
   }

   @Override
   public final void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
      Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
      Log.w("xcertplay-bonjour", "AirPlay NSD unregistration failed code=" + errorCode);
   }
}

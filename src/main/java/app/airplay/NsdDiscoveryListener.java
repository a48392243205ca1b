/*
 * Feeds NsdManager discovery callbacks into the shared BonjourDiscovery owner. A found service is
 * keyed by its type, or "_carplay-ctrl._tcp" when the type is null, joined with its name. Only the
 * first sighting of a key is queued on pendingNsdServices, and only while the owner is not closed.
 * A lost service frees its key, so a later sighting is queued again. Start and stop callbacks do
 * nothing further, and failures to start or stop are logged with their error code.
 */
package app.airplay;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
   public final BonjourDiscovery owner;

   public NsdDiscoveryListener(BonjourDiscovery owner) {
      this.owner = owner;
   }

   @Override
   public final void onDiscoveryStarted(String serviceType) {
      Intrinsics.checkNotNullParameter(serviceType, "serviceType");
   }

   @Override
   public final void onDiscoveryStopped(String serviceType) {
      Intrinsics.checkNotNullParameter(serviceType, "serviceType");
   }

   @Override
   public final void onServiceFound(NsdServiceInfo serviceInfo) {
      Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
      if(!this.owner.closed) {
         String serviceName = serviceInfo.getServiceName();
         // Services without a name are ignored, since the key needs one.
         if(serviceName != null) {
            String serviceType = serviceInfo.getServiceType();
            // Services are tracked by a "type|name" key
            String key = String.valueOf(serviceType == null ? "_carplay-ctrl._tcp" : serviceType) + "|" + serviceName;
            // add returns false for a key already held, so a service reported twice is queued
            // once.
            boolean added = this.owner.seenServices.add(key);
            if(added) {
               this.owner.pendingNsdServices.offer(serviceInfo);
            }
         }
      }
   }

   @Override
   public final void onServiceLost(NsdServiceInfo serviceInfo) {
      Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfo");
      String serviceName = serviceInfo.getServiceName();
      if(serviceName == null) {
         return;
      }

      String serviceType = serviceInfo.getServiceType();
      String type = serviceType;
      if(serviceType == null) {
         type = "_carplay-ctrl._tcp";
      }

      this.owner.seenServices.remove(type + '|' + serviceName);
   }

   @Override
   public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
      Intrinsics.checkNotNullParameter(serviceType, "serviceType");
      Log.w("xcertplay-bonjour", "CarPlay control discovery failed code=" + errorCode);
   }

   @Override
   public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
      Intrinsics.checkNotNullParameter(serviceType, "serviceType");
      Log.w("xcertplay-bonjour", "CarPlay control discovery stop failed code=" + errorCode);
   }
}

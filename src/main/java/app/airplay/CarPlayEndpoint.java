/*
 * Holds one resolved control endpoint as a value: service name, host address text, port and an
 * optional bluetoothId. ServiceResolveListener builds it from a resolved service, with bluetoothId
 * null when the "id" entry is absent and "true" when the entry has no value. Equality covers all
 * four fields, and hashCode mixes the same fields with multiplier 31, so equal endpoints hash
 * alike.
 */
package app.airplay;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class CarPlayEndpoint {
   public final String serviceName;
   public final String host;
   public final int port;
   public final String bluetoothId;

   public CarPlayEndpoint(int port, String serviceName, String host, String bluetoothId) {
      Intrinsics.checkNotNullParameter(serviceName, "serviceName");
      this.serviceName = serviceName;
      this.host = host;
      this.port = port;
      this.bluetoothId = bluetoothId;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CarPlayEndpoint)) {
         return false;
      } else {
         CarPlayEndpoint endpoint = (CarPlayEndpoint)other;
         String otherServiceName = endpoint.serviceName;
         if(!Intrinsics.areEqual(this.serviceName, otherServiceName)) {
            return false;
         } else if(!Intrinsics.areEqual(this.host, endpoint.host)) {
            return false;
         } else if(this.port != endpoint.port) {
            return false;
         } else {
            return Intrinsics.areEqual(this.bluetoothId, endpoint.bluetoothId);
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = (this.serviceName.hashCode() * 31 + Objects.hashCode(this.host)) * 31;
      int combined = (hash + Integer.hashCode(this.port)) * 31;
      String bluetoothId = this.bluetoothId;
      // A null bluetoothId adds 0, so it still hashes consistently with equals.
      return combined + (bluetoothId == null?0:bluetoothId.hashCode());
   }

   @Override
   public final String toString() {
      return "CarPlayBonjourEndpoint(serviceName=" + this.serviceName + ", host=" + this.host + ", port=" + this.port + ", bluetoothId=" + this.bluetoothId + ')';
   }
}

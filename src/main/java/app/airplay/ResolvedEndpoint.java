/*
 * Wraps one CarPlayEndpoint as a DiscoveryEvent. Equality and hashCode defer wholly to the
 * endpoint, so two events for equal endpoints are equal and hash alike; toString prints
 * Resolved(...).
 */
package app.airplay;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvedEndpoint implements DiscoveryEvent {
   public final CarPlayEndpoint endpoint;

   public ResolvedEndpoint(CarPlayEndpoint endpoint) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      this.endpoint = endpoint;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ResolvedEndpoint)) {
         return false;
      } else {
         CarPlayEndpoint otherEndpoint = ((ResolvedEndpoint)other).endpoint;
         if(!Intrinsics.areEqual(this.endpoint, otherEndpoint)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.endpoint.hashCode();
   }

   @Override
   public final String toString() {
      return "Resolved(endpoint=" + this.endpoint + ')';
   }
}

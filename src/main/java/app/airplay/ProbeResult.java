/*
 * Records a probe of one CarPlayEndpoint as a DiscoveryEvent: the number of attempts, an optional
 * status line and an optional IOException. Equality and hashing cover all four fields, and a null
 * status line or error hashes to 0.
 */
package app.airplay;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class ProbeResult implements DiscoveryEvent {
   public final CarPlayEndpoint endpoint;
   public final int attempts;
   public final String statusLine;
   public final IOException error;

   public ProbeResult(CarPlayEndpoint endpoint, int attempts, String statusLine, IOException error) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      this.endpoint = endpoint;
      this.attempts = attempts;
      this.statusLine = statusLine;
      this.error = error;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ProbeResult)) {
         return false;
      } else {
         ProbeResult result = (ProbeResult)other;
         CarPlayEndpoint otherEndpoint = result.endpoint;
         if(!Intrinsics.areEqual(this.endpoint, otherEndpoint)) {
            return false;
         } else if(this.attempts != result.attempts) {
            return false;
         } else if(!Intrinsics.areEqual(this.statusLine, result.statusLine)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.error, result.error);
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.endpoint.hashCode() * 31;
      int combined = (hash + Integer.hashCode(this.attempts)) * 31;
      String statusLine = this.statusLine;
      int errorHash = 0;
      int statusHash;
      if(statusLine == null) {
         statusHash = 0;
      } else {
         statusHash = statusLine.hashCode();
      }

      // Multiplying by 31 before adding the error hash keeps the status and error contributions
      // apart, matching the four fields that equals checks.
      hash = (combined + statusHash) * 31;
      IOException error = this.error;
      if(error != null) {
         errorHash = error.hashCode();
      }

      return hash + errorHash;
   }

   @Override
   public final String toString() {
      return "Probed(endpoint=" + this.endpoint + ", attempts=" + this.attempts + ", statusLine=" + this.statusLine + ", error=" + this.error + ')';
   }
}

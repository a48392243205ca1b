/*
 * Reports a resolution step on the owner's discoveryEvents queue. It carries ADDED with zero
 * counts when a service appears, or a failure stage with how many IPv4 and IPv6 addresses the
 * service offered. It compares and hashes by all three fields and prints as Discovery(...).
 */
package app.airplay;

public final class DiscoveryProgress implements DiscoveryEvent {
   public final DiscoveryStage stage;
   public final int ipv4Count;
   public final int ipv6Count;

   public DiscoveryProgress(DiscoveryStage stage, int ipv4Count, int ipv6Count) {
      this.stage = stage;
      this.ipv4Count = ipv4Count;
      this.ipv6Count = ipv6Count;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DiscoveryProgress)) {
         return false;
      } else {
         DiscoveryProgress progress = (DiscoveryProgress)other;
         DiscoveryStage otherStage = progress.stage;
         if(this.stage != otherStage) {
            return false;
         } else if(this.ipv4Count != progress.ipv4Count) {
            return false;
         } else {
            return this.ipv6Count == progress.ipv6Count;
         }
      }
   }

   @Override
   public final int hashCode() {
      // stage must not be null, since it is hashed directly here and compared by identity in
      // equals.
      int hash = this.stage.hashCode() * 31;
      int combined = (hash + Integer.hashCode(this.ipv4Count)) * 31;
      return Integer.hashCode(this.ipv6Count) + combined;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("Discovery(stage=")).append(this.stage).append(", ipv4Count=").append(this.ipv4Count).append(", ipv6Count=");
      return builder.append(this.ipv6Count).append(")").toString();
   }
}

/*
 * Turns resolution callbacks into queued results for the shared BonjourDiscovery owner. serviceAdded posts an
 * ADDED event and waits on the object that resolveServiceInfo returns. serviceResolved picks an address suited to
 * owner.localAddress, checks the port, and then either offers an endpoint with that address to resolvedEndpoints
 * or posts a failure stage to discoveryEvents. seenServices, keyed by event.name, keeps one endpoint per name:
 * serviceResolved adds to it, while serviceRemoved and a refused offer remove from it.
 */
package app.airplay;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import jmdns.DiscoveryListener;
import jmdns.ResolvedServiceEvent;
import jmdns.ResolvingServiceInfo;
import jmdns.Responder;
import jmdns.ResponderBase;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import javax.jmdns.impl.util.ByteWrangler;

public final class ServiceResolveListener implements DiscoveryListener {
   public final BonjourDiscovery owner;

   public ServiceResolveListener(BonjourDiscovery owner) {
      this.owner = owner;
   }

   @Override
   public final void serviceResolved(ResolvedServiceEvent event) {
      try {
         Intrinsics.checkNotNullParameter(event, "event");
         if(this.owner.closed) {
            return;
         }

         ResolvingServiceInfo info = event.info;
         InetAddress[] addresses = info.getInetAddresses();
         Intrinsics.checkNotNullExpressionValue(addresses, "getInetAddresses(...)");
         Iterable allAddresses = ArraysKt.asIterable(addresses);
         InetAddress localAddress = this.owner.localAddress;

         // Only wildcard, loopback and multicast addresses are left out
         ArrayList<InetAddress> candidates = new ArrayList<>();
         for(Object candidate : allAddresses) {
            InetAddress address = (InetAddress)candidate;
            if(!address.isAnyLocalAddress() && !address.isLoopbackAddress() && !address.isMulticastAddress()) {
               candidates.add(address);
            }
         }

         // Pick an address that fits the family of the local address
         InetAddress chosen = null;
         // With an IPv4 local address the first IPv4 candidate wins; if there is none, chosen
         // stays null and NO_MATCHING_ADDRESS is reported.
         if(localAddress instanceof Inet4Address) {
            for(InetAddress candidate : candidates) {
               if(candidate instanceof Inet4Address) {
                  chosen = candidate;
                  break;
               }
            }
         } else {
            ArrayList<Inet6Address> ipv6Candidates = new ArrayList<>();
            for(InetAddress candidate : candidates) {
               if(candidate instanceof Inet6Address) {
                  ipv6Candidates.add((Inet6Address)candidate);
               }
            }

            Inet6Address linkLocal = null;
            for(Inet6Address candidate : ipv6Candidates) {
               if(candidate.isLinkLocalAddress()) {
                  linkLocal = candidate;
                  break;
               }
            }

            // For an IPv6 local address only a link-local candidate is used, rebuilt with the
            // local scope id; with scope 0 or no link-local candidate nothing is chosen, even when
            // other IPv6 addresses exist.
            if(localAddress instanceof Inet6Address) {
               Inet6Address localIpv6 = (Inet6Address)localAddress;
               // A link-local address is only reachable with the local interface's scope
               if(localIpv6.getScopeId() > 0 && linkLocal != null) {
                  chosen = Inet6Address.getByAddress(null, linkLocal.getAddress(), localIpv6.getScopeId());
               }
            } else if(linkLocal != null) {
               chosen = linkLocal;
            } else {
               for(InetAddress candidate : candidates) {
                  if(candidate instanceof Inet4Address) {
                     chosen = candidate;
                     break;
                  }
               }

               if(chosen == null) {
                  chosen = (InetAddress)CollectionsKt.firstOrNull(candidates);
               }
            }
         }

         if(chosen != null) {
            int port = info.port;
            // Ports outside 1..65535 fall through to INVALID_PORT; for example, port 0 with a
            // chosen address reports that stage.
            if(1 <= port && port < 65536) {
               // jmdns reports a service resolved first with an empty TXT record, then again with
               // its properties: the report without them is not taken.
               if(info.getProperties().isEmpty()) {
                  return;
               }

               // A name already in seenServices ends here with no event, so repeated resolutions
               // of one service yield one endpoint.
               if(!this.owner.seenServices.add(event.name)) {
                  return;
               }

               String serviceName = event.name;
               Intrinsics.checkNotNullExpressionValue(serviceName, "getName(...)");
               String hostAddress = chosen.getHostAddress();
               if(hostAddress == null) {
                  return;
               }

               int endpointPort = info.port;
               String bluetoothId;
               // The attribute read holds the same monitor that serviceAdded waits on.
               synchronized(info) {
                  byte[] value = (byte[])info.getProperties().get("id");
                  if(value == null) {
                     bluetoothId = null;
                  } else if(value == ByteWrangler.NO_VALUE) {
                     // A key without a value counts as a flag
                     bluetoothId = "true";
                  } else {
                     bluetoothId = new String(value, 0, value.length, StandardCharsets.UTF_8);
                  }
               }

               CarPlayEndpoint endpoint = new CarPlayEndpoint(endpointPort, serviceName, hostAddress, bluetoothId);
               // A refused offer releases the name, so a later resolution of it can try again.
               if(!this.owner.resolvedEndpoints.offer(new Pair(endpoint, chosen))) {
                  this.owner.seenServices.remove(event.name);
               }
               return;
            }
         }

         // The counts come from the full address list, not the filtered candidates: two IPv4
         // addresses and one loopback IPv6 address count as 2 and 1.
         DiscoveryStage stage = chosen == null ? DiscoveryStage.NO_MATCHING_ADDRESS : DiscoveryStage.INVALID_PORT;
         InetAddress[] addressesForIpv4Count = info.getInetAddresses();
         Intrinsics.checkNotNullExpressionValue(addressesForIpv4Count, "getInetAddresses(...)");
         int ipv4Count = 0;
         for(InetAddress address : addressesForIpv4Count) {
            if(address instanceof Inet4Address) {
               ipv4Count++;
            }
         }

         InetAddress[] addressesForIpv6Count = info.getInetAddresses();
         Intrinsics.checkNotNullExpressionValue(addressesForIpv6Count, "getInetAddresses(...)");
         int ipv6Count = 0;
         for(InetAddress address : addressesForIpv6Count) {
            if(address instanceof Inet6Address) {
               ipv6Count++;
            }
         }

         this.owner.discoveryEvents.offer(new DiscoveryProgress(stage, ipv4Count, ipv6Count));
      } catch (Throwable thrown) {
         // Rethrows unchanged, including the checked exception Inet6Address.getByAddress may
         // raise, which serviceResolved does not declare.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Posts ADDED before any address is known, then blocks the calling thread on the object resolveServiceInfo
    * returns until hasData() holds, for about 6 seconds at most; an interrupted wait sets the interrupt flag
    * again and stops waiting.
    */
   @Override
   public final void serviceAdded(ResolvedServiceEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      if(!this.owner.closed) {
         this.owner.discoveryEvents.offer(new DiscoveryProgress(DiscoveryStage.ADDED, 0, 0));
         ResponderBase source = (ResponderBase)event.getSource();
         String type = event.type;
         String name = event.name;
         ResolvingServiceInfo info = ((Responder)source).resolveServiceInfo(type, name, "");
         // Wait up to 30 times 200 ms for the service info to be resolved
         synchronized(info) {
            for(int attempt = 0; attempt < 30L && !info.hasData(); attempt++) {
               try {
                  info.wait(200L);
               } catch (InterruptedException interrupted) {
                  Thread.currentThread().interrupt();
                  break;
               }
            }
         }
      }
   }

   /**
    * Frees the name so that a later resolution passes the check in serviceResolved again; this runs even after
    * owner.closed is set.
    */
   @Override
   public final void serviceRemoved(ResolvedServiceEvent event) {
      this.owner.seenServices.remove(event.name);
   }

   /**
    * The cast to an erased type parameter lets a checked throwable leave without wrapping; the
    * return type only lets callers write throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

/* Stands in for javax.jmdns.ServiceListener as the app meets it: its events carry a ResolvingServiceInfo. */
package jmdns;

public interface DiscoveryListener {
    void serviceResolved(ResolvedServiceEvent event);

    void serviceAdded(ResolvedServiceEvent event);

    void serviceRemoved(ResolvedServiceEvent event);
}

/*
 * What BonjourDiscovery reports while it looks for the iPhone: progress of a resolution
 * (DiscoveryProgress), an endpoint found (ResolvedEndpoint), a probe's answer (ProbeResult).
 */
package app.airplay;

public interface DiscoveryEvent {
}

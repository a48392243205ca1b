/* Stands in for a library interface merged into SessionBridge by R8 (no member is called through it). */
package managed;

public interface TunnelEventSink {
}

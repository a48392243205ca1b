/* Stands in for a library interface that ObjectAdapter implements (no member is called through it). */
package managed;

public interface TunnelEventSink {
}

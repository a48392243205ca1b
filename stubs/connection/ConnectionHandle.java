/* Stands in for javax.jmdns.impl.tasks.DNSTask (R8-renamed): the task that owns a jmdns object's state. */
package connection;

public interface ConnectionHandle {
}

/* Stands in for javax.jmdns.impl.DNSStatefulObject.DefaultImplementation (R8-renamed): handle = the owning task, bind = setTask. */
package airplay;

public class ConnectionBase {
    protected connection.ConnectionHandle handle;

    public void bind(connection.ConnectionHandle connectionHandle) {
        this.handle = connectionHandle;
    }
}

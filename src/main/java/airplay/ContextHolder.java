/*
 * Keeps a TunnelInfo fixed at construction and stores the connection handle passed to bind.
 */
package airplay;

import connection.ConnectionHandle;

public final class ContextHolder extends ConnectionBase {
    public final TunnelInfo tunnelInfo;

    public ContextHolder(TunnelInfo tunnelInfo) {
        this.tunnelInfo = tunnelInfo;
    }

    @Override
    public final void bind(ConnectionHandle connectionHandle) {
        this.handle = connectionHandle;
        if (this.handle == null) {
            // A null handle also dereferences tunnelInfo, which throws if it is null.
            this.tunnelInfo.getClass();
        }
    }
}

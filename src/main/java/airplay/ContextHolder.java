/*
 * Keeps a service info (R1.O_2) fixed at construction and stores the connection handle passed to bind.
 */
package airplay;

import R1.O_2;
import connection.ConnectionHandle;

public final class ContextHolder extends ConnectionBase {
    public final O_2 tunnelInfo;

    public ContextHolder(O_2 tunnelInfo) {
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

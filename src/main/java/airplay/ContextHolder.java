/*
 * Keeps a service info (ResolvingServiceInfo) fixed at construction and stores the connection handle passed to bind.
 */
package airplay;

import jmdns.ResolvingServiceInfo;
import jmdns.StatefulObject;

import javax.jmdns.impl.tasks.DNSTask;

public final class ContextHolder extends StatefulObject {
    public final ResolvingServiceInfo tunnelInfo;

    public ContextHolder(ResolvingServiceInfo tunnelInfo) {
        this.tunnelInfo = tunnelInfo;
    }

    @Override
    public final void setTask(DNSTask connectionHandle) {
        this.task = connectionHandle;
        if (this.task == null) {
            // A null handle also dereferences tunnelInfo, which throws if it is null.
            this.tunnelInfo.getClass();
        }
    }
}

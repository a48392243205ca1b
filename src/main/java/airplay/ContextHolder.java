/*
 * Keeps a service info (ResolvingServiceInfo) fixed at construction and stores the task passed to setTask.
 */
package airplay;

import jmdns.ResolvingServiceInfo;
import jmdns.StatefulObject;

import javax.jmdns.impl.tasks.DNSTask;

public final class ContextHolder extends StatefulObject {
    public final ResolvingServiceInfo serviceInfo;

    public ContextHolder(ResolvingServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    @Override
    public final void setTask(DNSTask task) {
        this.task = task;
        if (this.task == null) {
            // A null task also dereferences serviceInfo, which throws if it is null.
            this.serviceInfo.getClass();
        }
    }
}

/* Stands in for javax.jmdns.impl.DNSStatefulObject.DefaultImplementation (its task field is private there): task = the owning task, setTask binds it. */
package jmdns;

import javax.jmdns.impl.tasks.DNSTask;

public class StatefulObject {
    protected DNSTask task;

    public void setTask(DNSTask connectionHandle) {
        this.task = connectionHandle;
    }
}

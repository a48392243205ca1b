/* Stands in for javax.jmdns.impl.ServiceEventImpl: type, name and info of a service, the Responder as its source. */
package jmdns;

import java.util.EventObject;

public final class ResolvedServiceEvent extends EventObject {
    public final String type;
    public final String name;
    public final ResolvingServiceInfo info;

    public ResolvedServiceEvent(Object source, String type, String name, ResolvingServiceInfo info) {
        super(source);
        this.type = type;
        this.name = name;
        this.info = info;
    }

    static ResolvedServiceEvent of(Responder source, javax.jmdns.ServiceEvent event) {
        return new ResolvedServiceEvent(source, event.getType(), event.getName(),
                new ResolvingServiceInfo(source.jmdns, event.getType(), event.getName(), event.getInfo()));
    }
}

/*
 * An event that carries a type, a name and a service info (ResolvingServiceInfo), with the bridge that raised it as its
 * source. Cloning builds a new service info from the original, and toString formats all three fields
 * for logging.
 */
package airplay;

import java.util.EventObject;

import jmdns.ResolvingServiceInfo;
import jmdns.Responder;

public final class TunnelEvent extends EventObject implements Cloneable {

    public final String name;
    public final ResolvingServiceInfo info;

    public final String type;

    public TunnelEvent(Responder source, String type, String name, ResolvingServiceInfo info) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        this.type = type;
        this.name = name;
        this.info = info;
    }

    @Override
    public Object clone() {
        ResolvingServiceInfo copy = new ResolvingServiceInfo(this.info);
        // The cast succeeds because the constructor accepts only a Responder source.
        return new TunnelEvent((Responder) getSource(), this.type, this.name, copy);
    }

    @Override // java.util.EventObject
    public String toString() {
        // Produces text such as [TunnelEvent@123\n\tname: 'a' type: 'b' info: '...'] with the
        // identity hash in the middle.
        StringBuilder builder = new StringBuilder("[");
        builder.append(TunnelEvent.class.getSimpleName());
        builder.append('@');
        builder.append(System.identityHashCode(this));
        builder.append("\n\t");
        builder.append("name: '");
        builder.append(this.name);
        builder.append("' ");
        builder.append("type: '");
        builder.append(this.type);
        builder.append("' ");
        builder.append("info: '");
        builder.append(this.info);
        builder.append("']");
        return builder.toString();
    }
}

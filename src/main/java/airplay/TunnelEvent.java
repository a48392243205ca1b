/*
 * An event that carries a type, a name and a service info (R1.O_2), with the bridge that raised it as its
 * source. Cloning builds a new service info from the original, and toString formats all three fields
 * for logging.
 */
package airplay;

import java.util.EventObject;

import Q1.a_2;
import R1.H_2;
import R1.O_2;

public final class TunnelEvent extends EventObject implements Cloneable {

    public final String name;
    public final O_2 ti;

    public final String type;

    public TunnelEvent(H_2 source, String type, String name, O_2 tunnelInfo) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        this.type = type;
        this.name = name;
        this.ti = tunnelInfo;
    }

    @Override
    public Object clone() {
        O_2 copy = new O_2(this.ti);
        // The cast succeeds because the constructor accepts only an H_2 (JmDNSImpl) source.
        return new TunnelEvent((H_2) (a_2) getSource(), this.type, this.name, copy);
    }

    @Override // java.util.EventObject
    public String toString() {
        // Produces text such as [TunnelEvent@123\n\tname: 'a' type: 'b' info: '...'] with the
        // identity hash in the middle.
        StringBuilder builder = new StringBuilder("[");
        builder.append((Object) TunnelEvent.class.getSimpleName());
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
        builder.append(this.ti);
        builder.append("']");
        return builder.toString();
    }
}

/* Stands in for javax.jmdns.impl.ServiceEventImpl (R8-renamed): a = type, b = name, c = info, source = the JmDNS. */
package R1;

import java.util.EventObject;

public final class M_2 extends EventObject {
    public final String a;
    public final String b;
    public final O_2 c;

    public M_2(Object source, String type, String name, O_2 info) {
        super(source);
        this.a = type;
        this.b = name;
        this.c = info;
    }

    static M_2 of(H_2 source, javax.jmdns.ServiceEvent event) {
        return new M_2(source, event.getType(), event.getName(),
                new O_2(source.jmdns, event.getType(), event.getName(), event.getInfo()));
    }
}

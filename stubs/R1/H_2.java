/*
 * Stands in for javax.jmdns.impl.JmDNSImpl (R8-renamed) over org.jmdns:jmdns. F(type, name,
 * subtype) = resolveServiceInfo: asks for the service's records and gives its info, which fills in
 * as answers arrive. addServiceListener hands jmdns events to a renamed ServiceListener.
 */
package R1;

import java.io.IOException;
import java.net.InetAddress;

public final class H_2 extends Q1.a_2 {
    public H_2(javax.jmdns.JmDNS jmdns) {
        super(jmdns);
    }

    public static H_2 create(InetAddress address, String name) throws IOException {
        return new H_2(javax.jmdns.JmDNS.create(address, name));
    }

    public O_2 F(String type, String name, String subtype) {
        jmdns.requestServiceInfo(type, name, false, 1);
        return new O_2(jmdns, type, name, jmdns.getServiceInfo(type, name, false, 0));
    }

    public void addServiceListener(String type, final Q1.d_2 listener) {
        final H_2 self = this;
        jmdns.addServiceListener(type, new javax.jmdns.ServiceListener() {
            @Override
            public void serviceAdded(javax.jmdns.ServiceEvent event) {
                listener.b(M_2.of(self, event));
            }

            @Override
            public void serviceRemoved(javax.jmdns.ServiceEvent event) {
                listener.c(M_2.of(self, event));
            }

            @Override
            public void serviceResolved(javax.jmdns.ServiceEvent event) {
                listener.a(M_2.of(self, event));
            }
        });
    }

    public void registerService(javax.jmdns.ServiceInfo info) throws IOException {
        jmdns.registerService(info);
    }
}

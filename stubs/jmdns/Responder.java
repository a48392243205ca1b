/*
 * Stands in for javax.jmdns.impl.JmDNSImpl over org.jmdns:jmdns. resolveServiceInfo(type, name,
 * subtype) (package-private in the library) asks for the service's records and gives its info,
 * which fills in as answers arrive. addServiceListener hands jmdns events to a DiscoveryListener.
 */
package jmdns;

import jmdns.DiscoveryListener;
import jmdns.ResolvedServiceEvent;
import jmdns.ResolvingServiceInfo;

import java.io.IOException;
import java.net.InetAddress;

public final class Responder extends ResponderBase {
    public Responder(javax.jmdns.JmDNS jmdns) {
        super(jmdns);
    }

    public static Responder create(InetAddress address, String name) throws IOException {
        return new Responder(javax.jmdns.JmDNS.create(address, name));
    }

    public ResolvingServiceInfo resolveServiceInfo(String type, String name, String subtype) {
        jmdns.requestServiceInfo(type, name, false, 1);
        return new ResolvingServiceInfo(jmdns, type, name, jmdns.getServiceInfo(type, name, false, 0));
    }

    public void addServiceListener(String type, final DiscoveryListener listener) {
        final Responder self = this;
        jmdns.addServiceListener(type, new javax.jmdns.ServiceListener() {
            @Override
            public void serviceAdded(javax.jmdns.ServiceEvent event) {
                listener.serviceAdded(ResolvedServiceEvent.of(self, event));
            }

            @Override
            public void serviceRemoved(javax.jmdns.ServiceEvent event) {
                listener.serviceRemoved(ResolvedServiceEvent.of(self, event));
            }

            @Override
            public void serviceResolved(javax.jmdns.ServiceEvent event) {
                listener.serviceResolved(ResolvedServiceEvent.of(self, event));
            }
        });
    }

    public void registerService(javax.jmdns.ServiceInfo info) throws IOException {
        jmdns.registerService(info);
    }
}

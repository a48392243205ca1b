/*
 * Stands in for javax.jmdns.impl.ServiceInfoImpl (R8-renamed) over a jmdns ServiceInfo:
 * d() = getInetAddresses, h = port, g() = the TXT properties, p() = hasData. Until the info has
 * data, p() looks it up again from the responder's cache.
 */
package R1;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public final class O_2 {
    private final javax.jmdns.JmDNS jmdns;
    private final String type;
    private final String name;
    private javax.jmdns.ServiceInfo info;
    public int h;

    public O_2(javax.jmdns.JmDNS jmdns, String type, String name, javax.jmdns.ServiceInfo info) {
        this.jmdns = jmdns;
        this.type = type;
        this.name = name;
        this.info = info;
        this.h = info != null ? info.getPort() : 0;
    }

    /** The copy constructor. */
    public O_2(O_2 other) {
        this(other.jmdns, other.type, other.name, other.info);
    }

    public synchronized boolean p() {
        if (info == null || !info.hasData()) {
            javax.jmdns.ServiceInfo cached = jmdns.getServiceInfo(type, name, false, 0);
            if (cached != null) {
                info = cached;
                h = cached.getPort();
            }
        }
        return info != null && info.hasData();
    }

    public InetAddress[] d() {
        return info != null ? info.getInetAddresses() : new InetAddress[0];
    }

    public Map<String, byte[]> g() {
        if (info == null) {
            return Collections.emptyMap();
        }
        Map<String, byte[]> properties = new LinkedHashMap<>();
        Enumeration<String> names = info.getPropertyNames();
        while (names.hasMoreElements()) {
            String key = names.nextElement();
            properties.put(key, info.getPropertyBytes(key));
        }
        return properties;
    }
}

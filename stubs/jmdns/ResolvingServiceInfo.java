/*
 * Stands in for javax.jmdns.impl.ServiceInfoImpl over a jmdns ServiceInfo (the library's resolving
 * info is package-private there): getInetAddresses, port, the TXT properties and hasData. Until the
 * info has data, hasData looks it up again from the responder's cache.
 */
package jmdns;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResolvingServiceInfo {
    private final javax.jmdns.JmDNS jmdns;
    private final String type;
    private final String name;
    private javax.jmdns.ServiceInfo info;
    public int port;

    public ResolvingServiceInfo(javax.jmdns.JmDNS jmdns, String type, String name, javax.jmdns.ServiceInfo info) {
        this.jmdns = jmdns;
        this.type = type;
        this.name = name;
        this.info = info;
        this.port = info != null ? info.getPort() : 0;
    }

    /** The copy constructor. */
    public ResolvingServiceInfo(ResolvingServiceInfo other) {
        this(other.jmdns, other.type, other.name, other.info);
    }

    public synchronized boolean hasData() {
        if (info == null || !info.hasData()) {
            javax.jmdns.ServiceInfo cached = jmdns.getServiceInfo(type, name, false, 0);
            if (cached != null) {
                info = cached;
                port = cached.getPort();
            }
        }
        return info != null && info.hasData();
    }

    public InetAddress[] getInetAddresses() {
        return info != null ? info.getInetAddresses() : new InetAddress[0];
    }

    public Map<String, byte[]> getProperties() {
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

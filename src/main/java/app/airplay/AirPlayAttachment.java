/*
 * Immutable holder for a peer address and the six objects paired with it: config, identity,
 * pairings, an optional mfi channel, a session listener and a media handler. Equality, hashing and
 * the text form cover all seven fields. Two attachments built from the same objects therefore
 * compare equal and hash alike.
 */
package app.airplay;

import airplay.rtsp.AirPlayConfig;
import airplay.rtsp.AirPlayIdentity;
import airplay.rtsp.SessionHandler;
import airplay.rtsp.SessionListener;
import app.register.DeviceChannel;
import app.storage.PairingKeyStore;

import java.net.InetAddress;
import kotlin.jvm.internal.Intrinsics;

public final class AirPlayAttachment {
    public final InetAddress address;
    public final AirPlayConfig config;

    public final AirPlayIdentity identity;

    public final PairingKeyStore pairings;

    public final DeviceChannel mfi;

    public final SessionListener listener;

    public final SessionHandler media;

    /**
     * Only address, listener and media are checked, and a null in any of them throws at once; the
     * other arguments are stored as given.
     */
    public AirPlayAttachment(InetAddress addr, AirPlayConfig airplayconfig, AirPlayIdentity airplayidentity, PairingKeyStore lt, DeviceChannel le, SessionListener aironsessionlistener, SessionHandler airsessionhandler) {
        Intrinsics.checkNotNullParameter(addr, "address");
        Intrinsics.checkNotNullParameter(aironsessionlistener, "listener");
        Intrinsics.checkNotNullParameter(airsessionhandler, "media");
        address = addr;
        config = airplayconfig;
        identity = airplayidentity;
        pairings = lt;
        mfi = le;
        listener = aironsessionlistener;
        media = airsessionhandler;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AirPlayAttachment)) {
            return false;
        }
        AirPlayAttachment airplayattachment = (AirPlayAttachment)obj;
        if (!Intrinsics.areEqual(address, airplayattachment.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(config, airplayattachment.config)) {
            return false;
        }
        if (!Intrinsics.areEqual(identity, airplayattachment.identity)) {
            return false;
        }
        if (!Intrinsics.areEqual(pairings, airplayattachment.pairings)) {
            return false;
        }
        if (!Intrinsics.areEqual(mfi, airplayattachment.mfi)) {
            return false;
        }
        if (!Intrinsics.areEqual(listener, airplayattachment.listener)) {
            return false;
        }
        return Intrinsics.areEqual(media, airplayattachment.media);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: ((((((address*31 + config)*31
        // + identity)*31 + pairings)*31 + mfi)*31 + listener)*31 + media, where a null mfi adds 0.
        int hashcode = (pairings.hashCode() + (identity.hashCode() + ((config.hashCode() + (address.hashCode() * 31)) * 31)) * 31) * 31;
        DeviceChannel le = mfi;
        return media.hashCode() + ((listener.hashCode() + ((hashcode + (le == null ? 0 : le.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        return "AirPlayAttachment(address=" + address + ", config=" + config + ", identity=" + identity + ", pairings=" + pairings + ", mfi=" + mfi + ", listener=" + listener + ", media=" + media + ")";
    }
}

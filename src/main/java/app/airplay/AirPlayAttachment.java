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
    public AirPlayAttachment(InetAddress address, AirPlayConfig config, AirPlayIdentity identity, PairingKeyStore pairings, DeviceChannel mfi, SessionListener listener, SessionHandler media) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(media, "media");
        this.address = address;
        this.config = config;
        this.identity = identity;
        this.pairings = pairings;
        this.mfi = mfi;
        this.listener = listener;
        this.media = media;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AirPlayAttachment)) {
            return false;
        }
        AirPlayAttachment other = (AirPlayAttachment) obj;
        if (!Intrinsics.areEqual(address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(config, other.config)) {
            return false;
        }
        if (!Intrinsics.areEqual(identity, other.identity)) {
            return false;
        }
        if (!Intrinsics.areEqual(pairings, other.pairings)) {
            return false;
        }
        if (!Intrinsics.areEqual(mfi, other.mfi)) {
            return false;
        }
        if (!Intrinsics.areEqual(listener, other.listener)) {
            return false;
        }
        return Intrinsics.areEqual(media, other.media);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: ((((((address*31 + config)*31
        // + identity)*31 + pairings)*31 + mfi)*31 + listener)*31 + media, where a null mfi adds 0.
        int hash = (pairings.hashCode() + (identity.hashCode() + ((config.hashCode() + (address.hashCode() * 31)) * 31)) * 31) * 31;
        return media.hashCode() + ((listener.hashCode() + ((hash + (mfi == null ? 0 : mfi.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        return "AirPlayAttachment(address=" + address + ", config=" + config + ", identity=" + identity + ", pairings=" + pairings + ", mfi=" + mfi + ", listener=" + listener + ", media=" + media + ")";
    }
}

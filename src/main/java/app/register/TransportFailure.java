/*
 * A DiscoveryError that wraps the TransportException which ended a probe. Equality goes to the
 * exception's own equals.
 */
package app.register;

import com.evvelin.xcertplay.transport.TransportException;
import kotlin.jvm.internal.Intrinsics;

public final class TransportFailure extends DiscoveryError {
    public final TransportException cause;

    public TransportFailure(TransportException transportException) {
        this.cause = transportException;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransportFailure)) {
            return false;
        }
        // areEqual treats two null causes as equal and otherwise calls the cause's equals.
        return Intrinsics.areEqual(this.cause, ((TransportFailure) obj).cause);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null cause, because hashCode is called on it directly.
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        // The label printed is "Transport", not the class name.
        return "Transport(cause=" + this.cause + ")";
    }
}

/*
 * An immutable value holding one log line: a millisecond timestamp, a tag, a message and an error
 * flag, with tag and message checked non-null at construction. Two entries are equal only when all
 * four fields match. hashCode folds the same four fields with multiplier 31 through
 * Long.hashCode, Objects.hashCode and Boolean.hashCode, so equal entries hash alike.
 */
package app.carplay.bridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class BridgeLogEntry {

    public final long timestampMs;
    public final String tag;
    public final String message;
    public final boolean isError;

    public BridgeLogEntry(long timestampMs, String tag, String message, boolean isError) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        this.timestampMs = timestampMs;
        this.tag = tag;
        this.message = message;
        this.isError = isError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BridgeLogEntry) {
                BridgeLogEntry bridgeLogEntry = (BridgeLogEntry) obj;
                if (timestampMs == bridgeLogEntry.timestampMs &&
                        Intrinsics.areEqual(tag, bridgeLogEntry.tag) &&
                        Intrinsics.areEqual(message, bridgeLogEntry.message) &&
                        isError == bridgeLogEntry.isError) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = ((Long.hashCode(timestampMs) * 31 + Objects.hashCode(tag)) * 31 + Objects.hashCode(message)) * 31;
        // The error flag's hash is added last without a further multiplier.
        return Boolean.hashCode(isError) + hash;
    }

    @Override
    public final String toString() {
        // For timestamp 5, tag NET, message up and no error, this builds
        // BridgeLogEntry(timestampMs=5, tag=NET, message=up, isError=false).
        StringBuilder sb = new StringBuilder();
        sb.append("BridgeLogEntry(timestampMs=");
        sb.append(timestampMs);
        sb.append(", tag=");
        sb.append(tag);
        sb.append(", message=");
        sb.append(message);
        sb.append(", isError=");
        sb.append(isError);
        sb.append(")");
        return sb.toString();
    }
}

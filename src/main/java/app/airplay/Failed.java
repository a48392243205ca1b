/*
 * Carries the text of a failure as a status value, alongside Started as the other State
 * subclass here.
 */
package app.airplay;

import app.carplay.session.State;
import kotlin.jvm.internal.Intrinsics;

/*
 * Failed — status of an attempt that failed, with its message.
 */
public final class Failed extends State {
    public final String message;

    public Failed(String message) {
        super();
        this.message = message;
    }

    /**
     * Two Failed values are equal exactly when their messages are equal, which matches hashCode,
     * since it uses the message hash alone.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Failed)) return false;
        Failed failed = (Failed)other;
        if (!Intrinsics.areEqual(message, failed.message)) return false;
        return true;
    }

    public int hashCode() {
        return message.hashCode();
    }

    public String toString() {
        return (new StringBuilder("Failed(message=")).append(message).append(")").toString();
    }
}

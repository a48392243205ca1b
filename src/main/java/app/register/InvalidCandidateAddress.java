/*
 * A DiscoveryError that carries the rejected address value in actual and compares, hashes and
 * prints by that int only.
 */
package app.register;

public final class InvalidCandidateAddress extends DiscoveryError {
    public final int actual;

    public InvalidCandidateAddress(int actual) {
        this.actual = actual;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another InvalidCandidateAddress with the same actual; null and other error
        // kinds give false.
        return (obj instanceof InvalidCandidateAddress) && this.actual == ((InvalidCandidateAddress) obj).actual;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.actual);
    }

    @Override
    public final String toString() {
        return new StringBuilder("InvalidCandidateAddress(actual=").append(this.actual).append(")").toString();
    }
}

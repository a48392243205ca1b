/*
 * A DiscoveryError that holds the response length a read was expected to return and the length it
 * actually returned, compared by both values.
 */
package app.register;

public final class UnexpectedResponseLength extends DiscoveryError {
    public final int actual;
    public final int expected;

    /**
     * Takes expected first and then actual, which is the reverse of the field declaration order.
     */
    public UnexpectedResponseLength(int expected, int actual) {
        this.expected = expected;
        this.actual = actual;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnexpectedResponseLength)) {
            return false;
        }
        return this.expected == ((UnexpectedResponseLength) obj).expected && this.actual == ((UnexpectedResponseLength) obj).actual;
    }

    @Override
    public final int hashCode() {
        // Example: expected 4 and actual 2 give 2 + 4 * 31 = 126.
        return Integer.hashCode(this.actual) + Integer.hashCode(this.expected) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UnexpectedResponseLength(expected=").append(this.expected).append(", actual=").append(this.actual).append(")").toString();
    }
}

/*
 * Wraps one int result (the device version read) as an AddressOutcome, so equality, hashing and
 * printing depend on that int alone.
 */
package app.register;

public final class AddressSuccess extends AddressOutcome {
    public final int value;

    public AddressSuccess(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof AddressSuccess)) {
            return false;
        }
        AddressSuccess success = (AddressSuccess) obj;
        return this.value == success.value;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int unchanged, so a value of 17 hashes to 17.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Success(value=").append(this.value).append(")").toString();
    }
}

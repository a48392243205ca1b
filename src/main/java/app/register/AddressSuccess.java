/*
 * Wraps one int result as a value object that extends a_2, so equality, hashing and printing
 * depend on that int alone.
 */
package app.register;

import C0.D_2;
import n2.a_2;

public final class AddressSuccess extends a_2 {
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
        return D_2.n(new StringBuilder("Success(value="), this.value, ")");
    }
}

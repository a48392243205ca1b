/*
 * Reports a password-protected iPhone and offers a ready shared PASSWORD_PROTECTED instance. All
 * instances compare equal and share one constant hash regardless of message, and toString returns
 * a fixed label instead of the message.
 */
package com.evvelin.xcertplay.transport;

public final class PasswordProtectedException extends Iap2Exception {
    public static final PasswordProtectedException PASSWORD_PROTECTED = new PasswordProtectedException("The iPhone is password protected");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordProtectedException)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -220239979;
    }

    @Override
    public final String toString() {
        return "PasswordProtected";
    }

    public PasswordProtectedException(String message) {
        super(message);
    }
}

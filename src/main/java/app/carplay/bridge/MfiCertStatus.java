/*
 * Immutable value of six fields that is compared, hashed and printed field by field; a defaults
 * bitmask in the constructor lets callers omit arguments.
 */
package app.carplay.bridge;

import java.util.Objects;

public final class MfiCertStatus {
    public final boolean configured;
    public final boolean valid;
    public final String commonName;
    public final String sha256;
    public final String expiresAt;
    public final String errorMessage;

    /**
     * Each set bit in defaults replaces one argument: 1 sets configured and 2 sets valid to false;
     * 4 (commonName), 8 (sha256) and 0x10 (expiresAt) set an empty string; 0x20 sets errorMessage
     * to null. For example, defaults 0x30 keeps the first four arguments and yields expiresAt ""
     * and errorMessage null.
     */
    public MfiCertStatus(boolean configured, boolean valid, String commonName, String sha256, String expiresAt, String errorMessage, int defaults) {
        if ((defaults & 1) != 0) {
            configured = false;
        }
        if ((defaults & 2) != 0) {
            valid = false;
        }
        if ((defaults & 4) != 0) {
            commonName = "";
        }
        if ((defaults & 8) != 0) {
            sha256 = "";
        }
        String resolvedExpiresAt = (defaults & 0x10) != 0 ? "" : expiresAt;
        String resolvedErrorMessage = (defaults & 0x20) != 0 ? null : errorMessage;
        this.configured = configured;
        this.valid = valid;
        this.commonName = commonName;
        this.sha256 = sha256;
        this.expiresAt = resolvedExpiresAt;
        this.errorMessage = resolvedErrorMessage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MfiCertStatus)) {
            return false;
        }
        MfiCertStatus other = (MfiCertStatus) o;
        // Objects.equals treats two nulls as equal, which matters for errorMessage.
        if (configured != other.configured) {
            return false;
        }
        if (valid != other.valid) {
            return false;
        }
        if (!Objects.equals(commonName, other.commonName)) {
            return false;
        }
        if (!Objects.equals(sha256, other.sha256)) {
            return false;
        }
        if (!Objects.equals(expiresAt, other.expiresAt)) {
            return false;
        }
        if (!Objects.equals(errorMessage, other.errorMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from configured's hash times 31 and folds in valid, commonName, sha256 and
        // expiresAt through the helper calls; a null errorMessage adds 0. Any field added to
        // equals must be added here too, so that equal objects keep equal hashes.
        int result = ((((Boolean.hashCode(configured) * 31 + Boolean.hashCode(valid)) * 31 + Objects.hashCode(commonName)) * 31 + Objects.hashCode(sha256)) * 31 + Objects.hashCode(expiresAt)) * 31;
        return result + (errorMessage == null ? 0 : errorMessage.hashCode());
    }

    @Override
    public final String toString() {
        return "MfiCertStatus(configured=" + configured + ", valid=" + valid + ", commonName=" + commonName + ", sha256=" + sha256 + ", expiresAt="
                + expiresAt + ", errorMessage=" + errorMessage + ")";
    }
}

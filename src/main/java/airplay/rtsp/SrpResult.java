/*
 * Holds the outcome of an SRP verification: whether it succeeded, the session key and the server
 * proof. The no-argument form represents a failure with neither key nor proof.
 */
package airplay.rtsp;

import java.util.Arrays;

public final class SrpResult {
    public final boolean ok;
    public final byte[] sessionKey;
    public final byte[] serverProof;

    /**
     * Failure result: ok is false and both arrays are null.
     */
    public SrpResult() {
        this(null, false, null);
    }

    public SrpResult(byte[] sessionKey, boolean ok, byte[] serverProof) {
        this.ok = ok;
        this.sessionKey = sessionKey;
        this.serverProof = serverProof;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SrpResult)) {
            return false;
        }
        SrpResult other = (SrpResult) o;
        return ok == other.ok && Arrays.equals(sessionKey, other.sessionKey)
                && Arrays.equals(serverProof, other.serverProof);
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(ok) * 31;
        // The hash mixes in the array contents, and a null array contributes 0.
        result = (result + (sessionKey == null ? 0 : Arrays.hashCode(sessionKey))) * 31;
        return result + (serverProof != null ? Arrays.hashCode(serverProof) : 0);
    }

    @Override
    public String toString() {
        return "Srp6aResult(ok=" + ok + ", sessionKey=" + Arrays.toString(sessionKey) + ", serverProof="
                + Arrays.toString(serverProof) + ")";
    }
}

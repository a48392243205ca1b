/*
 * A remembered Wi-Fi Direct success (the "confirmed" token of ConfirmationTokenFactory, read back
 * by ConfirmationTokenParser.parse): the request that worked, the frequency seen, and the token itself.
 */
package app.airplay;

public final class ConfirmationRecord {
    public final P2pCreationRequest request;
    public final int observedFrequencyMHz;
    public final int generation;
    public final String token;

    public ConfirmationRecord(P2pCreationRequest request, int observedFrequencyMHz, int generation, String token) {
        this.request = request;
        this.observedFrequencyMHz = observedFrequencyMHz;
        this.generation = generation;
        this.token = token;
    }

    @Override
    public String toString() {
        return "ConfirmationRecord(request=" + request + ", observedFrequencyMHz=" + observedFrequencyMHz + ")";
    }
}

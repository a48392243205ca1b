/*
 * Thrown when a key could not be claimed in time.
 */
package airplay;

public class RequestTimeoutException extends Exception {
    public RequestTimeoutException() {
        super("Timed out waiting for the key");
    }
}

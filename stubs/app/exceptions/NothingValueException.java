/*
 * Stands in for kotlin.KotlinNothingValueException under the name app.exceptions.NothingValueException
 * (the kotlin class is final, so this is a RuntimeException of its own, as that one is).
 */
package app.exceptions;

public final class NothingValueException extends RuntimeException {
    public NothingValueException() {
        super();
    }
}

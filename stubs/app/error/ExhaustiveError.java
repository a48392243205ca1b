/* Stands in for kotlin.NoWhenBranchMatchedException under the name app.error.ExhaustiveError. */
package app.error;

public final class ExhaustiveError extends kotlin.NoWhenBranchMatchedException {
    public ExhaustiveError() {
        super();
    }
}

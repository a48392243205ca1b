/* Stands in for kotlin.NoWhenBranchMatchedException under the name errors.NoMatchingBranchException. */
package errors;

public final class NoMatchingBranchException extends kotlin.NoWhenBranchMatchedException {
    public NoMatchingBranchException() {
        super();
    }
}

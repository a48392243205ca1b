/* Stands in for kotlin.Result.exceptionOrNull under the name runtime.ResultHelper. */
package runtime;

public final class ResultHelper {
    private ResultHelper() {
    }

    /** The failure's throwable (ours or kotlin's), or null for a success value. */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof X1.i_2) {
            return ((X1.i_2) result).a;
        }
        if (result instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) result).exception;
        }
        return null;
    }
}

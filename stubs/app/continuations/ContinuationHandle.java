/* Stands in for kotlin.coroutines.Continuation under the name app.continuations.ContinuationHandle; it is a b2.c_2, so continuations written against either name meet. */
package app.continuations;

public interface ContinuationHandle extends b2.c_2 {
}

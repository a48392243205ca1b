/* Stands in for kotlin.coroutines.Continuation under the name coroutines.Continuation; it is a b2.c_2, so continuations written against either name meet. */
package coroutines;

public interface Continuation extends b2.c_2 {
}

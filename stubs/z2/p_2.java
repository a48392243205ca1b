/* Stands in for kotlinx.coroutines.internal.ScopeCoroutine (R8-renamed): a job that runs a scoped block. */
package z2;

public abstract class p_2 extends u2.X_2 {
}

// Stand-in for kotlinx.coroutines.CoroutineScope under the name app.concurrent.Scope.
package app.concurrent;

public interface Scope extends kotlinx.coroutines.CoroutineScope {
}

// Stand-in for kotlinx.coroutines.CoroutineScope under the name app.concurrent.Scope. Written by helper C2
// because it was still missing at 05:50.
package app.concurrent;

public interface Scope extends kotlinx.coroutines.CoroutineScope {
}

// Stand-in for kotlin CoroutineContext.Element as the base of app.state.SavedStateOwner: an element
// that names the key it is stored under.
package coroutines;

public interface ContextElement {
}

/* Stands in for kotlin.coroutines.Continuation (R8-renamed). Every continuation the stand-ins make is one; Continuations.c2 views any other kotlin continuation under this name. */
package b2;

public interface c_2 extends kotlin.coroutines.Continuation<Object> {
}

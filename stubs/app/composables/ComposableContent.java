// Stand-in for a Compose composable lambda, @Composable () -> Unit: a Function2 of (composer, changed).
package app.composables;

import kotlin.jvm.functions.Function2;

public interface ComposableContent extends Function2<Object, Object, Object> {
}

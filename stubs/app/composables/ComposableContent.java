// Stand-in for a Compose composable lambda, @Composable () -> Unit: a Function2 of (composer, changed).
package app.composables;

public interface ComposableContent extends k2.e_2 {
}

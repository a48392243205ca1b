// Stand-in for the receiver scope of a Compose gesture/animation lambda (passed but not read; which library
// scope it is does not show).
package androidx.compose.animation.core;

public final class LambdaReceiverScope {
}

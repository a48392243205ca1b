/* Stands in for androidx.lifecycle.ViewModel: the base of what a model factory builds. */
package androidx.lifecycle;

public abstract class ViewModel {
}

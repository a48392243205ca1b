/* Stands in for androidx.lifecycle.ViewModel (R8-renamed): the base of what a model factory builds. */
package androidx.lifecycle;

public abstract class O_2 {
}

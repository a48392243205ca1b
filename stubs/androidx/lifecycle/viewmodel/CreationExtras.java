/* Stands in for androidx.lifecycle.viewmodel.CreationExtras: extra values handed to a model factory. */
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras {
}

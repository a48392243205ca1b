/* Stands in for androidx.lifecycle.viewmodel.CreationExtras: extra values handed to a model factory. */
package app.viewmodel;

public abstract class ModelExtras {
}

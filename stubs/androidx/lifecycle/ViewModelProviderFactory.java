/* Stands in for androidx.lifecycle.ViewModelProvider.Factory: create(Class), create(Class, CreationExtras), create(KClass, CreationExtras). */
package androidx.lifecycle;

import kotlin.reflect.KClass;

public interface ViewModelProviderFactory {
    ViewModel create(Class modelClass);

    ViewModel create(Class modelClass, app.viewmodel.ModelExtras extras);

    ViewModel create(KClass modelClass, app.viewmodel.ModelExtras extras);
}

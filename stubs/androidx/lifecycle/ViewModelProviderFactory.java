/* Stands in for androidx.lifecycle.ViewModelProvider.Factory: create(Class), create(Class, CreationExtras), create(KClass, CreationExtras). */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

public interface ViewModelProviderFactory {
    ViewModel create(Class modelClass);

    ViewModel create(Class modelClass, CreationExtras extras);

    ViewModel create(KClass modelClass, CreationExtras extras);
}

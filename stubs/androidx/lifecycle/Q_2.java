/* Stands in for androidx.lifecycle.ViewModelProvider.Factory (R8-renamed: e create(Class), g create(Class, CreationExtras), l create(KClass, CreationExtras)). */
package androidx.lifecycle;

import kotlin.reflect.KClass;

public interface Q_2 {
    O_2 e(Class modelClass);

    O_2 g(Class modelClass, app.viewmodel.ModelExtras extras);

    O_2 l(KClass modelClass, app.viewmodel.ModelExtras extras);
}

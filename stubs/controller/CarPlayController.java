/* Stands in for a library holder R8 placed under this name (no link to the app's CarPlayController): reference, read by a Compose default provider. */
package controller;

import kotlin.reflect.KCallable;

public final class CarPlayController {
    public static KCallable reference;

    private CarPlayController() {
    }
}

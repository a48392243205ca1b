/* Stands in for an unidentified library holder (no link to the app's CarPlayController): reference, read by a Compose default provider. */
package controller;

import kotlin.reflect.KCallable;

public final class ReferenceHolder {
    public static KCallable reference;

    private ReferenceHolder() {
    }
}

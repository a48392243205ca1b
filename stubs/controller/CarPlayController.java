/* Stands in for a library holder R8 placed under this name (no link to the app's CarPlayController): reference, read by a Compose default provider. */
package controller;

public final class CarPlayController {
    public static l2.v_2 reference;

    private CarPlayController() {
    }
}

/* Stands in for an unidentified Compose default value: the instance a default provider returns. */
package compose.defaults;

public final class DynamicLocalDefault {
    public static final DynamicLocalDefault INSTANCE = new DynamicLocalDefault();

    private DynamicLocalDefault() {
    }
}

/* Stands in for an unidentified library default value: the instance a Compose default provider returns. */
package compose.defaults;

public final class ProvidedDefault {
    public static final ProvidedDefault INSTANCE = new ProvidedDefault();

    private ProvidedDefault() {
    }
}

/* Stands in for a Kotlin stdlib helper under a renamed name: (value as? Number)?.toLong(). */
package convert;

public final class LongConverter {
    private LongConverter() {
    }

    public static Long toLongOrNull(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : null;
    }
}

/* Stands in for a Compose ui-text value class boxed from an Int (for example TextAlign or
 * TextDirection; which one does not show in the code): the int value. */
package androidx.compose.ui.text.style;

public final class IntStyleValue {
    public final int value;

    public IntStyleValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntStyleValue && ((IntStyleValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

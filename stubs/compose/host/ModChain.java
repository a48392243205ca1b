/* Part of the Jetpack Compose stand-in: the one Modifier implementation. */
package compose.host;

import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModChain implements Mod, Modifier {
    public static final ModChain EMPTY = new ModChain(Collections.emptyList());

    private final List<Object> elements;

    public ModChain(List<Object> elements) {
        this.elements = elements;
    }

    public ModChain(Object element) {
        this.elements = Collections.singletonList(element);
    }

    public static ModChain of(Object modifier, Object element) {
        List<Object> list = new ArrayList<>();
        if (modifier instanceof Mod) {
            list.addAll(((Mod) modifier).elements());
        }
        list.add(element);
        return new ModChain(list);
    }

    @Override
    public List<Object> elements() {
        return elements;
    }

    /**
     * This stub concatenates both element lists into a new flat chain, and returns this when other
     * is null or empty. Compose's Modifier.then instead returns a CombinedModifier of the two,
     * unless other is the empty Modifier.
     */
    @Override
    public ModChain then(Mod other) {
        if (other == null || other.elements().isEmpty()) {
            return this;
        }
        if (elements.isEmpty()) {
            return other instanceof ModChain ? (ModChain) other : new ModChain(other.elements());
        }
        List<Object> list = new ArrayList<>(elements);
        list.addAll(other.elements());
        return new ModChain(list);
    }

    public static ModChain orEmpty(Object modifier) {
        if (modifier instanceof ModChain) {
            return (ModChain) modifier;
        }
        if (modifier instanceof Mod) {
            return new ModChain(((Mod) modifier).elements());
        }
        return EMPTY;
    }
}

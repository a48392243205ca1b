/* Stands in for androidx.compose.ui.Modifier with Modifier.background(color, shape) (DripButtonContent's name). */
package chain;

public interface ModifierChain extends compose.host.Mod {
    @Override
    ModifierChain then(compose.host.Mod other);

    static ModifierChain background(Object modifier, long color, Object shape) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Background(color, shape));
    }
}

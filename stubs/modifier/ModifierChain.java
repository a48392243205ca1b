/* Stands in for androidx.compose.ui.Modifier (ConnectionModeContent / CarPlayStatusContent name). */
package modifier;

public interface ModifierChain extends c0.p_2 {
    @Override
    ModifierChain then(compose.host.Mod other);
}

/* Stands in for androidx.compose.ui.Modifier (R8 name c0.p_2). */
package c0;

public interface p_2 extends compose.host.Mod {
    @Override
    p_2 then(compose.host.Mod other);
}

/* Stands in for a Compose foundation indication's state: whether the element is pressed (active)
 * or selected/hovered. */
package androidx.compose.foundation;

public final class IndicationState {
    public final m.c_2.Value active = new m.c_2.Value(Boolean.FALSE);
    public final m.c_2.Value selected = new m.c_2.Value(Boolean.FALSE);
}

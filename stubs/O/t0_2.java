// Stand-in for Compose runtime ProvidedValue (R8 name): `local provides value`.
package O;

public final class t0_2 {
    public final s0_2 local;
    public final Object value;
    public final boolean explicitNull;
    public final S0_2 policy;
    public final boolean canOverride;

    public t0_2(s0_2 local, Object value, boolean explicitNull, S0_2 policy, boolean canOverride) {
        this.local = local;
        this.value = value;
        this.explicitNull = explicitNull;
        this.policy = policy;
        this.canOverride = canOverride;
    }
}

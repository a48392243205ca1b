/*
 * Carries one value offered to a ValueResolver, with flags for whether it is absent or deferred
 * and the Dispatcher to use. pending starts out true.
 */
package compose.recomposer;

public final class ResolveRequest {

    public final ValueResolver owner;
    public final boolean absent;
    public final Dispatcher dispatcher;
    public final boolean deferred;
    public final Object value;
    public boolean pending;

    public ResolveRequest(
        ValueResolver owner,
        Object value,
        boolean absent,
        Dispatcher dispatcher,
        boolean deferred
    ) {
        super();
        this.owner = owner;
        this.absent = absent;
        this.dispatcher = dispatcher;
        this.deferred = deferred;
        this.value = value;
        this.pending = true;
    }

    /**
     * Returns null for an absent request and the stored value otherwise. It fails through
     * Diagnostics when a present request holds null.
     */
    public final Object getValue() {
        return absent ? null : this.value != null ? value : Diagnostics.fail("Unexpected form of a provided value");
    }
}

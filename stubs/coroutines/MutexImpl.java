// Stand-in for kotlinx.coroutines.sync.MutexImpl (its owner field is private there): a lock with an owner.
// ownerUpdater updates the owner field; release(owner) unlocks, checking the owner when one is given.
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MutexImpl {
    /** Marks a lock held without an owner. */
    public static final Object NO_OWNER = new Object() {
        @Override
        public String toString() {
            return "NO_OWNER";
        }
    };

    public static final AtomicReferenceFieldUpdater<MutexImpl, Object> ownerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl.class, Object.class, "owner");

    public volatile Object owner;
    private boolean locked;

    public MutexImpl(boolean locked) {
        this.locked = locked;
        this.owner = locked ? NO_OWNER : null;
    }

    public synchronized boolean tryLock(Object newOwner) {
        if (locked) {
            return false;
        }
        locked = true;
        ownerUpdater.set(this, newOwner != null ? newOwner : NO_OWNER);
        return true;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    /** unlock */
    public synchronized void release(Object expectedOwner) {
        if (!locked) {
            throw new IllegalStateException("This mutex is not locked");
        }
        Object current = owner;
        if (expectedOwner != null && current != NO_OWNER && current != null && current != expectedOwner) {
            throw new IllegalStateException("This mutex is locked by " + current + ", but " + expectedOwner + " is expected");
        }
        ownerUpdater.set(this, null);
        locked = false;
    }
}

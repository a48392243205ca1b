// Stand-in for MutatorMutex.mutate's block under the name the floating text toolbar uses; the same
// block as o.j0_2 (block is a suspend () -> Any?).
package app.mutex;

public final class GuardedBlock extends o.j0_2 {
    public GuardedBlock(MutationGuard guard, Object block, Object completion) {
        super(guard, block, completion);
    }
}

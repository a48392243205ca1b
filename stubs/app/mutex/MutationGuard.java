// Stand-in for Compose foundation MutatorMutex under the name the floating text toolbar uses; the same
// mutex as o.l0_2.
package app.mutex;

public final class MutationGuard extends o.l0_2 {
}

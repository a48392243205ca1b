// Stand-in for Compose runtime updateChangedFlags: turns "same" bits into "different" bits for a
// restarted composable call (the library's rule; ComposerKt.updateChangedFlags passes flags through).
package compose.recomposer;

public final class ChangedFlags {
    private static final int LOW = 0x12492492;
    private static final int HIGH = LOW << 1;
    private static final int MASK = ~(LOW | HIGH);

    private ChangedFlags() {
    }

    public static int update(int flags) {
        int low = flags & LOW;
        int high = flags & HIGH;
        return (flags & MASK) | (low | (high >> 1)) | ((low << 1) & high);
    }
}

// Stand-in for Compose runtime Recomposer helpers (R8 name): p clears every work list after a failed
// frame, q fills the list of compositions waiting for inserted values.
package O;

import java.util.List;

public final class B0_2 {
    private B0_2() {
    }

    /** clearRecompositionState */
    public static void p(C0_2 recomposer, List toRecompose, List toApply, List toComplete, j.I_2 toLateApply,
            j.I_2 toDispose, j.I_2 modifiedValues, j.I_2 modifiedValuesSet) {
        synchronized (recomposer.c) {
            toRecompose.clear();
            toApply.clear();
            toComplete.clear();
            toLateApply.b();
            toDispose.b();
            modifiedValues.b();
            modifiedValuesSet.b();
        }
    }

    /** fillToInsert: nothing is waiting for inserted values in the stand-in, so the list stays as it is */
    public static void q(List toInsert, C0_2 recomposer) {
        synchronized (recomposer.c) {
            toInsert.removeIf(java.util.Objects::isNull);
        }
    }
}

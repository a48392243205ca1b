// Stand-in for Compose runtime Recomposer helpers: clearRecompositionState clears every work list after
// a failed frame, fillToInsert fills the list of compositions waiting for inserted values.
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;
import compose.recomposer.SessionController;

import java.util.List;

public final class RecomposerHelpers {
    private RecomposerHelpers() {
    }

    /** clearRecompositionState */
    public static void clearRecompositionState(SessionController recomposer, List toRecompose, List toApply, List toComplete, MutableScatterSet toLateApply,
            MutableScatterSet toDispose, MutableScatterSet modifiedValues, MutableScatterSet modifiedValuesSet) {
        synchronized (recomposer.stateLock) {
            toRecompose.clear();
            toApply.clear();
            toComplete.clear();
            toLateApply.clear();
            toDispose.clear();
            modifiedValues.clear();
            modifiedValuesSet.clear();
        }
    }

    /** fillToInsert: nothing is waiting for inserted values in the stand-in, so the list stays as it is */
    public static void fillToInsert(List toInsert, SessionController recomposer) {
        synchronized (recomposer.stateLock) {
            toInsert.removeIf(java.util.Objects::isNull);
        }
    }
}

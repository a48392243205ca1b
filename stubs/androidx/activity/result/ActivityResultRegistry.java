/*
 * Stands in for androidx.activity.result.ActivityResultRegistry: dispatchResult hands the result
 * to a launched key's callback or keeps it pending for a later registration.
 */
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    public final Map<Integer, String> rcToKey = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, CallbackAndContract> keyToCallback = new HashMap<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    public final Bundle pendingResults = new Bundle();

    /** dispatchResult: false when no key was registered for requestCode. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackAndContract entry = keyToCallback.get(key);
        if (entry != null && entry.callback != null && launchedKeys.remove(key)) {
            entry.callback.onActivityResult(data);
        } else {
            parsedPendingResults.remove(key);
            Bundle result = new Bundle();
            result.putInt("resultCode", resultCode);
            result.putParcelable("data", data);
            pendingResults.putBundle(key, result);
        }
        return true;
    }
}

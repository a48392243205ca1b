/*
 * Stands in for androidx.activity.result.ActivityResultRegistry (R8-renamed): a = request code to
 * key, d = launched keys, e = key to callback, f = parsed pending results, g = pending results;
 * a(int, int, Intent) = dispatchResult, which hands the result to a launched key's callback or
 * keeps it pending for a later registration.
 */
package b;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class i_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Map<String, e.c_2> e = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();
    public final Bundle g = new Bundle();

    /** dispatchResult: false when no key was registered for requestCode. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        e.c_2 entry = e.get(key);
        if (entry != null && entry.a != null && d.remove(key)) {
            entry.a.a(data);
        } else {
            f.remove(key);
            Bundle result = new Bundle();
            result.putInt("resultCode", resultCode);
            result.putParcelable("data", data);
            g.putBundle(key, result);
        }
        return true;
    }
}

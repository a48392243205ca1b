/* Stands in for an unidentified library callback that receives an index and a Serializable: onResult(int, Serializable). */
package androidx.activity.result;

import java.io.Serializable;

public interface IndexedCallback {
    void onResult(int index, Serializable value);
}

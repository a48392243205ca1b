/* Stands in for an R8-renamed library callback (unidentified) that receives an index and a Serializable: c(int, Serializable). */
package x1;

import java.io.Serializable;

public interface d_2 {
    void c(int index, Serializable value);
}

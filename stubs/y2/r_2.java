/* Stands in for kotlinx.coroutines.flow.internal.SafeCollector (R8-renamed; the collecting coroutine's context is e). */
package y2;

public final class r_2 {
    public final b2.h_2 e;

    public r_2(b2.h_2 collectContext) {
        this.e = collectContext;
    }
}

/* Stands in for kotlin.jvm.internal.Lambda (R8-renamed); it is the library class. */
package l2;

public abstract class l_2 extends kotlin.jvm.internal.Lambda<Object> {
    public l_2(int arity) {
        super(arity);
    }
}

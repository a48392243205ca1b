/* Stands in for kotlin.NoWhenBranchMatchedException (R8-renamed; R8 merged KotlinNothingValueException into it). */
package B1;

public final class c_2 extends kotlin.NoWhenBranchMatchedException {
    public c_2() {
        super();
    }
}

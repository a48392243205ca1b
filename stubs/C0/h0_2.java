// Stand-in for Compose runtime BroadcastFrameClock (R8 name): c is its awaiter list.
package C0;

public final class h0_2 {
    public final E1.e0_2 c = new E1.e0_2();

    /** withFrameNanos: onFrame gets the next frame time. */
    public void withFrameNanos(kotlin.jvm.functions.Function1<Object, Object> onFrame) {
        c.add(onFrame);
    }
}

// Stand-in for Compose foundation TextDragObserver (selection drag callbacks).
package y;

public interface Y_2 {
    /** onDrag */
    void c(long delta);

    /** onStart */
    void d(long startPoint, C0.Y0_2 adjustment);

    /** onStop */
    void a();

    void onCancel();
}

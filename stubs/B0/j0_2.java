// Stand-in for Compose ui LayoutCoordinates (the name ScrollCaptureCandidate uses).
package B0;

public interface j0_2 extends z0.s_2 {
}

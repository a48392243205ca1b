// Stand-in for Compose ui LayoutCoordinates (the name RequiredValueProvider uses).
package app.layout;

public interface NodeCoordinates extends B0.j0_2 {
}

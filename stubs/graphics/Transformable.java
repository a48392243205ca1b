/* Stands in for Compose CanvasDrawScope's draw context as used by DrawTransform: its matrix and packed size. */
package graphics;

public interface Transformable {
    Matrix matrix();

    long size();

    void setSize(long packedSize);
}

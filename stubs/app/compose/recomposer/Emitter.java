// Stand-in for Compose runtime ControlledComposition.recordWriteOf as seen by the recomposer's write
// observer: record(state) notes that a state object was written.
package app.compose.recomposer;

public interface Emitter {
    void record(Object state);
}

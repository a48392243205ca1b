// Stand-in for an id/value pair of a library (app.convert.SwitchMapper index 16 prints it as
// "0x<hex id>=<value>").
package androidx.compose.runtime;

public final class IdValuePair {
    public final int id;
    public final Object value;

    public IdValuePair(int id, Object value) {
        this.id = id;
        this.value = value;
    }
}

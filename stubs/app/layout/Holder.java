// Stand-in for the text layout input that a measured text result is kept with.
package app.layout;

public final class Holder {
    public final Object input;

    public Holder(Object input) {
        this.input = input;
    }
}

// Stand-in for Compose ui-text TextFieldValue: the text (a.b) and the selection (packed TextRange b).
package R0;

public final class w_2 {
    public final M0.L_2.Text a;
    public final long b;

    public w_2(M0.L_2.Text text, long selection) {
        this.a = text;
        this.b = selection;
    }

    @Override
    public String toString() {
        return "TextFieldValue(text='" + a.b + "', selection=" + new M0.N_2(b) + ")";
    }
}

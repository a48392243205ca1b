// Stand-in for an id/value pair of a library (app.convert.SwitchMapper index 16 prints it as
// "0x<hex id>=<value>").
package N1;

public final class r_2 {
    public final int a;
    public final Object b;

    public r_2(int id, Object value) {
        this.a = id;
        this.b = value;
    }
}

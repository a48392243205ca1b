// Stand-in for kotlinx.coroutines.internal.Symbol (a named marker object). raw is the library's own
// token when the marker wraps one.
package coroutines;

public final class Symbol {
    public final String symbol;
    public final Object raw;

    public Symbol(String symbol, int unused) {
        this.symbol = symbol;
        this.raw = null;
    }

    public Symbol(Object raw) {
        this.symbol = String.valueOf(raw);
        this.raw = raw;
    }

    @Override
    public String toString() {
        return '<' + symbol + '>';
    }
}

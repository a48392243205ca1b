/* Stands in for the FontWeight values DripButtonContent passes in Text's fontWeight slot (misnamed play / refresh;
 * the buttons have no icons). */
package icons;

public final class IconSet extends compose.host.Ui.FontWeightImpl {
    public static final IconSet play = new IconSet(500);
    public static final IconSet refresh = new IconSet(500);

    public IconSet(int weight) {
        super(weight);
    }
}

/* Stands in for androidx.core's ColorStateListInflaterCompat: createFromXmlInner reads the <item>
 * children of a <selector> the parser stands on into a ColorStateList (each item's android:color
 * with its android:alpha, under the state attributes it lists). */
package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflaterCompat {
    /**
     * Only android:color and android:alpha are read, where androidx also honours app:alpha and
     * lStar.
     */
    private static final int[] ITEM = {android.R.attr.color, android.R.attr.alpha};

    private ColorStateListInflaterCompat() {
    }

    public static ColorStateList createFromXmlInner(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        if (!"selector".equals(parser.getName())) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + parser.getName());
        }
        int innerDepth = parser.getDepth() + 1;
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int type;
        int depth;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
            && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !"item".equals(parser.getName())) {
                continue;
            }
            TypedArray a = theme == null ? res.obtainAttributes(attrs, ITEM) : theme.obtainStyledAttributes(attrs, ITEM, 0, 0);
            int color = a.getColor(0, 0xFFFF00FF);
            float alpha = a.getFloat(1, 1.0f);
            a.recycle();
            int baseAlpha = Math.round(((color >>> 24) & 0xFF) * Math.max(0f, Math.min(1f, alpha)));
            color = (baseAlpha << 24) | (color & 0x00FFFFFF);
            List<Integer> spec = new ArrayList<>();
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int id = attrs.getAttributeNameResource(i);
                if (id == android.R.attr.color || id == android.R.attr.alpha || id == 0) continue;
                spec.add(attrs.getAttributeBooleanValue(i, false) ? id : -id);
            }
            int[] stateSpec = new int[spec.size()];
            for (int i = 0; i < stateSpec.length; i++) stateSpec[i] = spec.get(i);
            states.add(stateSpec);
            colors.add(color);
        }
        int[][] stateArray = states.toArray(new int[0][]);
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) colorArray[i] = colors.get(i);
        return new ColorStateList(stateArray, colorArray);
    }
}

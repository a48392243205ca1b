/* Stands in for androidx.collection.MutableObjectList: a growable list of objects. */
package androidx.collection;

import java.util.ArrayList;

public final class MutableObjectList extends ArrayList<Object> {
}

/* Stands in for androidx.collection.MutableObjectList: a growable list of objects. */
package app.table;

import java.util.ArrayList;

public final class ObjectTable extends ArrayList<Object> {
}

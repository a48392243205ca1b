/*
 * Wraps a LinkedHashMap of entries as an Iap2Value; equality and hash follow Map rules, which
 * ignore insertion order, while toString prints entries in insertion order.
 */
package com.evvelin.xcertplay.transport;

import java.util.LinkedHashMap;

public final class DictionaryValue extends Iap2Value {
    public final LinkedHashMap entries;

    public DictionaryValue(LinkedHashMap entries) {
        // The map is kept by reference, not copied.
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DictionaryValue)) {
            return false;
        }
        return this.entries.equals(((DictionaryValue) obj).entries);
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return "Dictionary(entries=" + this.entries + ")";
    }
}

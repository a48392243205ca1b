/*
 * Stands in for an R8-merged utility class of library statics (CoroutineContext.Element.DefaultImpls,
 * Compose packing helpers ...); each member hands its work to the library. R8 also
 * merged a sealed base class into it (AddressSuccess extends it), hence the open constructor.
 */
package n2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class a_2 {
    public a_2() {
    }

    /**
     * R8 outline from the CH341 I2C transport (PaintSink): appends the 8-bit address and each
     * payload byte as a single-byte OUT command (0x80, byte), so the adapter answers one
     * acknowledge status byte for each.
     */
    public static void J(java.util.ArrayList list, byte address, byte[] payload) {
        list.add((byte) 0x80);
        list.add(address);
        for (byte b : payload) {
            list.add((byte) 0x80);
            list.add(b);
        }
    }

    /** CoroutineContext.Element.DefaultImpls.get: the element itself when the key is its own. */
    public static CoroutineContext.Element B(CoroutineContext.Element element, CoroutineContext.Key key) {
        return kotlin.jvm.internal.Intrinsics.areEqual(element.getKey(), key) ? element : null;
    }

    /** CoroutineContext.Element.DefaultImpls.minusKey: empty when the key is its own, else the element. */
    public static CoroutineContext O(CoroutineContext.Element element, CoroutineContext.Key key) {
        return kotlin.jvm.internal.Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /** CoroutineContext.DefaultImpls.plus, done by the library. */
    public static CoroutineContext T(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(element, context);
    }

    /** ArraysKt.plus over several byte arrays: their concatenation, in order (MiscUtils.encodeTlvList). */
    public static byte[] t(byte[]... arrays) {
        byte[] joined = new byte[0];
        for (byte[] array : arrays) {
            joined = kotlin.collections.ArraysKt.plus(joined, array);
        }
        return joined;
    }

    /** Packs two floats into one long, x in the upper half (Compose's Offset/Size packing). */
    public static long c(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    /** ScopeMap.remove(key, scope): the stand-in's observation set keeps keys only. */
    public static void U(j.I_2 observations, Object key, Object scope) {
        observations.remove(key);
    }

    /** ScopeMap.removeScope for a derived state. */
    public static void V(j.I_2 derivedStates, Object derived) {
        derivedStates.remove(derived);
    }

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight) packed as Y0.a_2 reads it. */
    public static long A(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return Y0.a_2.pack(minWidth, maxWidth, minHeight, maxHeight);
    }
}

/*
 * Memberless base type for BooleanValue, BytesValue, DictionaryValue, IntegerValue and TextValue.
 */
package com.evvelin.xcertplay.transport;

public abstract class Iap2Value {
}

/*
 * Immutable value pairing a written-byte count with a data-byte count. Equality and hashing use
 * both fields, so two instances with the same counts are interchangeable as map keys.
 */
package com.evvelin.xcertplay.transport;

public final class InstructionLengths {
    public final int dataBytes;
    public final int writtenBytes;

    /**
     * The constructor takes writtenBytes first, which is the reverse of the field declaration
     * order, so callers must pass the arguments in this order.
     */
    public InstructionLengths(int writtenBytes, int dataBytes) {
        this.writtenBytes = writtenBytes;
        this.dataBytes = dataBytes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstructionLengths)) {
            return false;
        }
        InstructionLengths instructionLengths = (InstructionLengths) obj;
        return this.writtenBytes == instructionLengths.writtenBytes && this.dataBytes == instructionLengths.dataBytes;
    }

    public int hashCode() {
        // Folds writtenBytes times 31 and then adds dataBytes. For example, (2, 5) hashes to
        // 2*31+5 = 67.
        return (Integer.hashCode(this.writtenBytes) * 31) + Integer.hashCode(this.dataBytes);
    }

    public String toString() {
        return "InstructionLengths(writtenBytes=" + this.writtenBytes + ", dataBytes=" + this.dataBytes + ")";
    }
}

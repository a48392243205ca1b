/*
 * How an iAP2 control-session parameter's value is encoded (the schema's parameter types).
 */
package app.iap2;

public enum ParameterType {
    // No value: the parameter's presence is the flag.
    NONE,
    UINT8,
    UINT16,
    U32,
    // UTF-8, NUL-terminated.
    STRING,
    // Several NUL-terminated UTF-8 strings one after another.
    STRING_LIST,
    // Big-endian 16-bit values one after another (message id lists).
    UINT16_LIST,
    BLOB,
    // Nested parameters.
    GROUP
}

/*
 * Why a candidate address did not answer as an MFi coprocessor.
 */
package app.register;

public abstract class DiscoveryError extends AddressOutcome {
}

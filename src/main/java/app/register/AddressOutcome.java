/*
 * What probing one candidate address gave: AddressSuccess(device version) or a DiscoveryError.
 */
package app.register;

public abstract class AddressOutcome {
}

/*
 * Outcome tags for DiscoveryProgress: service seen, no usable address, or port out of range.
 */
package app.airplay;

public enum DiscoveryStage {
   ADDED,
   NO_MATCHING_ADDRESS,
   INVALID_PORT;
}

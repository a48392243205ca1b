/*
 * Band choices for group creation. SYSTEM_DEFAULT makes CreateGroupAction pass no WifiP2pConfig.
 */
package app.airplay;

public enum BandMode {
    ALIGNED_5_GHZ,
    ALIGNED_2_GHZ,
    FIXED_5_GHZ,
    FIXED_2_GHZ,
    SYSTEM_DEFAULT
}

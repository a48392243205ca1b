/*
 * Connection step markers; UsbPermissionRetry's MFi polling continues only during MFI.
 */
package app.carplay.session;

public enum ConnectionStage {
        IDLE,
        MFI,
        WIRELESS,
        IPHONE,
        REENUMERATION,
        DATAPATHS,
        CONTROL
    }

/*
 * The iAP2 control-session messages the accessory builds, with their parameter schemas.
 */
package app.iap2;

import static app.iap2.ParameterType.GROUP;
import static app.iap2.ParameterType.STRING;
import static app.iap2.ParameterType.STRING_LIST;
import static app.iap2.ParameterType.U32;
import static app.iap2.ParameterType.UINT16;
import static app.iap2.ParameterType.UINT16_LIST;
import static app.iap2.ParameterType.UINT8;

public final class Iap2MessageTypes {
    private Iap2MessageTypes() {
    }

    // The iPhone's CarPlay availability update (Iap2CarPlayCodec.parse reads its payload).
    public static final int CARPLAY_AVAILABILITY = 0x5702;

    // IdentificationInformation: strings 0-5, sent/received message id lists 6/7, power 8/9,
    // the external accessory protocol group 10, languages 12/13, transport groups 14-24.
    public static final Iap2MessageType IDENTIFICATION = new Iap2MessageType("IdentificationInformation", 0x1D01,
            STRING, STRING, STRING, STRING, STRING, STRING, UINT16_LIST, UINT16_LIST, UINT8, UINT16,
            GROUP, STRING, STRING, STRING_LIST, GROUP, GROUP, GROUP, GROUP, GROUP, GROUP, GROUP, GROUP,
            GROUP, GROUP, GROUP);

    // The receiver announcement (Iap2CarPlayCodec.buildConfig): wired IPv6 group 0, wireless
    // group 1, port 2, model 3, public key 4, source version 5.
    public static final Iap2MessageType DEVICE_INFORMATION_UPDATE = new Iap2MessageType("DeviceInformationUpdate", 0x5703,
            GROUP, GROUP, U32, STRING, STRING, STRING);
}

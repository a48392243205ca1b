/*
 * Converts between iAP2 parameter encodings and the availability snapshot. parse reads a parameter
 * list, looks up groups 0, 1 and 2, and parses each present group's payload as a nested parameter
 * list. It checks the integer flag through parseAvailability and reads an identifier for the first
 * two groups only. buildConfig checks its inputs, then fills a DEVICE_INFORMATION_UPDATE builder
 * with optional address and wireless groups, a fixed u32, an optional model identifier, the public
 * key and the source version, in ascending id order.
 */
package app.iap2;

import airplay.ObjectAdapter;
import app.galdalio.DispatchingLambda;

import app.util.MiscUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

/**
 * CarPlay iAP2 payload parser/builder.
 */
public final class Iap2CarPlayCodec {

    /** Parse a CarPlay availability parameter payload into a snapshot. */
    public static Iap2CarPlayAvailability parse(byte[] mdcsPayload) throws Iap2Exception {
        // Only ids 0, 1 and 2 are looked up. Any other parameters in the list are ignored.
        Iap2ParameterList root = MiscUtils.parseCsmParameters(mdcsPayload);

        Iap2Parameter wiredParam = root.findById(0);
        byte[] wiredPayload = wiredParam != null ? wiredParam.getPayload() : null;
        // The group's own payload is parsed again as a parameter list. readIntParam supplies the
        // flag, and readString(1) reads the identifier.
        ObjectAdapter wiredGroup = wiredPayload != null ? new ObjectAdapter(6, MiscUtils.parseCsmParameters(wiredPayload)) : null;
        Iap2AvailabilityState wired = wiredGroup != null
                ? new Iap2AvailabilityState(parseAvailability(wiredGroup.readIntParam(), "wired"), wiredGroup.readString(1))
                : null;

        Iap2Parameter wirelessParam = root.findById(1);
        byte[] wirelessPayload = wirelessParam != null ? wirelessParam.getPayload() : null;
        ObjectAdapter wirelessGroup = wirelessPayload != null ? new ObjectAdapter(6, MiscUtils.parseCsmParameters(wirelessPayload)) : null;
        Iap2AvailabilityState wireless = wirelessGroup != null
                ? new Iap2AvailabilityState(parseAvailability(wirelessGroup.readIntParam(), "wireless"), wirelessGroup.readString(1))
                : null;

        Iap2Parameter themeParam = root.findById(2);
        byte[] themePayload = themeParam != null ? themeParam.getPayload() : null;
        ObjectAdapter themeGroup = themePayload != null ? new ObjectAdapter(6, MiscUtils.parseCsmParameters(themePayload)) : null;
        // theme assets carry no identifier
        Iap2AvailabilityState themeAssets = themeGroup != null
                ? new Iap2AvailabilityState(parseAvailability(themeGroup.readIntParam(), "themeAssets"), null)
                : null;

        return new Iap2CarPlayAvailability(wired, wireless, themeAssets);
    }

    /** Map an availability integer (1=true) to Boolean?, throwing on bad values. */
    public static Boolean parseAvailability(Integer value, String fieldName) throws Iap2Exception {
        // A missing integer gives null, so an absent flag stays distinct from false.
        if (value == null) return null;
        // Only 0 and 1 pass: 0 becomes false and 1 becomes true. A value of 2 throws an
        // Iap2Exception whose message reads "wired availability must be 0 or 1, got 2".
        if (value < 0 || value >= 2) {
            throw new Iap2Exception(
                    fieldName + " availability must be 0 or 1, got " + value, null
            );
        }
        return value == 1;
    }

    /** Build the parameter frame with the key, version and optional addresses and wireless session. */
    public static Iap2Frame buildConfig(
            String publicKey,
            String sourceVersion,
            List wiredIpv6Addresses,
            Iap2WirelessSessionParameters wirelessParameters,
            String modelIdentifier,
            int defaultMask
    ) throws IOException {
        List wiredAddresses = wiredIpv6Addresses;
        Iap2WirelessSessionParameters wireless = wirelessParameters;
        // defaultMask is Kotlin's $default mask: bit 8 takes the default (empty) address list,
        // and bit 0x20 the default (no) wireless parameters, so 0x28 applies both.
        if ((defaultMask & 8) != 0) {
            wiredAddresses = CollectionsKt.emptyList();
        }
        if ((defaultMask & 0x20) != 0) {
            wireless = null;
        }

        // These checks run after masking, so with bit 8 set the caller's list is not the one
        // checked. An empty publicKey or sourceVersion throws IllegalArgumentException.
        Intrinsics.checkNotNullParameter(wiredAddresses, "wiredIpv6Addresses");
        if (!(publicKey.length() > 0)) throw new IllegalArgumentException("publicKey must not be empty");
        if (!(sourceVersion.length() > 0)) throw new IllegalArgumentException("sourceVersion must not be empty");

        Iap2MessageType messageType = Iap2MessageTypes.DEVICE_INFORMATION_UPDATE;
        MessageBuilder root = new MessageBuilder(messageType, null, messageType.messageId, true);

        // An empty address list leaves group 0 out entirely instead of writing an empty group.
        if (!wiredAddresses.isEmpty()) {
            root.putGroup(0, new DispatchingLambda(10, wiredAddresses));
        }

        // Group 1 is written only when wireless parameters remain after masking.
        if (wireless != null) {
            root.putGroup(1, new DispatchingLambda(11, wireless));
        }

        // u32 value, written big-endian
        long value = 7000;
        // The bytes go most significant first. 7000 is 0x1B58, so it is written as 00 00 1B 58.
        if (0L > value || value >= 4294967296L) {
            throw new IllegalArgumentException("u32 value must be in 0..4294967295");
        }
        root.putTyped(2, new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value},
                ParameterType.U32);

        // Id 3 is optional, while ids 4 and 5 are always written, in that order.
        if (modelIdentifier != null) {
            root.putString(3, modelIdentifier);
        }
        root.putString(4, publicKey);
        root.putString(5, sourceVersion);

        return root.build();
    }
}

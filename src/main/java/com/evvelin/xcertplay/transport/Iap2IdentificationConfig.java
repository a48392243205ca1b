/*
 * Immutable accessory identity used to fill the iAP2 identification message. The constructor
 * validates every string, so message building never meets a blank value or an embedded U+0000.
 * Equality covers all fields, with wireless compared through Intrinsics.areEqual. hashCode and toString also
 * fold in two fixed values that have no field: a CarPlay USB interface number of 3 and location
 * information turned off.
 */
package com.evvelin.xcertplay.transport;

import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Iap2IdentificationConfig {
    public final String name;
    public final String manufacturer;
    public final String serialNumber;
    public final String firmwareVersion;
    public final String hardwareVersion;
    public final String language;
    public final String externalAccessoryProtocol;
    /**
     * Null selects the wired identification profile; a non-null value switches in the wireless
     * parameter ids and groups.
     */
    public final WifiConfig wireless;
    public final String modelIdentifier;

    public Iap2IdentificationConfig(String name, String modelIdentifier, String manufacturer, String serialNumber, String firmwareVersion, String hardwareVersion, String language, String externalAccessoryProtocol, WifiConfig wireless) {
        this.name = name;
        this.modelIdentifier = modelIdentifier;
        this.manufacturer = manufacturer;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.language = language;
        this.externalAccessoryProtocol = externalAccessoryProtocol;
        this.wireless = wireless;
        // Fields are assigned before validation, so a failed check throws and discards the
        // half-built object. The six identity strings share one blank check; language and protocol
        // get their own messages so the failing value can be told apart.
        Iterator identityStrings = ArraysKt.asList(new String[]{name, modelIdentifier, manufacturer, serialNumber, firmwareVersion, hardwareVersion}).iterator();
        while (identityStrings.hasNext()) {
            if (StringsKt.isBlank((String) identityStrings.next())) {
                throw new IllegalArgumentException("Identification identity strings must not be blank");
            }
        }
        if (StringsKt.isBlank(this.language)) {
            throw new IllegalArgumentException("Identification language must not be blank");
        }
        if (StringsKt.isBlank(this.externalAccessoryProtocol)) {
            throw new IllegalArgumentException("External accessory protocol must not be blank");
        }
        // All eight strings are then checked for U+0000, because each is sent NUL-terminated and
        // an embedded one would cut it short.
        Iterator allStrings = ArraysKt.asList(new String[]{this.name, this.modelIdentifier, this.manufacturer, this.serialNumber, this.firmwareVersion, this.hardwareVersion, this.language, this.externalAccessoryProtocol})
                .iterator();
        while (allStrings.hasNext()) {
            if (StringsKt.contains((String) allStrings.next(), '\0', false)) {
                throw new IllegalArgumentException("NUL-terminated identification strings must not contain U+0000");
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Iap2IdentificationConfig) {
            Iap2IdentificationConfig other = (Iap2IdentificationConfig) o;
            // Each string must match by equals and wireless by Intrinsics.areEqual. The fixed interface number
            // and location flag are the same in every instance, so they need no comparison.
            if (this.name.equals(other.name) && modelIdentifier.equals(other.modelIdentifier) && manufacturer.equals(other.manufacturer)
                    && serialNumber.equals(other.serialNumber) && firmwareVersion.equals(other.firmwareVersion)
                    && hardwareVersion.equals(other.hardwareVersion) && language.equals(other.language)
                    && externalAccessoryProtocol.equals(other.externalAccessoryProtocol) && Intrinsics.areEqual(wireless, other.wireless)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fixed CarPlay USB interface number (3) and the disabled location information (false) are hashed too.
        int hash = ((((((((name.hashCode() * 31 + Objects.hashCode(modelIdentifier)) * 31 + Objects.hashCode(this.manufacturer)) * 31 + Objects.hashCode(serialNumber)) * 31 + Objects.hashCode(firmwareVersion)) * 31 + Objects.hashCode(hardwareVersion)) * 31 + Integer.hashCode(3)) * 31 + Objects.hashCode(language)) * 31 + Objects.hashCode(externalAccessoryProtocol)) * 31;
        // A null wireless value adds 0. The sum is multiplied by 31 and Boolean.hashCode(false),
        // which is 1237, is added last, so the two fixed values keep every hash shifted
        // consistently.
        int result = (hash + (this.wireless == null ? 0 : this.wireless.hashCode())) * 31;
        return Boolean.hashCode(false) + result;
    }

    @Override
    public final String toString() {
        // Prints every field, identity strings included, plus the two fixed values as if they were
        // fields.
        return "Iap2IdentificationConfig(name=" + name + ", modelIdentifier=" + modelIdentifier + ", manufacturer=" + manufacturer
                + ", serialNumber=" + serialNumber + ", firmwareVersion=" + firmwareVersion + ", hardwareVersion=" + hardwareVersion
                + ", carPlayUsbInterfaceNumber=3, language=" + language + ", externalAccessoryProtocol=" + externalAccessoryProtocol + ", wireless="
                + wireless + ", locationInformationEnabled=false)";
    }
}

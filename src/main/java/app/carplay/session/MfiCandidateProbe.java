/*
 * Holds the outcome of probing one MFi candidate: either three version numbers and two certificate
 * lengths, or a failure message. describe() renders it for display and gives the failure
 * precedence, while equals, hashCode and toString treat all six nullable fields as plain values.
 */
package app.carplay.session;

import java.util.Objects;

import kotlin.text.StringsKt;

/** Summary of one MFi candidate probe. */
public final class MfiCandidateProbe {
    public final Integer deviceVersion;
    public final Integer firmwareVersion;
    public final Integer protocolMajor;
    public final Integer accessoryCertificateLength;
    public final Integer appleCertificateLength;
    public final String failure;

    public MfiCandidateProbe(
        final Integer deviceVersion,
        final Integer firmwareVersion,
        final Integer protocolMajor,
        final Integer accessoryCertificateLength,
        final Integer appleCertificateLength,
        final String failure
    ) {
        this.deviceVersion = deviceVersion;
        this.firmwareVersion = firmwareVersion;
        this.protocolMajor = protocolMajor;
        this.accessoryCertificateLength = accessoryCertificateLength;
        this.appleCertificateLength = appleCertificateLength;
        this.failure = failure;
    }

    /**
     * Renders a version as 0x plus its hex digits passed through Strings.padStart(2, ...), or "?"
     * when unknown; for example 42 gives "0x2a", and Integer.toString keeps a minus sign for
     * negative values instead of showing two's-complement hex.
     */
    public static String formatVersion(final Integer value) {
        return value == null ? "?" : "0x" + StringsKt.padStart(Integer.toString(value, 16), 2, '0');
    }

    public String describe() {
        // A non-null failure replaces the whole summary, even if some fields were also filled in.
        if (this.failure != null) return this.failure;
        // Versions go through formatVersion, but certificate lengths print in decimal and a
        // missing one shows as "null" rather than "?".
        return "deviceVersion=" + formatVersion(this.deviceVersion) +
            " firmwareVersion=" + formatVersion(this.firmwareVersion) +
            " protocolMajor=" + formatVersion(this.protocolMajor) +
            " accessoryCertificateLength=" + this.accessoryCertificateLength +
            " appleCertificateLength=" + this.appleCertificateLength;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof MfiCandidateProbe)) return false;
        final MfiCandidateProbe other = (MfiCandidateProbe) o;
        return Objects.equals(this.deviceVersion, other.deviceVersion)
            && Objects.equals(this.firmwareVersion, other.firmwareVersion)
            && Objects.equals(this.protocolMajor, other.protocolMajor)
            && Objects.equals(this.accessoryCertificateLength, other.accessoryCertificateLength)
            && Objects.equals(this.appleCertificateLength, other.appleCertificateLength)
            && Objects.equals(this.failure, other.failure);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, matching the null-tolerant Objects.equals checks in equals,
        // and each step multiplies by 31 before adding the next field.
        int result = this.deviceVersion == null ? 0 : this.deviceVersion.hashCode();
        result = result * 31 + (this.firmwareVersion == null ? 0 : this.firmwareVersion.hashCode());
        result = result * 31 + (this.protocolMajor == null ? 0 : this.protocolMajor.hashCode());
        result = result * 31 + (this.accessoryCertificateLength == null ? 0 : this.accessoryCertificateLength.hashCode());
        result = result * 31 + (this.appleCertificateLength == null ? 0 : this.appleCertificateLength.hashCode());
        return result * 31 + (this.failure == null ? 0 : this.failure.hashCode());
    }

    @Override
    public String toString() {
        // Prints raw values, so versions appear in decimal here rather than in describe()'s hex
        // form.
        return "MfiCandidateProbe(deviceVersion=" + this.deviceVersion +
            ", firmwareVersion=" + this.firmwareVersion +
            ", protocolMajor=" + this.protocolMajor +
            ", accessoryCertificateLength=" + this.accessoryCertificateLength +
            ", appleCertificateLength=" + this.appleCertificateLength +
            ", failure=" + this.failure + ")";
    }
}

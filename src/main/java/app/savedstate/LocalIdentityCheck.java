/*
 * Gathers unrelated helpers in one class whose int kind, fixed at construction, only changes the
 * toString text. Static helpers interpolate values through lookup tables, check and pair an EC
 * private key with its certificate, read size-bounded identity files, and create or load typefaces
 * and font families. Instances act as a model factory that delegates to NewInstanceFactory, as a source
 * of a no-op logger, as a zero-length animation that jumps to its end value, and as a renamer that
 * appends or bumps a counter in a name.
 */
package app.savedstate;

import android.content.ContentResolver;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import androidx.collection.HashBackedScatterMap;
import androidx.collection.MutableObjectList;
import androidx.collection.ScatterMapKt;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import androidx.compose.ui.text.font.FontWeight;
import androidx.core.graphics.TypefaceCompatBaseImpl;
import androidx.core.provider.FontInfo;
import androidx.lifecycle.NewInstanceFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.convert.SwitchMapper;
import app.core.Contract;
import app.register.SigningIdentity;
import app.ui.UiState;

import jmdns.NameRegister;
import jmdns.NameTypes;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class LocalIdentityCheck implements NameRegister, ILoggerFactory, TypefaceCompatBaseImpl, ViewModelProviderFactory, Contract, VectorizedDurationBasedAnimationSpec {
    public static LocalIdentityCheck instance;
    /**
     * Set by every constructor; toString reports "CompositionErrorContext" only when it is 23.
     */
    public final int kind;

    /** Looks up {@code input} in {@code sourceValue} and linearly interpolates the matching value in {@code target}. */
    public static final float interpolate(float input, float[] sourceValue, float[] target) {
        // The lookup uses the magnitude and reapplies the sign at the end, so the tables cover
        // only non-negative inputs and interpolate(-x) == -interpolate(x); sourceValue must be
        // sorted ascending for binarySearch, and target must be at least as long.
        float absValue = Math.abs(input);
        float sign = Math.signum(input);
        int index = Arrays.binarySearch(sourceValue, absValue);
        // An exact hit returns the paired target value with the sign applied.
        if (index >= 0) {
            return sign * target[index];
        }
        // On a miss binarySearch returns -(insertionPoint) - 1, so upper is the first entry above
        // absValue and lower is the one before it.
        int upper = -(index + 1);
        int lower = upper - 1;
        // Past the last entry the result is extrapolated through the origin using the last pair's
        // ratio; e.g. source {1,2}, target {10,30}, input=4 gives (30/2)*4 = 60, and a last source of
        // 0 yields 0 instead of dividing by zero.
        if (lower >= sourceValue.length - 1) {
            float lastSource = sourceValue[sourceValue.length - 1];
            float lastTarget = target[sourceValue.length - 1];
            if (lastSource == 0.0f) {
                return 0.0f;
            }
            return (lastTarget / lastSource) * input;
        }
        float startSource;
        float endSource;
        float startTarget;
        float endTarget;
        if (lower != -1) {
            startSource = sourceValue[lower];
            endSource = sourceValue[upper];
            startTarget = target[lower];
            endTarget = target[upper];
        } else {
            // Below the first entry the segment runs from the origin (0,0) to the first pair.
            startSource = 0.0f;
            endSource = sourceValue[0];
            startTarget = 0.0f;
            endTarget = target[0];
        }
        // The fraction is clamped to [0,1] and is 0 when both source points coincide; e.g. source
        // {1,3}, target {10,30}, input=-2 gives fraction 0.5 and -(20*0.5+10) = -20.
        float fraction = Math.max(0.0f, Math.min(1.0f, startSource == endSource ? 0.0f : (absValue - startSource) / (endSource - startSource)));
        return ((endTarget - startTarget) * fraction + startTarget) * sign;
    }

    /**
     * Pairs a PKCS#8 EC private key with an X.509 certificate: each input must be 1 to 16384
     * bytes, the certificate data must hold exactly one certificate with a P-256 EC key, and a
     * signature made with the key must verify under that certificate. Every failure throws; on
     * success the identity holds the key, a copy of the certificate bytes and a SwitchMapper(6).
     */
    public static SigningIdentity createSigningIdentity(byte[] encodedKey, byte[] certificate) throws InvalidKeySpecException, CertificateException, NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        SwitchMapper mapper = new SwitchMapper(6);
        Intrinsics.checkNotNullParameter(encodedKey, "encodedKey");
        int length = encodedKey.length;
        // The limit matches readIdentity, so 16384 bytes passes while 0 or 16385 bytes are
        // rejected.
        if (1 > length || length >= 16385) {
            throw new IllegalArgumentException("Invalid local private key size");
        }
        int certificateLength = certificate.length;
        if (1 > certificateLength || certificateLength >= 16385) {
            throw new IllegalArgumentException("Invalid local certificate size");
        }
        KeyFactory keyFactory = KeyFactory.getInstance("EC");
        PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
        // The stored identity gets its own copy rather than the caller's array.
        byte[] certificateFile = Arrays.copyOf(certificate, certificate.length);
        Intrinsics.checkNotNullExpressionValue(certificateFile, "copyOf(...)");
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(new ByteArrayInputStream(certificateFile));
        // Both zero certificates and a chain of several are rejected.
        if (certificates.size() != 1) {
            throw new IllegalArgumentException("Expected one accessory certificate");
        }
        Certificate accessoryCertificate = (Certificate) CollectionsKt.first(certificates);
        PublicKey publicKey = accessoryCertificate.getPublicKey();
        ECPublicKey ecPublicKey = publicKey instanceof ECPublicKey ? (ECPublicKey) publicKey : null;
        if (ecPublicKey == null) {
            throw new IllegalStateException("Expected an EC accessory certificate");
        }
        // The curve's group order is compared, as hex, with a fixed value; any other curve is
        // rejected with the P-256 message.
        if (!Intrinsics.areEqual(ecPublicKey.getParams().getOrder().toString(16), "ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551")) {
            throw new IllegalArgumentException("Expected a P-256 accessory certificate");
        }
        // Sign a random challenge and verify it with the certificate's key to prove they belong together.
        byte[] challenge = new byte[32];
        new SecureRandom().nextBytes(challenge);
        // NONEwithECDSA signs the 32 challenge bytes as given, without hashing them first.
        Signature signature = Signature.getInstance("NONEwithECDSA");
        signature.initSign(privateKey);
        signature.update(challenge);
        byte[] challengeSignature = signature.sign();
        Signature verifier = Signature.getInstance("NONEwithECDSA");
        verifier.initVerify(ecPublicKey);
        verifier.update(challenge);
        if (!verifier.verify(challengeSignature)) {
            throw new IllegalArgumentException("Local private key does not match certificate");
        }
        Intrinsics.checkNotNull(privateKey);
        return new SigningIdentity(privateKey, certificateFile, mapper);
    }

    /**
     * Returns Typeface.DEFAULT directly only for style 0, normal weight and a null or empty
     * family; otherwise it builds on the named family, or on the default when the name is null,
     * with weight.weight and italic set only when style is 1.
     */
    public static Typeface createTypeface(String familyName, FontWeight weight, int style) {
        if (style == 0 && Intrinsics.areEqual(weight, FontWeight.Normal) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), weight.weight, style == 1);
    }

    /** Returns the font of the family whose style is closest to regular weight, upright. */
    public static Font closestFont(FontFamily family) {
        // Weight 400 with slant 0 is the target. Ties keep the earlier font, because only a
        // strictly smaller distance replaces the current choice.
        FontStyle style = new FontStyle(400, 0);
        // Assumes the family holds at least one font.
        Font font = family.getFont(0);
        int distance = styleDistance(style, font.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            int candidateDistance = styleDistance(style, candidate.getStyle());
            if (candidateDistance < distance) {
                font = candidate;
                distance = candidateDistance;
            }
        }
        return font;
    }

    /**
     * Opens each file read-only and adds a font with its weight, italic slant and TTC index; a
     * null descriptor is skipped, and an IOException is logged and the file skipped. The first
     * loaded font seeds the builder, so null is returned when no font loads.
     */
    public static FontFamily buildFontFamily(FontInfo[] fonts, ContentResolver resolver) {
        FontFamily.Builder builder = null;
        for (FontInfo info : fonts) {
            try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(info.uri, "r", null)) {
                if (descriptor == null) {
                    continue;
                }
                Font font = new Font.Builder(descriptor).setWeight(info.weight).setSlant(info.italic ? 1 : 0)
                        .setTtcIndex(info.ttcIndex).build();
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    builder.addFont(font);
                }
            } catch (IOException e) {
                Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            }
        }
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Each 100 of weight difference counts 1 (integer division) and a slant mismatch counts 2;
     * e.g. 700 italic against 400 upright gives 3 + 2 = 5.
     */
    public static int styleDistance(FontStyle style, FontStyle other) {
        return Math.abs(style.getWeight() - other.getWeight()) / 100 + (style.getSlant() == other.getSlant() ? 0 : 2);
    }

    /** Reads a whole identity file of at most 16384 bytes; the read buffer is wiped afterwards. */
    public static byte[] readIdentity(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = stream.read(buffer);
                if (read < 0) {
                    break;
                }
                // The size is checked before writing, so exactly 16384 bytes passes and one byte
                // more throws.
                if (output.size() + read > 16384) {
                    throw new IllegalArgumentException("Identity file exceeds 16384 bytes");
                }
                output.write(buffer, 0, read);
            }
            // An empty stream is rejected only after reading ends; the finally block wipes the
            // buffer on every path, including these throws.
            if (output.size() <= 0) {
                throw new IllegalArgumentException("Identity file is empty");
            }
            byte[] bytes = output.toByteArray();
            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
            return bytes;
        } finally {
            Arrays.fill(buffer, (byte) 0);
        }
    }

    /**
     * The state is ignored; kind is always 1.
     */
    public LocalIdentityCheck(UiState state) {
        this.kind = 1;
    }

    public LocalIdentityCheck(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                new ConcurrentHashMap();
                break;
            default:
                new HashBackedScatterMap(16);
                long[] groups = ScatterMapKt.EmptyGroup;
                new MutableObjectList();
                break;
        }
    }

    /**
     * Model factory: builds modelClass through NewInstanceFactory.instantiate. Both other create overloads end here,
     * the KClass one first converting its class to a Java class, and the extras ignored.
     */
    @Override
    public ViewModel create(Class modelClass) {
        return NewInstanceFactory.instantiate(modelClass);
    }

    /**
     * Every logger name gets the same no-op sink.
     */
    @Override
    public Logger getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }

    /**
     * Velocity passes through unchanged.
     */
    @Override
    public AnimationVector getVelocityFromNanos(long playTime, AnimationVector start, AnimationVector end, AnimationVector velocity) {
        return velocity;
    }

    /**
     * With delay and duration both 0, the threshold evaluates to 0, so start is returned only for
     * negative play time and end from 0 onward.
     */
    @Override
    public AnimationVector getValueFromNanos(long playTime, AnimationVector start, AnimationVector end, AnimationVector velocity) {
        if (playTime < 0 * 1000000L) {
            return start;
        }
        return end;
    }

    @Override
    public int getDelayMillis() {
        return 0;
    }

    @Override
    public ViewModel create(KClass modelClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    @Override
    public int getDurationMillis() {
        return 0;
    }

    /** Returns the next free variant of a name, either "name-N.local." or "name (N)" depending on the style. */
    public String incrementName(int type, String name) {
        // Style 0 rebuilds names ending in ".local."; style 1 bumps a counter in parentheses; any
        // other style returns name unchanged.
        int style = NameTypes.of(type);
        if (style == 0) {
            StringBuilder sb = new StringBuilder(name.length() + 5);
            // Style 0 expects name to contain ".local."; the numbered suffix is rebuilt just before
            // it.
            int localIndex = name.indexOf(".local.");
            int dashIndex = name.lastIndexOf(45);
            int number = 1;
            if (dashIndex < 0) {
                sb.append(name, 0, localIndex);
            } else {
                try {
                    // A number after the last dash is bumped, so "printer-3.local." becomes
                    // "printer-4.local."; a non-numeric part keeps the whole stem and starts at 1,
                    // so "my-printer.local." becomes "my-printer-1.local.".
                    number = Integer.parseInt(name.substring(dashIndex + 1, localIndex)) + 1;
                    sb.append(name, 0, dashIndex);
                } catch (Exception e) {
                    sb.append(name, 0, localIndex);
                }
            }
            sb.append('-');
            sb.append(number);
            sb.append(".local.");
            return sb.toString();
        }
        if (style != 1) {
            return name;
        }
        StringBuilder copyBuilder = new StringBuilder(name.length() + 5);
        int openIndex = name.lastIndexOf(40);
        int closeIndex = name.lastIndexOf(41);
        // "Copy (2)" becomes "Copy (3)", and any text after the last ')' is dropped. A missing
        // pair or a non-number inside it appends " (2)", so "Copy" becomes "Copy (2)".
        if (openIndex >= 0 && openIndex < closeIndex) {
            try {
                copyBuilder.append(name, 0, openIndex);
                copyBuilder.append('(');
                copyBuilder.append(Integer.parseInt(name.substring(openIndex + 1, closeIndex)) + 1);
                copyBuilder.append(')');
            } catch (NumberFormatException e) {
                copyBuilder.setLength(0);
                copyBuilder.append(name);
                copyBuilder.append(" (2)");
            }
        } else {
            copyBuilder.append(name);
            copyBuilder.append(" (2)");
        }
        return copyBuilder.toString();
    }

    @Override
    public String toString() {
        // Only kind 23 has a fixed name; every other kind uses Object.toString.
        switch (this.kind) {
            case 23:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }

    /**
     * The flag is ignored; SavedStateRegistryController uses this form with kind 0.
     */
    public LocalIdentityCheck(int kind, boolean unused) {
        this.kind = kind;
    }
}

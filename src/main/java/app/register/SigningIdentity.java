/*
 * The local accessory identity: the P-256 private key and the certificate bytes it was checked
 * against (LocalIdentityCheck.createSigningIdentity builds it only after a sign/verify round
 * trip). The callback is the no-op Int listener the check hands in.
 */
package app.register;

import java.security.PrivateKey;

import kotlin.jvm.functions.Function1;

public final class SigningIdentity {
    public final PrivateKey privateKey;
    public final byte[] certificate;
    public final Function1 listener;

    public SigningIdentity(PrivateKey privateKey, byte[] certificate, Function1 listener) {
        this.privateKey = privateKey;
        this.certificate = certificate;
        this.listener = listener;
    }
}

package com.dashrelay.galdalio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import app.carplay.bridge.MfiIdentityRepository;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MfiIdentityRepositoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MfiIdentityRepository session = TestApp.app().mfiRepository;

    private static void assertRefused(ThrowingRunnable body, String message) {
        try {
            body.run();
            fail("not refused");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void pemKeyBecomesItsDerAndDerStaysTheSameArray() throws Exception {
        MfiTestFiles files = new MfiTestFiles("Key", 86_400_000L);
        assertArrayEquals(files.keyDer(), MfiIdentityRepository.normalizePrivateKey(session, files.keyPem()));
        byte[] der = files.keyDer();
        assertSame(der, MfiIdentityRepository.normalizePrivateKey(session, der));
    }

    @Test
    public void keyOnAnotherCurveIsRefused() throws Exception {
        byte[] p384 = MfiTestFiles.newKeyPair("secp384r1").getPrivate().getEncoded();
        assertRefused(() -> MfiIdentityRepository.normalizePrivateKey(session, p384), "P-256");
    }

    @Test
    public void pemThatIsNotPkcs8IsRefused() {
        byte[] sec1 = "-----BEGIN EC PRIVATE KEY-----\nMHcCAQEE\n-----END EC PRIVATE KEY-----\n".getBytes(StandardCharsets.US_ASCII);
        assertRefused(() -> MfiIdentityRepository.normalizePrivateKey(session, sec1), "PKCS#8");
    }

    @Test
    public void emptyFileIsRefusedWithItsLabel() throws Exception {
        File empty = MfiTestFiles.write(folder.getRoot(), "empty.p7b", new byte[0]);
        assertRefused(() -> MfiIdentityRepository.readUriBytes(session, Uri.fromFile(empty), "MFi 证书"), "MFi 证书：Identity file is empty");
    }
}

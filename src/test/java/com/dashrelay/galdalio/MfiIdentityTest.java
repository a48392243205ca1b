package com.dashrelay.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import app.carplay.bridge.BridgeLogEntry;
import app.carplay.bridge.MfiCertStatus;
import app.register.MfiCredentialStore;

import java.io.File;
import java.security.interfaces.ECPrivateKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MfiIdentityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GaldaLioApp app;
    private AndroidPart android;
    private BridgeMainActivity activity;

    @Before
    public void setUp() {
        app = TestApp.fresh();
        android = new AndroidPart(app);
        activity = android.launch(new Intent(app, BridgeMainActivity.class));
    }

    @After
    public void tearDown() {
        android.finish();
    }

    /** Presses the picker button and answers the document picker with the file. */
    private void pick(String label, File file) {
        Button button = ScreenDump.button(activity, label);
        assertNotNull(ScreenDump.text(activity), button);
        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        android.pump(activity);
    }

    private void importFiles(File key, File cert) {
        pick("选择私钥", key);
        pick("选择证书", cert);
    }

    private MfiCertStatus status() {
        return TestApp.ui().mfiStatus;
    }

    private boolean logged(String text) {
        for (Object entry : TestApp.ui().logs) {
            if (((BridgeLogEntry) entry).message.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private void assertShowsCertificate(MfiTestFiles files) throws Exception {
        assertTrue(android.runUntil(activity, 5000, () -> status().configured));
        assertTrue(status().valid);
        String screen = ScreenDump.text(activity);
        assertTrue(screen, ScreenDump.shows(activity, "CN: GaldaLio Test Accessory"));
        assertTrue(screen, ScreenDump.shows(activity, "有效期至：" + status().expiresAt));
        assertTrue(screen, ScreenDump.shows(activity, "SHA-256: " + files.sha256()));
        assertTrue(app.mfiRepository.credentialFile().isFile());
    }

    @Test
    public void pemKeyAndP7bShowTheCertificate() throws Exception {
        MfiTestFiles files = new MfiTestFiles("GaldaLio Test Accessory", 365L * 86_400_000L);
        importFiles(MfiTestFiles.write(folder.getRoot(), "accessory.pk8", files.keyPem()),
                MfiTestFiles.write(folder.getRoot(), "accessory.p7b", files.p7b));
        assertShowsCertificate(files);
    }

    @Test
    public void keyThatDoesNotMatchTheCertificateIsRefused() throws Exception {
        MfiTestFiles files = new MfiTestFiles("GaldaLio Test Accessory", 365L * 86_400_000L);
        MfiTestFiles other = new MfiTestFiles("Other", 365L * 86_400_000L);
        importFiles(MfiTestFiles.write(folder.getRoot(), "other.pk8", other.keyPem()),
                MfiTestFiles.write(folder.getRoot(), "accessory.p7b", files.p7b));
        assertTrue(android.runUntil(activity, 5000, () -> logged("MFi 导入失败")));
        assertTrue(ScreenDump.text(activity), ScreenDump.shows(activity, "Local private key does not match certificate"));
        assertFalse(status().configured);
        assertFalse(app.mfiRepository.credentialFile().exists());
    }

    @Test
    public void fileOver16KiBIsRefused() throws Exception {
        MfiTestFiles files = new MfiTestFiles("GaldaLio Test Accessory", 365L * 86_400_000L);
        importFiles(MfiTestFiles.write(folder.getRoot(), "big.pk8", new byte[16385]),
                MfiTestFiles.write(folder.getRoot(), "accessory.p7b", files.p7b));
        assertTrue(android.runUntil(activity, 5000, () -> logged("MFi 导入失败")));
        assertTrue(ScreenDump.text(activity), ScreenDump.shows(activity, "Identity file exceeds 16384 bytes"));
        assertFalse(status().configured);
    }

    @Test
    public void expiredCertificateIsStoredButNotValid() throws Exception {
        MfiTestFiles files = new MfiTestFiles("GaldaLio Test Accessory", -60_000L);
        importFiles(MfiTestFiles.write(folder.getRoot(), "accessory.pk8", files.keyPem()),
                MfiTestFiles.write(folder.getRoot(), "accessory.p7b", files.p7b));
        assertTrue(android.runUntil(activity, 5000, () -> status().configured));
        assertFalse(status().valid);
        assertTrue(ScreenDump.text(activity), ScreenDump.shows(activity, "身份异常：证书已于"));
    }

    @Test
    public void clearShowsTheImportHintAgain() throws Exception {
        MfiTestFiles files = new MfiTestFiles("GaldaLio Test Accessory", 365L * 86_400_000L);
        importFiles(MfiTestFiles.write(folder.getRoot(), "accessory.pk8", files.keyPem()),
                MfiTestFiles.write(folder.getRoot(), "accessory.p7b", files.p7b));
        assertShowsCertificate(files);
        Button clear = ScreenDump.button(activity, "清除");
        assertNotNull(ScreenDump.text(activity), clear);
        clear.performClick();
        android.pump(activity);
        assertFalse(status().configured);
        assertFalse(app.mfiRepository.credentialFile().exists());
        assertTrue(ScreenDump.text(activity), ScreenDump.shows(activity, "未导入 MFi 身份"));
        assertTrue(ScreenDump.text(activity), ScreenDump.shows(activity, "选择私钥 (.pk8)"));
    }

    @Test
    public void bridgeStartSeesTheStoredCredentialFile() throws Exception {
        MfiTestFiles files = new MfiTestFiles("GaldaLio Test Accessory", 365L * 86_400_000L);
        importFiles(MfiTestFiles.write(folder.getRoot(), "accessory.pk8", files.keyDer()),
                MfiTestFiles.write(folder.getRoot(), "accessory.p7b", files.p7b));
        assertTrue(android.runUntil(activity, 5000, () -> status().configured));
        File stored = app.mfiRepository.credentialFile();
        // What the session reads back is the imported pair.
        assertEquals(((ECPrivateKey) files.keyPair.getPrivate()).getS(),
                ((ECPrivateKey) ((MfiCredentialStore) app.mfiRepository.credentialStore).load().privateKey).getS());

        ShadowVpnService.setPrepareResult(null); // the VPN consent was given before
        app.startForegroundService(new Intent(app, GaldaLioService.class).setAction(GaldaLioService.ACTION_START));
        android.pump(activity);
        GaldaLioService service = android.service();
        assertNotNull(service);
        assertTrue(android.runUntil(activity, 5000, () -> service.supervisor.credentialFile != null));
        assertEquals(stored, service.supervisor.credentialFile);
        android.run(activity, 300);
        assertFalse(logged("尚未导入本地 MFi 认证文件"));
    }

    @Test
    public void bridgeStartWithoutTheCredentialFileStops() {
        app.startForegroundService(new Intent(app, GaldaLioService.class).setAction(GaldaLioService.ACTION_START));
        android.pump(activity);
        assertTrue(android.runUntil(activity, 5000, () -> logged("尚未导入本地 MFi 认证文件")));
        assertTrue(android.runUntil(activity, 2000, () -> android.service() == null));
    }
}

/*
 * Renders the MFi identity section either inline (kind 0, the first constructor) or by delegating
 * the same values to ScreenContent.MfiIdentitySection (kind 1). The inline path lays out a title
 * and an optional clear button. It then shows one of three status texts chosen from status.valid
 * and status.configured, a spacer, and a row of two equal-width buttons wired to onPickKey and
 * onPickCert. Each layout block follows one call order on c: open, create or reuse, set measure policy,
 * local map, key and modifier, emit children, close.
 */
package app.carplay.bridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.AlignmentCompanion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import androidx.compose.ui.node.NodeCallback;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import compose.host.NodeFactory;
import compose.host.NodeSetter;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import compose.recomposer.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MfiStatusContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final MfiCertStatus status;
    public final Function0 onClearMfi;
    public final boolean enabled;
    public final Function0 onPickKey;
    public final Function0 onPickCert;
    public final boolean hasKey;
    public final boolean hasCert;

    /**
     * The kind 0 constructor orders its parameters differently from the kind 1 constructor, so
     * arguments must be matched by name, not position.
     */
    public MfiStatusContent(MfiCertStatus status, Function0 onClearMfi, boolean enabled, Function0 onPickKey, Function0 onPickCert, boolean hasKey, boolean hasCert) {
        this.kind = 0;
        this.status = status;
        this.onClearMfi = onClearMfi;
        this.enabled = enabled;
        this.onPickKey = onPickKey;
        this.onPickCert = onPickCert;
        this.hasKey = hasKey;
        this.hasCert = hasCert;
    }

    public MfiStatusContent(MfiCertStatus status, boolean hasKey, boolean hasCert, boolean enabled, Function0 onPickKey, Function0 onPickCert, Function0 onClearMfi, int changed) {
        this.kind = 1;
        this.status = status;
        this.hasKey = hasKey;
        this.hasCert = hasCert;
        this.enabled = enabled;
        this.onPickKey = onPickKey;
        this.onPickCert = onPickCert;
        this.onClearMfi = onClearMfi;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Composer c = (Composer) composer;
                int mask = (int) changed;
                // c.shouldExecute decides from the low two bits of mask whether to emit anything. When it
                // returns false, c.skipToGroupEnd() runs instead and none of the layout below is built.
                if (c.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    FillElement fillMaxWidth = SizeKt.FillWholeMaxWidth;
                    // The measure policy, local map, a key hashed from c.compoundKeyHash and the modifier are
                    // computed before the block opens, so the setters below can apply them.
                    RowMeasurePolicy rowMeasure = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, AlignmentCompanion.CenterVertically, c, 54);
                    int keyHash = Long.hashCode(c.compoundKeyHash);
                    CompositionLocalMap localMap = c.currentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(c, fillMaxWidth);

                    NodeFactory nodeFactory = ComposeUiNodeCompanion.Constructor;
                    // After c.startReusableNode() opens the block, c.inserting selects between c.createNode(nodeFactory) and c.useNode().
                    // The five setter calls must come after this step and before any child
                    // content.
                    c.startReusableNode();
                    if (c.inserting) {
                        c.createNode(nodeFactory);
                    } else {
                        c.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.SetMeasurePolicy;
                    ComposerKt.set(c, rowMeasure, setMeasurePolicy);
                    NodeSetter setLocalMap = ComposeUiNodeCompanion.SetResolvedCompositionLocals;
                    ComposerKt.set(c, localMap, setLocalMap);
                    NodeSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
                    ComposerKt.setCompositeHash(c, Integer.valueOf(keyHash), setKeyHash);
                    NodeCallback initCallback = ComposeUiNodeCompanion.ApplyOnDeactivatedNodeAssertion;
                    ComposerKt.initNode(c, initCallback);
                    NodeSetter setModifier = ComposeUiNodeCompanion.SetModifier;
                    ComposerKt.set(c, modifier, setModifier);

                    // Every c.startReplaceableGroup(...) branch below is closed by its own c.end(false), so each branch
                    // leaves the group depth unchanged.
                    ScreenContent.SectionTitle("本地 MFi 认证身份 (.pk8 + .p7b)", c, 6);
                    if (status.configured) {
                        c.startReplaceableGroup(-236391839);
                        ComposableLambdaImpl clearLabel = DripCodec.clearButton;
                        ButtonKt.TextButton(onClearMfi, null, enabled, null, null, null, clearLabel, c, 805306368, 506);
                        c.end(false);
                    } else {
                        c.startReplaceableGroup(-236173692);
                        c.end(false);
                    }
                    // Closes the block opened by the first c.startReusableNode(); the status text, spacer and
                    // button row that follow are emitted outside it.
                    c.end(true);

                    // valid takes precedence over configured. A valid status shows green CN,
                    // expiry and SHA-256 lines at sizes 13, 12 and 11. A configured but invalid
                    // one shows a red error, and neither flag shows the amber import hint.
                    if (status.valid) {
                        c.startReplaceableGroup(1784148097);
                        String cnText = new StringBuilder("状态：已验证 (CN: ").append(status.commonName).append(")").toString();
                        long cnSize = TextUnitKt.getSp(13);
                        FontWeight bold = FontWeight.Bold;
                        TextKt.Text(cnText, null, ScreenContent.successGreen, cnSize, bold, null, 0L, 0L, 0, false, 0, 0, null, c, 1597824, 262058);
                        String expiryText = "有效期至：".concat(status.expiresAt);
                        long expirySize = TextUnitKt.getSp(12);
                        long textSecondary = ScreenContent.textSecondary;
                        TextKt.Text(expiryText, null, textSecondary, expirySize, null, null, 0L, 0L, 0, false, 0, 0, null, c, 24960, 262122);
                        String shaText = "SHA-256: ".concat(status.sha256);
                        long shaSize = TextUnitKt.getSp(11);
                        FontFamily mono = FontFamily.Monospace;
                        TextKt.Text(shaText, null, textSecondary, shaSize, null, mono, 0L, 0L, 0, false, 0, 0, null, c, 24960, 261994);
                        c.end(false);
                    } else if (status.configured) {
                        c.startReplaceableGroup(1784758735);
                        String errorMsg = status.errorMessage;
                        // A null errorMessage falls back to 请重新导入, giving 身份异常：请重新导入.
                        String displayError = "身份异常：".concat(errorMsg == null ? "请重新导入" : errorMsg);
                        long errSize = TextUnitKt.getSp(12);
                        TextKt.Text(displayError, null, ScreenContent.errorRed, errSize, null, null, 0L, 0L, 0, false, 0, 0, null, c, 24960, 262122);
                        c.end(false);
                    } else {
                        c.startReplaceableGroup(1784941108);
                        long hintSize = TextUnitKt.getSp(12);
                        TextKt.Text("未导入 MFi 身份。请依次选择 P-256 私钥 (.pk8 / PKCS#8 PEM) 与证书 (.p7b / X.509)。", null, ScreenContent.warningAmber, hintSize, null, null, 0L, 0L, 0, false, 0, 0, null, c, 24966, 262122);
                        c.end(false);
                    }

                    float rowSpacing = 8;
                    SpacerKt.Spacer(c, SizeKt.height(modifierCompanion, rowSpacing));

                    // The second block reuses the first block's factory and setters, with 8
                    // spacing between its children.
                    RowMeasurePolicy buttonRowMeasure = RowKt.rowMeasurePolicy(Arrangement.spacedBy(rowSpacing), AlignmentCompanion.Top, c, 6);
                    int buttonRowKeyHash = Long.hashCode(c.compoundKeyHash);
                    CompositionLocalMap buttonRowLocalMap = c.currentCompositionLocalMap();
                    Modifier buttonRowModifier = ComposedModifierKt.materializeModifier(c, fillMaxWidth);

                    c.startReusableNode();
                    if (c.inserting) {
                        c.createNode(nodeFactory);
                    } else {
                        c.useNode();
                    }
                    ComposerKt.set(c, buttonRowMeasure, setMeasurePolicy);
                    ComposerKt.set(c, buttonRowLocalMap, setLocalMap);
                    ComposerKt.setCompositeHash(c, Integer.valueOf(buttonRowKeyHash), setKeyHash);
                    ComposerKt.initNode(c, initCallback);
                    ComposerKt.set(c, buttonRowModifier, setModifier);

                    float cornerRadius = 10;
                    RoundedCornerShape keyButtonShape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
                    // Both buttons get weight 1.0, so they split the row's width evenly. Each has
                    // corner radius 10 and content built from a SecurityFileButton over hasKey or
                    // hasCert.
                    Modifier keyButtonWeight = RowScope.weight(1.0f);
                    ComposableLambdaImpl keyButtonContent = ComposableLambdaKt.rememberComposableLambda(-1484180665, new SecurityFileButton(hasKey, 0), c);
                    ButtonKt.OutlinedButton(onPickKey, keyButtonWeight, enabled, keyButtonShape, null, null, null, keyButtonContent, c, 805306368, 496);

                    RoundedCornerShape certButtonShape = RoundedCornerShapeKt.RoundedCornerShape(cornerRadius);
                    Modifier certButtonWeight = RowScope.weight(1.0f);
                    ComposableLambdaImpl certButtonContent = ComposableLambdaKt.rememberComposableLambda(-1683358210, new SecurityFileButton(hasCert, 1), c);
                    ButtonKt.OutlinedButton(onPickCert, certButtonWeight, enabled, certButtonShape, null, null, null, certButtonContent, c, 805306368, 496);

                    // Closes the button row opened by the second c.startReusableNode().
                    c.end(true);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int mask = ComposerKt.updateChangedFlags(1);
                // Kind 1 ignores changed and uses the fixed mask from ComposerKt.updateChangedFlags(1).
                ScreenContent.MfiIdentitySection(status, hasKey, hasCert, enabled, onPickKey, onPickCert, onClearMfi, (Composer) composer, mask);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Parameterless callback that does one of three unrelated jobs by kind. It looks up the line for
 * index in a selectable's text layout, asks a VideoSessionManager for a keyframe, or checks
 * whether a controller stop at index was expected.
 */
package app.selection;

import app.carplay.session.CarPlayController;
import app.carplay.session.Failed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.ui.text.TextLayoutResult;
import app.carplay.media.VideoSessionManager;

/**
 * Zero-argument actions on {@code target}, selected by {@code kind}.
 */
public final class HotspotStateAction implements Function0<Object> {
    public final int kind;
    public final Object target;
    public final int index;

    public HotspotStateAction(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SelectableInfo selectable = (SelectableInfo) target;
                // Returns the layout's paragraph lookup getLineForOffset(index), the same call
                // SelectionOffsetComputation uses to find a line.
                return ((TextLayoutResult) selectable.textLayout).multiParagraph.getLineForOffset(index);
            }
            case 1: {
                VideoSessionManager manager = (VideoSessionManager) target;
                manager.requestKeyframe(index);
                return Unit.INSTANCE;
            }
            default: {
                CarPlayController controller = (CarPlayController) target;
                // Every kind other than 0 and 1 lands here. An expected stop does nothing. An
                // unexpected one is logged and moves the controller to a Failed state carrying
                // a fixed message.
                if (!controller.wasStopExpected(index)) {
                    controller.log("LocalOnlyHotspot stopped unexpectedly");
                    controller.setState(new Failed("系统热点已意外停止"));
                }
                return Unit.INSTANCE;
            }
        }
    }
}

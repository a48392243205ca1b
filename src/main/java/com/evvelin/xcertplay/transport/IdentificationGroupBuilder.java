/*
 * Fills one nested parameter group of the iAP2 identification message, chosen by variant. Variant
 * 0 writes the external accessory protocol group from the config; any other value writes a fixed
 * USB host transport group. An instance is handed to MessageBuilder.putGroup, and invoke receives the
 * group's MessageBuilder to fill.
 */
package com.evvelin.xcertplay.transport;

import app.iap2.MessageBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IdentificationGroupBuilder implements Function1<Object, Object> {
    public final int variant;
    public final Iap2IdentificationConfig config;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // External accessory protocol group
                MessageBuilder builder = (MessageBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$group");
                builder.putUInt8(0, 1);
                builder.putString(1, this.config.externalAccessoryProtocol);
                builder.putUInt8(2, 0);
                return Unit.INSTANCE;
            default:
                // USB host transport group
                MessageBuilder transportBuilder = (MessageBuilder) obj;
                Intrinsics.checkNotNullParameter(transportBuilder, "$this$group");
                transportBuilder.putUInt16(0, 0);
                transportBuilder.putString(1, "USBHostTransport");
                transportBuilder.putFlag(2);
                // This only null-checks config, because getClass throws on null; the transport
                // group takes nothing from it, and the value 3 on the next line is fixed.
                this.config.getClass();
                transportBuilder.putUInt8(3, 3);
                transportBuilder.putFlag(4);
                return Unit.INSTANCE;
        }
    }

    public IdentificationGroupBuilder(Iap2IdentificationConfig config, int variant) {
        this.variant = variant;
        this.config = config;
    }
}

/*
 * Fills the wireless groups of the identification message from a WifiConfig, chosen by variant,
 * and is invoked through MessageBuilder.putGroup. Variant 0 writes a group carrying the MAC bytes
 * with the label "blue" twice; any other value writes a group carrying the SSID.
 */
package com.evvelin.xcertplay.transport;

import java.util.Arrays;

import app.iap2.MessageBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ParameterGroupBuilder implements Function1<Object, Object> {
    public final int variant;
    public final WifiConfig wirelessConfig;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                MessageBuilder builder = (MessageBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$group");
                // Parameter 0 tells the two groups apart: it is 0 here and 1 in the other variant.
                builder.putUInt16(0, 0);
                builder.putString(1, "blue");
                builder.putFlag(2);
                byte[] macBytes = this.wirelessConfig.macBytes;
                // The blob gets a copy, so the builder never shares the config's own macBytes
                // array, and later changes on either side do not reach the other.
                byte[] macCopy = Arrays.copyOf(macBytes, macBytes.length);
                Intrinsics.checkNotNullExpressionValue(macCopy, "copyOf(...)");
                builder.putBlob(3, macCopy);
                builder.putString(4, "blue");
                builder.putFlag(5);
                return Unit.INSTANCE;
            default:
                MessageBuilder wirelessBuilder = (MessageBuilder) obj;
                Intrinsics.checkNotNullParameter(wirelessBuilder, "$this$group");
                // This group takes only the SSID from the config; every other value and flag is
                // fixed.
                wirelessBuilder.putUInt16(0, 1);
                wirelessBuilder.putString(1, this.wirelessConfig.ssid);
                wirelessBuilder.putFlag(2);
                wirelessBuilder.putUInt16(3, 1);
                wirelessBuilder.putFlag(4);
                wirelessBuilder.putFlag(5);
                return Unit.INSTANCE;
        }
    }

    public ParameterGroupBuilder(WifiConfig wifiConfig, int variant) {
        this.variant = variant;
        this.wirelessConfig = wifiConfig;
    }
}

/*
 * Schema of one iAP2 control-session message: its name, message id and, for each parameter id,
 * the type of its value (parameters.get(id); null = no such parameter).
 */
package app.iap2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Iap2MessageType {
    public final String name;
    public final int messageId;
    public final List<ParameterType> parameters;

    public Iap2MessageType(String name, int messageId, ParameterType... parameters) {
        this.name = name;
        this.messageId = messageId;
        this.parameters = Collections.unmodifiableList(Arrays.asList(parameters));
    }

    @Override
    public String toString() {
        return name + "(0x" + Integer.toHexString(messageId) + ")";
    }
}

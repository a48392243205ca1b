/*
 * The parameters of one message or group, in wire order (MiscUtils.parseCsmParameters builds it).
 * find returns the first parameter with an id, or null.
 */
package app.iap2;

import java.util.List;

public final class Iap2ParameterList {
    public final List<Iap2Parameter> parameters;

    public Iap2ParameterList(List<Iap2Parameter> parameters) {
        this.parameters = parameters;
    }

    public Iap2Parameter find(int id) {
        for (Iap2Parameter parameter : parameters) {
            if (parameter.id == id) {
                return parameter;
            }
        }
        return null;
    }

    // Iap2CarPlayCodec's name for find.
    public Iap2Parameter findById(int id) {
        return find(id);
    }
}

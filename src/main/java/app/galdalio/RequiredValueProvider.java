/*
 * Reads stateHolder and returns its value. Indexes 0 to 2 require a non-null LayoutCoordinates,
 * while any other index returns a Boolean that may be null.
 */
package app.galdalio;

import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.ui.layout.LayoutCoordinates;

import compose.recomposer.StateHolder;
import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function0;

public final class RequiredValueProvider implements Function0<Object> {
    public final StateHolder stateHolder;
    public final int switchIndex;

    public RequiredValueProvider(StateHolder stateHolder, int switchIndex) {
        this.switchIndex = switchIndex;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object invoke() {
        // Cases 0, 1 and 2 do exactly the same thing; only the index that selects them differs.
        switch (switchIndex) {
            case 0:
                {
                    LayoutCoordinates coordinates = (LayoutCoordinates) stateHolder.getValue();
                    if (coordinates == null) {
                        // The throw after throwIllegalState ensures that a null value never
                        // reaches the return, even if that call itself returns.
                        PreconditionsKt.throwIllegalStateException("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return coordinates;
                }
            case 1:
                {
                    LayoutCoordinates coordinates = (LayoutCoordinates) stateHolder.getValue();
                    if (coordinates == null) {
                        PreconditionsKt.throwIllegalStateException("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return coordinates;
                }
            case 2:
                {
                    LayoutCoordinates coordinates = (LayoutCoordinates) stateHolder.getValue();
                    if (coordinates == null) {
                        PreconditionsKt.throwIllegalStateException("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return coordinates;
                }
            default:
                {
                    // There is no null check here: a null value is returned as it is, and a
                    // non-Boolean value fails the cast.
                    Boolean value = (Boolean) stateHolder.getValue();
                    return value;
                }
        }
    }
}

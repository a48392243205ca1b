// Stand-in for Compose ui MeasurePolicy: measures the children and sizes the layout.
package z0;

import java.util.List;

public interface L_2 {
    M_2 f(N_2 scope, List measurables, long constraints);
}

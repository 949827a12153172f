// Stand-in: androidx.interpolator.view.animation.FastOutLinearInInterpolator under the minified name.
package l;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

public class c_2 extends FastOutLinearInInterpolator {
}

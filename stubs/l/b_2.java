// Stand-in: androidx.interpolator.view.animation.FastOutSlowInInterpolator under the minified name.
package l;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class b_2 extends FastOutSlowInInterpolator {
}

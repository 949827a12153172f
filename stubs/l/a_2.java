// Stand-in: androidx.interpolator.view.animation.LinearOutSlowInInterpolator under the minified name.
package l;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class a_2 extends LinearOutSlowInInterpolator {
}

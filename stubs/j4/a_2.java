// Stand-in: the `Firebase` object's INSTANCE under the minified name GameActivity reads (j4.a_2.a).
package j4;

import com.google.firebase.Firebase;

public final class a_2 {
    public static final Firebase a = Firebase.INSTANCE;

    private a_2() {
    }
}

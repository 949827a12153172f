// Stand-in: holder for kotlin.Unit.INSTANCE under the minified name (i4.j_2.a). kotlin.Unit is a final Kotlin class,
// so i4.j_2 can NOT be used as a type for Unit: write kotlin.Unit there.
package i4;

public final class j_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private j_2() {
    }
}

// Stand-in: javax.inject.Provider under the minified name the app's hand-written Dagger code uses.
package c3;

public interface a_2<T> extends javax.inject.Provider<T> {
}

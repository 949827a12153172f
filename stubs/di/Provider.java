// Stand-in: javax.inject.Provider under the invented name LoadGamesWorker imports.
package di;

public interface Provider<T> extends javax.inject.Provider<T> {
}

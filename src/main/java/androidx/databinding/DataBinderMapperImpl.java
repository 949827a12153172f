/*
 * The class the data-binding runtime instantiates to find binding classes; it merges the app's
 * mapper, so layout ids resolve to their generated bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this exact name (it calls {@code new DataBinderMapperImpl()}
 * from its static initializer). The data-binding compiler would generate it; the app does not run
 * that compiler, so it is written by hand. It merges the app's mapper, which brings in its own
 * dependencies (the databinding-adapters mapper) through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elremex.sudoku.DataBinderMapperImpl());
    }
}

// Stand-in: Dagger's map-of-providers factory (dagger.internal.MapProviderFactory) under the minified name; built with MapProviderFactory.builder.
package m3;

import dagger.internal.MapProviderFactory;

import java.util.Map;

public final class d_2<K, V> implements c3.a_2<Map<K, javax.inject.Provider<V>>> {
    private final MapProviderFactory<K, V> delegate;

    /** The second argument is the synthetic-accessor marker of the minified code; it is ignored. */
    public d_2(Map<K, ? extends javax.inject.Provider<V>> providers, Object marker) {
        MapProviderFactory.Builder<K, V> builder = MapProviderFactory.builder(providers.size());
        for (Map.Entry<K, ? extends javax.inject.Provider<V>> entry : providers.entrySet()) {
            builder.put(entry.getKey(), entry.getValue());
        }
        this.delegate = builder.build();
    }

    @Override
    public Map<K, javax.inject.Provider<V>> get() {
        return delegate.get();
    }
}

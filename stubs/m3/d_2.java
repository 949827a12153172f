// Stand-in: Dagger's map-of-providers factory (dagger.internal.MapProviderFactory) under the minified name; built with MapProviderFactory.builder.
package m3;

import dagger.internal.MapProviderFactory;

import java.util.Map;

public final class d_2<K, V> implements c3.a_2<Map<K, c3.a_2<V>>> {
    private final MapProviderFactory<K, V> delegate;

    /** The second argument is the synthetic-accessor marker of the minified code; it is ignored. */
    public d_2(Map<K, c3.a_2<V>> providers, Object marker) {
        MapProviderFactory.Builder<K, V> builder = MapProviderFactory.builder(providers.size());
        for (Map.Entry<K, c3.a_2<V>> entry : providers.entrySet()) {
            builder.put(entry.getKey(), entry.getValue());
        }
        this.delegate = builder.build();
    }

    /** The map holds the very providers that were put in, all of them c3.a_2. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<K, c3.a_2<V>> get() {
        return (Map) delegate.get();
    }
}

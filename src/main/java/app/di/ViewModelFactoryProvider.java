/*
 * Turns one upstream provider into one of four objects chosen by id: 0 gives a ViewModelFactory
 * from a map of view-model providers, 1 an AppWorkerFactory from a map of worker factories, 2 a
 * GameService from a Functions client, and any other id a StatsViewModel from a stats store.
 */
package app.di;

import app.game.model.StatsViewModel;
import com.google.firebase.functions.FirebaseFunctions;
import game.repository.GameStatsStore;
import l4.a0_2;
import service.GameService;

import java.util.Map;

public final class ViewModelFactoryProvider implements c3.a_2 {
    public final int $id;
    /**
     * Typed as a map provider, but for ids 2 and 3 it holds providers of FirebaseFunctions and
     * GameStatsStore; erased generics let that through.
     */
    public final c3.a_2<Map<Class<? extends a0_2>, c3.a_2<a0_2>>> providers;

    public ViewModelFactoryProvider(c3.a_2 provider, int i) {
        this.$id = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.providers = provider;
                    return;
                }
                this.providers = provider;
                return;
            }
            this.providers = provider;
            return;
        }
        this.providers = provider;
    }

    @Override
    public Object get() {
        switch (this.$id) {
            case 0:
                {
                    Map map = this.providers.get();
                    return new ViewModelFactory(map);
                }
            case 1:
                {
                    Map map = this.providers.get();
                    return new AppWorkerFactory(map);
                }
            case 2:
                {
                    // The cast through Object compiles because of erasure, and a provider of the
                    // wrong type fails here with ClassCastException.
                    FirebaseFunctions functions = (FirebaseFunctions) (Object) this.providers.get();
                    return new GameService(functions);
                }
            default:
                {
                    GameStatsStore statsStore = (GameStatsStore) (Object) this.providers.get();
                    return new StatsViewModel(statsStore);
                }
        }
    }
}

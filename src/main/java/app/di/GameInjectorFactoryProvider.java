/*
 * Provider whose get creates a new GameInjectorFactory bound to the given AppComponent on every
 * call.
 */
package app.di;

public class GameInjectorFactoryProvider implements c3.a_2 {
    public final AppComponent gameFactory;

    @Override
    public Object get() {
        return this.gameFactory.new GameInjectorFactory(null);
    }

    public GameInjectorFactoryProvider(AppComponent appComponent) {
        this.gameFactory = appComponent;
    }
}

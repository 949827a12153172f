/*
 * Provider whose get creates a new MenuInjectorFactory bound to the given AppComponent on every
 * call.
 */
package app.di;

public class MenuInjectorFactoryProvider implements c3.a_2 {
    public final AppComponent menuFactory;

    @Override
    public Object get() {
        return this.menuFactory.new MenuInjectorFactory(null);
    }

    public MenuInjectorFactoryProvider(AppComponent appComponent) {
        this.menuFactory = appComponent;
    }
}

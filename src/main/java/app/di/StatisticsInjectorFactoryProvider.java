/*
 * Provider whose get creates a new StatisticsInjectorFactory bound to the given AppComponent on
 * every call.
 */
package app.di;

public class StatisticsInjectorFactoryProvider implements c3.a_2 {
    public final AppComponent statisticsFactory;

    @Override
    public Object get() {
        return this.statisticsFactory.new StatisticsInjectorFactory(null);
    }

    public StatisticsInjectorFactoryProvider(AppComponent appComponent) {
        this.statisticsFactory = appComponent;
    }
}

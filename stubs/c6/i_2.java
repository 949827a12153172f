// Stand-in for androidx.room.Room.databaseBuilder(...).build() under the minified name c6.i_2, written on
// android.database.sqlite: a(context, class, name) makes the builder, b() instantiates the generated
// `<class>_Impl` and initialises it with a DatabaseConfig whose open helper is framework.FrameworkSqlOpenHelper.
package c6;

import android.content.Context;

import framework.FrameworkSqlOpenHelper;
import persistence.BaseDatabase;
import persistence.DatabaseConfig;

public final class i_2<T extends BaseDatabase> {
    private final Context context;
    private final Class<T> databaseClass;
    private final String name;

    private i_2(Context context, Class<T> databaseClass, String name) {
        this.context = context;
        this.databaseClass = databaseClass;
        this.name = name;
    }

    public static <T extends BaseDatabase> i_2<T> a(Context context, Class<T> databaseClass, String name) {
        return new i_2<>(context, databaseClass, name);
    }

    /**
     * Unlike Room's builder, this takes no migrations, callbacks or executors; the configuration
     * gets only the context, the name and the helper factory.
     */
    public T b() {
        String implName = databaseClass.getName() + "_Impl";
        T database;
        try {
            database = databaseClass.cast(Class.forName(implName, true, databaseClass.getClassLoader())
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the database implementation " + implName, e);
        }
        database.init(new DatabaseConfig(context, name, FrameworkSqlOpenHelper::new));
        return database;
    }
}

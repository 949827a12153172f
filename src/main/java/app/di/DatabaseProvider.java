/*
 * Supplies either the app's ModelDatabase or its GameDao, chosen by the id given at construction:
 * 0 opens the database named sudoku.db from the application, and any other id takes the database
 * from the given provider and asks it for its DAO.
 */
package app.di;

import android.app.Application;

import app.game.db.GameDao;
import com.elremex.sudoku.model.ModelDatabase;

import converter.Converters;

import java.util.Objects;

public final class DatabaseProvider implements c3.a_2 {
    public final int $id;
    public final Converters module;
    /**
     * Despite its name, for id 1 this provider yields the database, not the application.
     */
    public final c3.a_2 applicationProvider;

    public DatabaseProvider(Converters module, c3.a_2 provider, int i) {
        this.$id = i;
        if (i != 1) {
            this.module = module;
            this.applicationProvider = provider;
            return;
        }
        this.module = module;
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        switch (this.$id) {
            case 0:
                {
                    Converters converters = this.module;
                    Application application = (Application) this.applicationProvider.get();
                    // The Converters module is only null-checked and takes no part in building the
                    // result.
                    Objects.requireNonNull(converters);
                    q6.e_2.j(application, "application");
                    return (ModelDatabase) c6.i_2.a(application, ModelDatabase.class, "sudoku.db").b();
                }
            default:
                {
                    Converters converters = this.module;
                    ModelDatabase database = (ModelDatabase) this.applicationProvider.get();
                    Objects.requireNonNull(converters);
                    q6.e_2.j(database, "database");
                    GameDao gameDao = database.gameDao();
                    // A null DAO throws NullPointerException with this message instead of being
                    // returned.
                    Objects.requireNonNull(gameDao, "Cannot return null from a non-@Nullable @Provides method");
                    return gameDao;
                }
        }
    }
}

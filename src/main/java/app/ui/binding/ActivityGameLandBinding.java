/*
 * Binds the landscape game layout through the whole portrait binding. Its constructor only
 * forwards to ActivityGameBinding's, which maps the same nine views by their shared tags and ids.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import component.BindingComponent;

/**
 * The binding of layout-land/activity_game (root tag {@code layout-land/activity_game_0}). The
 * landscape layout carries the same views, ids and tags as the portrait one, so it binds them the
 * same way; being an ActivityGameBinding, GameActivity uses it unchanged.
 */
public class ActivityGameLandBinding extends ActivityGameBinding {
    public ActivityGameLandBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

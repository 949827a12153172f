/*
 * Fixed integer ids that name binding variables. setVariable compares against them, and
 * notifyPropertyChanged passes them.
 */
package com.elremex.sudoku;

/**
 * The binding variable ids (what the data-binding compiler would generate as BR). The numbers are
 * the ones the hand-written bindings pass to notifyPropertyChanged; 0 means "all properties".
 */
public final class BR {
    public static final int _all = 0;
    public static final int notesChecked = 1;
    public static final int timerText = 2;
    public static final int gameStats = 3;
    public static final int levelText = 4;
    public static final int viewModel = 5;

    private BR() {
    }
}

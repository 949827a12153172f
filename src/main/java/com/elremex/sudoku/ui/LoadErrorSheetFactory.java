/*
 * Supplies a new error sheet built on the load-error layout from e(); GameActivity wraps INSTANCE
 * in a lazy, so each activity keeps one.
 */
package com.elremex.sudoku.ui;

import app.sheets.ErrorSheet;

import com.elremex.sudoku.R;

import o2.a_2;

import q3.h_2;

public final class LoadErrorSheetFactory extends h_2 implements a_2 {
    public static final LoadErrorSheetFactory INSTANCE = new LoadErrorSheetFactory();

    public LoadErrorSheetFactory() {
        super(0);
    }

    @Override
    public ErrorSheet e() {
        return new ErrorSheet(R.layout.fragment_load_game_error);
    }
}

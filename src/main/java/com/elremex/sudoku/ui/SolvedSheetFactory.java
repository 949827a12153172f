/*
 * Supplies a new SolvedSheet from e(); GameActivity wraps INSTANCE in a lazy, so each activity
 * keeps one sheet.
 */
package com.elremex.sudoku.ui;

import app.sheets.SolvedSheet;

import o2.a_2;

import q3.h_2;

public final class SolvedSheetFactory extends h_2 implements a_2 {
    public static final SolvedSheetFactory INSTANCE = new SolvedSheetFactory();

    public SolvedSheetFactory() {
        super(0);
    }

    @Override
    public SolvedSheet e() {
        return new SolvedSheet();
    }
}

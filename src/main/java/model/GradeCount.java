/*
 * An immutable pair of a difficulty and a count with value equality, so two rows with the same
 * grade and count are equal in comparisons and collections.
 */
package model;

import java.util.Objects;

import game.Game;

/**
 * One row of GameDao.countNewGamesByGrade: how many NEW games of a grade are stored.
 */
public final class GradeCount {
    public final Game.Difficulty grade;
    public final int count;

    public GradeCount(Game.Difficulty grade, int count) {
        this.grade = grade;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GradeCount)) return false;
        GradeCount other = (GradeCount) o;
        return grade == other.grade && count == other.count;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping equal instances in the same hash
        // bucket.
        return Objects.hash(grade, count);
    }

    @Override
    public String toString() {
        return "GradeCount{grade=" + grade + ", count=" + count + '}';
    }
}

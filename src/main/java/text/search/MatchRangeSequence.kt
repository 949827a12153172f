/*
 * Splits the input lazily into the ranges lying between successive matches from getNextMatch,
 * starting at startIndex. The iterator computes one range ahead in calculateNextRange, which both
 * hasNext and next trigger while nextState is -1. searchStart marks where the current piece begins
 * and nextSearchIndex where the next search begins, and -1 there means the last piece has already
 * been produced.
 */
package text.search

internal class MatchRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // -1: not yet computed, 0: no more ranges, 1: nextRange is ready
        var nextState: Int = -1 
        
        var searchStart = startIndex.coerceIn(0, input.length)
        
        var nextSearchIndex = searchStart
        
        var nextRange: IntRange? = null
        
        var counter = 0
        
        fun calculateNextRange() {
            val currentSearchIndex = nextSearchIndex
            if (currentSearchIndex < 0) {
                nextState = 0
                nextRange = null
            } else {
                // With limit n, the nth range is the rest of the input with no further search; for
                // example, limit 2 gives the text before the first match, then everything after
                // it.
                if (limit > 0 && ++counter >= limit || currentSearchIndex > input.length) {
                    nextRange = IntRange(searchStart, input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val match = input.getNextMatch(nextSearchIndex)
                    
                    if (match != null) {
                        
                        val (index, length) = match
                        
                        nextRange = searchStart until index
                        
                        searchStart = index + length
                        
                        // An empty match moves the next search one character on, so it cannot
                        // match again at the same place and loop forever.
                        nextSearchIndex = searchStart + if (length == 0) 1 else 0
                    } else {
                        nextRange = IntRange(searchStart, input.lastIndex)
                        nextSearchIndex = -1
                    }
                }
                nextState = 1
            }
        }
        override fun next(): IntRange {
            
            if (nextState == -1) {
                calculateNextRange()
            }
            if (nextState == 0) throw NoSuchElementException()
            
            val result = nextRange as IntRange
            
            nextRange = null
            
            nextState = -1
            return result
        }
        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNextRange()
            return nextState == 1
        }
    }
}

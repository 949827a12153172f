/*
 * Rebuilds record objects from their text form. parse reads the tag before the first '|' and picks
 * the record type to build, then fills its per-cell maps or sets from fields split on ';' and ','.
 * A CC record holds several records joined by '#' and parses each one by calling parse again. Any
 * other tag throws IllegalArgumentException.
 */
package app.codec

import board.Cell

interface RecordCodec {
    companion object {
        const val VERSION: Int = 0
    }

    fun writeRecords(records: ArrayList<Cell>)
    fun appendTo(builder: StringBuilder)
    fun writeBlock(records: ArrayList<Cell>)

    object RecordParser {

        fun parse(data: String): RecordCodec {

            // The tag is the text before the first '|', or the whole string if there is none, so
            // an empty string reaches the else branch.
            when (data.substringBefore('|')) {

                "IV" -> {

                    val elements = data.split('|')

                    val cell = elements[1].toInt()

                    val change = CellValueChange(cell, null)

                    // elements[2] lists cell,value pairs joined by ';'. For example,
                    // "IV|4|4,7;9,0" maps cell 4 to 7 and cell 9 to null. A non-numeric field
                    // throws NumberFormatException.
                    for (childData in elements[2].split(";")) {

                        val childDataElements = childData.split(',')

                        val value = childDataElements[1].toInt()

                        // non-positive values are stored as null
                        change.valuesByCell[childDataElements[0].toInt()] = if (value > 0) value else null
                    }

                    return change

                }

                "CV" -> {

                    val elements = data.split('|')

                    val snapshot = ValueSnapshot()

                    // Same pair format as IV, but with no leading cell field, so the pairs sit in
                    // elements[1].
                    for (childData in elements[1].split(";")) {

                        val childDataElements = childData.split(',')

                        val cellValue = childDataElements[1].toInt()

                        // non-positive values are stored as null
                        snapshot.valuesByCell[childDataElements[0].toInt()] = if (cellValue > 0) cellValue else null
                    }

                    return snapshot

                }

                "IN" -> {

                    val elements = data.split('|')

                    val target = elements[1].toInt()

                    // Duplicate cells in the comma list collapse into one entry of the hash set.
                    val cellSet = elements[2].split(",").map { it.toInt() }.toHashSet()

                    return CandidateRemoval(
                        cellSet,
                        target
                    )
                }

                "CN" -> {

                    val elements = data.split('|')

                    val snapshot = CandidateSnapshot(null)

                    for (childData in elements[1].split(";")) {

                        val childDataElements = childData.split(',')

                        val cell = childDataElements[0].toInt()

                        // Each character is read as one digit, so "135" becomes {1, 3, 5}.
                        val candidates = childDataElements[1].toCharArray().map {
                            Character.getNumericValue(it)
                        }.toHashSet()

                        snapshot.candidatesByCell[cell] = candidates
                    }

                    return snapshot
                }

                "CC" -> {

                    // Keeps everything after the first '|' as the text of the child records.
                    val recordsData = data.indexOf('|').takeUnless { firstDelim ->
                        firstDelim == -1
                    }?.run {
                        /** skip tag delimiter: */
                        data.substring(this + 1, data.length)
                    } ?: data

                    // Splits on every '#', so the text of a child record cannot itself contain
                    // '#'.
                    val children = recordsData.split('#').map { elementData ->
                        parse(elementData)
                    }

                    return CompositeChange(children)
                }

                else -> throw IllegalArgumentException()
            }
        }

    }
}

/*
 * VAST time parsing plus a NodeList-to-List extension for walking VAST XML nodes.
 */
package kr.co.dorlaro.coviad

import org.w3c.dom.Node
import org.w3c.dom.NodeList

object Util {
    /**
     * VAST time "HH:MM:SS" (optionally with ".mmm") to whole seconds, e.g. "00:01:15" gives 75.
     */
    fun timeFormatToSeconds(time: String): Int {
        // Drops any fraction before splitting, so "00:01:15.500" also gives 75.
        val parts = time.trim().substringBefore('.').split(":")
        // Each part multiplies the total so far by 60, so "01:15" gives 1*60+15 = 75. A part that
        // is not a number throws NumberFormatException.
        return parts.fold(0) { seconds, part -> seconds * 60 + part.toInt() }
    }
}

/**
 * The nodes of a NodeList, in order.
 */
fun NodeList.asList(): List<Node> = (0 until length).map { item(it) }

/*
 * Orders visits by ascending sequence value; VisitListUpdater uses it to sort visits before they
 * are displayed.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.beat

import fenbevia.co.`in`.sensephone.model.belraRa.Visit

class SequenceComparator: Comparator<Visit> {

    override fun compare(v1: Visit, v2: Visit) = compareValues(v1.sequence, v2.sequence)
}

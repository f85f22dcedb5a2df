/*
 * Two answers with no arguments, so the caller keeps track of the plan itself.
 */
package listeners

/**
 * The choice for a repeating beat plan: change or delete only this day's plan, or this and the
 * following ones.
 */
interface BeatPlanChoiceListener {
    fun onThisOnly()

    fun onThisAndFollowing()
}

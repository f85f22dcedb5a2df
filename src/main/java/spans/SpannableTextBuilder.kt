/*
 * Extends SpannableStringBuilder so appends chain: each append returns this builder, and the
 * two-argument form attaches one span to exactly the text just appended.
 */
package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * SpannableStringBuilder whose appends chain and can carry one span over the appended text
 * (e.g. bold times in a task's time line). A null start text starts it empty.
 */
class SpannableTextBuilder(text: CharSequence? = "") : SpannableStringBuilder(text ?: "") {

    /** Starts with the text carrying the span (e.g. a bold title). */
    constructor(text: CharSequence?, what: Any) : this() {
        append(text, what)
    }

    override fun append(text: CharSequence?): SpannableTextBuilder {
        super.append(text)
        return this
    }

    fun append(text: CharSequence?, what: Any): SpannableTextBuilder {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span off text appended later: append("9:00",
        // bold).append(" to ") bolds only 9:00. A null text is appended as empty.
        super.append(text ?: "", what, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** The same as append(text, what), under the name the client-centric task list calls. */
    fun appendStyled(text: CharSequence?, what: Any): SpannableTextBuilder = append(text, what)
}

/*
 * Host callbacks for the two actions of a beat's options menu, each handed the chosen beat.
 */
package listener

import fenbevia.co.`in`.sensephone.model.belraRa.Beat

/**
 * The options menu of a beat in the beat lists: edit the beat or delete it.
 */
interface BeatOptionMenuListener {
    fun onEditBeat(beat: Beat)

    fun onDeleteBeat(beat: Beat)
}

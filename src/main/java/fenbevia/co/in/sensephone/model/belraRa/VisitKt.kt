/*
 * Extensions that copy a Visit into a new sequence slot and set its Client, which data-class copy
 * does not carry over.
 */
@file:JvmName("VisitKt")

package fenbevia.co.`in`.sensephone.model.belraRa

import java.util.UUID

import fenbevia.co.`in`.sensephone.model.Client

fun Visit.duplicate(sequence:Int, client:Client?):Visit{
    // A random UUID gives the duplicate its own beatVisitID, while makeCopy keeps the original
    // one.
    val duplicate =this.copy(
        beatVisitID = UUID.randomUUID().toString(),
        sequence = sequence
        )
        duplicate.client = client
        return duplicate
}

fun Visit.makeCopy(sequence:Int,client:Client?):Visit{
    val copy =this.copy(
        sequence = sequence
    )
    copy.client = client
    return copy
}

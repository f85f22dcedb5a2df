@file:JvmName("BelraRaKt")

package fenbevia.co.`in`.sensephone.model.belraRa

// copy() only carries constructor properties, so the body properties are set by hand
fun BelraRa.makeCopy(showDeleteBtn: Boolean = false, isExpanded: Boolean = false): BelraRa {
    // The copy gets default body properties: empty visit lists, a null beat and metadata, and
    // false flags.
    val copy: BelraRa = this.copy()
    copy.beat = this.beat
    copy.belraRaMetaDataID = this.belraRaMetaDataID
    copy.belraRaMetaData = this.belraRaMetaData
    // The flags are not carried over; they take the arguments, which default to false.
    copy.showDeleteBtn = showDeleteBtn
    copy.isExpanded = isExpanded
    // Both copies share the same list instances; the lists are not duplicated.
    copy.belraRaVisits = this.belraRaVisits
    copy.belraRaAdhocVisits = this.belraRaAdhocVisits
    return copy
}

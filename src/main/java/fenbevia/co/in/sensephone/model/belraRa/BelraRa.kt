/*
 * Holds one plan record as a serializable data class with constructor properties plus mutable body
 * properties for visit lists, beat, metadata and two UI flags. Hand-written equals and hashCode
 * replace the generated ones so that the body properties also count, while allowPermanentDelete is
 * left out of both. toString prints only the constructor properties. Java serialization of an
 * instance also writes the body properties, so whatever objects they hold must be serializable at
 * runtime.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import java.io.Serializable

/**
 * Only these constructor properties feed the generated copy() and componentN functions, so body
 * properties come back at their defaults from copy().
 */
data class BelraRa(
    var belraRaID: String,

    var belraRaMetaDataID: String?,

    var beatID: String?,

    var date: String?,

    var status: Int,

    var isDeleted: Int = 0,

    var synced: Boolean,

    var comment: String?,

    var rejectReason: String?,

    var adminName: String?,

    var createdTs: Long,
    var lastModifiedTs: Long,
    var employeeID: Int,
    var didEmpOptimized: Boolean,
    var optimizedRoute: String?,
    var optimizedDistance: Double?,
    var allowPermanentDelete: Boolean = false
) : Serializable {
    /**
     * Starts empty and is never filled here; callers assign it after construction.
     */
    var belraRaVisits: List<BelraRaVisit> = emptyList()

    /**
     * Uses the same element type as belraRaVisits but is compared and hashed as a separate list.
     */
    var belraRaAdhocVisits: List<BelraRaVisit> = emptyList()

    /**
     * Nothing here keeps this object in step with beatID, so both can disagree.
     */
    var beat: Beat? = null

    var belraRaMetaData: BelraRaMetaData? = null

    /**
     * Although a UI flag, it takes part in equals and hashCode.
     */
    var showDeleteBtn = false

    var isExpanded = false

    override fun equals(other: Any?): Boolean {
        val belraRa = other as? BelraRa
        // Every stored property except allowPermanentDelete takes part, including the body
        // properties and the UI flags showDeleteBtn and isExpanded. So two plans with the same
        // data but a different expanded state are not equal. A null or non-BelraRa argument makes
        // each check compare against null, so the result is false.
        return this.belraRaID == belraRa?.belraRaID &&
                this.belraRaMetaDataID == belraRa?.belraRaMetaDataID &&
                this.beatID == belraRa?.beatID &&
                this.date == belraRa?.date &&
                this.status == belraRa?.status &&
                this.isDeleted == belraRa?.isDeleted &&
                this.synced == belraRa?.synced &&
                this.comment == belraRa?.comment &&
                this.rejectReason == belraRa?.rejectReason &&
                this.adminName == belraRa?.adminName &&
                this.createdTs == belraRa?.createdTs &&
                this.lastModifiedTs == belraRa?.lastModifiedTs &&
                this.beat == belraRa?.beat &&
                this.belraRaMetaData == belraRa?.belraRaMetaData &&
                this.showDeleteBtn == belraRa?.showDeleteBtn &&
                this.isExpanded == belraRa?.isExpanded &&
                this.belraRaVisits == belraRa?.belraRaVisits &&
                this.belraRaAdhocVisits == belraRa?.belraRaAdhocVisits &&
                this.employeeID == belraRa?.employeeID &&
                this.optimizedRoute == belraRa?.optimizedRoute &&
                this.optimizedDistance == belraRa?.optimizedDistance &&
                this.didEmpOptimized == belraRa?.didEmpOptimized

    }

    /**
     * Mixes the same properties that equals checks, so equal objects hash alike. Every property is
     * a var, so changing one after putting the object in a hash-based set or map leaves it under a
     * stale hash.
     */
    override fun hashCode(): Int {
        var result = belraRaID.hashCode()
        result = 31 * result + (belraRaMetaDataID?.hashCode() ?: 0)
        result = 31 * result + (beatID?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        // Int arithmetic wraps silently on overflow, which is harmless for a hash.
        result = 31 * result + status
        result = 31 * result + isDeleted
        result = 31 * result + synced.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (rejectReason?.hashCode() ?: 0)
        result = 31 * result + (adminName?.hashCode() ?: 0)
        result = 31 * result + createdTs.hashCode()
        result = 31 * result + lastModifiedTs.hashCode()
        result = 31 * result + employeeID.hashCode()
        result = 31 * result + didEmpOptimized.hashCode()
        result = 31 * result + (optimizedRoute?.hashCode() ?: 0)
        result = 31 * result + (optimizedDistance?.hashCode() ?: 0)
        result = 31 * result + (beat?.hashCode() ?: 0)
        result = 31 * result + (belraRaMetaData?.hashCode() ?: 0)
        result = 31 * result + showDeleteBtn.hashCode()
        result = 31 * result + isExpanded.hashCode()
        // List hash codes depend on element order and each BelraRaVisit's hashCode, so reordering
        // visits changes the hash.
        result = 31 * result + belraRaVisits.hashCode()
        result = 31 * result + belraRaAdhocVisits.hashCode()
        return result
    }

    override fun toString(): String {
        // Body properties and UI flags are absent, so two plans that print the same can still be
        // unequal.
        return "BelraRa(belraRaID=$belraRaID, belraRaMetaDataID=$belraRaMetaDataID, beatID=$beatID, date=$date, status=$status, isDeleted=$isDeleted, synced=$synced, comment=$comment, rejectReason=$rejectReason, adminName=$adminName, createdTs=$createdTs, lastModifiedTs=$lastModifiedTs, employeeID=$employeeID, didEmpOptimized=$didEmpOptimized, optimizedRoute=$optimizedRoute, optimizedDistance=$optimizedDistance, allowPermanentDelete=$allowPermanentDelete)"
    }

}

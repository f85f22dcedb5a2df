/*
 * Handles the response to a metadata sync mutation. On success it upserts each inserted or updated
 * item returned by the server, deletes the returned IDs, and marks the caller's metadata entries
 * synced. It then stamps and saves the sync status and completes the task with the shared result
 * object. GraphQL errors set success to false and fail the task, while transport failures only
 * fail it. The result object is changed in place, so its downloadCount adds to any earlier value.
 */
package app.sync

import android.util.Log
import app.telvonex.SyncBelraRaMetaDataMutation
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.android.gms.tasks.TaskCompletionSource
import fenbevia.co.`in`.sensephone.model.SyncMutationResult
import fenbevia.co.`in`.sensephone.model.SyncStatus
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData

class SyncMetaDataCallback(
    private val result: SyncMutationResult,
    private val callback: TaskCompletionSource<SyncMutationResult>,
    private val belraRaMetaDataList: List<BelraRaMetaData>,
    private val status: SyncStatus,
    private val repository: BelraRaRepository
) : ApolloCall.Callback<SyncBelraRaMetaDataMutation.Data>() {
    override fun onResponse(apiResponse: Response<SyncBelraRaMetaDataMutation.Data>) {
        val errors = apiResponse.errors
        // On errors nothing local is written and the sync status is not stamped.
        if (errors != null) {
            result.success = false
            callback.setException(Exception(errors[0].message))
        } else {
            result.success = true
            if (apiResponse.data != null) {
                // Every returned item is upserted with synced true and the current user
                // ID.
                apiResponse.data!!.syncBeatPlansMetadata.insertedOrUpdated?.forEach {
                    // A null dates list stays null; otherwise each date becomes its string form in
                    // a new ArrayList.
                    repository.getBelraRaMetaDataDao().upsertBelraRaMetaData(
                        BelraRaMetaData(
                            belraRaMetaDataID = it.belraRaMetaDataID,
                            beatID = it.beatID,
                            startDate = it.startDate.toString(),
                            endDate = it.endDate.toString(),
                            dates = it.dates?.map { date -> date.toString() }?.let { dateStrings -> ArrayList(dateStrings) },
                            mon = it.isMonday,
                            tue = it.isTuesday,
                            wed = it.isWednesday,
                            thu = it.isThursday,
                            fri = it.friday,
                            sat = it.isSaturday,
                            sun = it.isSunday,
                            createdTs = it.createdTs.toLong(),
                            lastModifiedTs = it.lastModifiedTs.toLong(),
                            synced = true,
                            employeeID = repository.immutableVariables.userId
                        )
                    )
                }
                // A null insertedOrUpdated adds 0; three returned items add 3 to whatever count
                // the result already held.
                result.downloadCount += apiResponse.data!!.syncBeatPlansMetadata.insertedOrUpdated?.size ?: 0
            }

            if (apiResponse.data != null) {
                // Deletions run after the upserts, so an ID present in both lists ends up deleted.
                apiResponse.data!!.syncBeatPlansMetadata?.deletedIds?.forEach {
                    repository.getBelraRaMetaDataDao().deleteBelraRaMetaDataByID(it)
                }
            }

            // Every entry passed to the constructor is marked synced, whether or not the server
            // returned it.
            for (belraRaMetaData in belraRaMetaDataList) {
                repository.getBelraRaMetaDataDao()
                    .markBelraRaMetaDataSynced(belraRaMetaData.belraRaMetaDataID)
            }

            status.syncedAt = System.currentTimeMillis()
            repository.updateSyncStatus(status)
            callback.setResult(result)
        }
    }

    /**
     * Here result.success is left as it was, and neither the status nor any local row is touched.
     */
    override fun onFailure(e: ApolloException) {
        Log.d("BelraRaRepository", "onFailure: ${e.message}")
        callback.setException(e)
    }
}

/*
 * Bridges Apollo callbacks to Play services Tasks. Each public method creates a
 * TaskCompletionSource and enqueues a query or mutation on the inherited apiClient. It passes
 * ResultCallback a lambda that picks the wanted field from the typed data. ResultCallback
 * completes the source from either onResponse or onFailure, turning GraphQL errors, missing data
 * and transport failures into exceptions.
 */
package app.sync

import android.app.Application
import app.field.ExportFormat
import app.telvonex.DataExtractsMetadataQuery
import app.telvonex.InitiateDataExtractionAndPresentationMutation
import app.telvonex.PercentageCompletedQuery
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The custom reports' data source: the data extracts the company defined for the user, with each
 * one's latest status and files (GQL GetDataExtractsMetadataByEmployeeID), asking the server to
 * extract one for a date range in a file type (InitiateDataExtractionAndPresentation), and how far
 * a running extraction has got (GetPercentageCompleted). A reply with errors fails the task with
 * the first error's message.
 */
class ExpenseSource(application: Application) : BaseDataRepository(application) {

    fun getDataExtractsMetadata(): Task<List<DataExtractsMetadataQuery.Extract>> {
        val source = TaskCompletionSource<List<DataExtractsMetadataQuery.Extract>>()
        // A missing extracts list becomes an empty list, so callers get a successful task rather
        // than a null.
        apiClient.query(DataExtractsMetadataQuery())
            .enqueue(ResultCallback(source) { it.extracts ?: emptyList() })
        return source.task
    }

    fun initDataExtraction(
        dataExtractMetaDataID: String,
        type: ExportFormat,
        startDate: String,
        endDate: String
    ): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        // Both dates are wrapped with Input.fromNullable. They are non-null Strings here, so they
        // are always sent.
        val mutation = InitiateDataExtractionAndPresentationMutation(
            dataExtractMetaDataID, type, Input.fromNullable(startDate), Input.fromNullable(endDate)
        )
        apiClient.mutate(mutation)
            .enqueue(ResultCallback(source) { it.initiateDataExtractionAndPresentation })
        return source.task
    }

    fun getExtractionPercentage(dataExtractMetaDataID: String): Task<Double> {
        val source = TaskCompletionSource<Double>()
        apiClient.query(PercentageCompletedQuery(dataExtractMetaDataID))
            .enqueue(ResultCallback(source) { it.percentageCompleted })
        return source.task
    }

    /**
     * D is the operation's data type and T is the task's result type. result maps D to T only when
     * the reply has no errors and does carry data.
     */
    private class ResultCallback<D, T>(
        private val source: TaskCompletionSource<T>,
        private val result: (D) -> T
    ) : ApolloCall.Callback<D>() {
        override fun onResponse(response: Response<D>) {
            val errors = response.errors
            val data = response.data
            // Errors take priority even when partial data came back, and only the first error's
            // message is kept. With two errors, the exception carries the first one's text.
            if (!errors.isNullOrEmpty()) {
                source.setException(Exception(errors[0].message))
            } else if (data == null) {
                source.setException(Exception("No data"))
            } else {
                source.setResult(result(data))
            }
        }

        override fun onFailure(e: ApolloException) {
            // The ApolloException is passed on unchanged, so callers can inspect its type.
            source.setException(e)
        }
    }
}

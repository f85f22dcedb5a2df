/*
 * Keeps one optimization request at a time: optimize cancels the running job, publishes
 * EmptyValue, then launches a coroutine in viewModelScope that copies the source's values into
 * resultFlow until a non-empty one arrives. reset clears the same way without asking again.
 * Clearing the view model cancels viewModelScope, and with it any request still open.
 */
package belrara.viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.permission.TaggedValue
import app.schedule.BeatKind
import app.sync.ContactSource
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.belraRa.VisitOptimizationResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The visit-order optimization of a beat or a beat plan, shared by the beat screens of one
 * activity. resultFlow holds EmptyValue while nothing is known or the server is asked, then the
 * server's answer: ValueOnly with the optimized order, or MessageValue with the error.
 */
class FieldRecord(application: Application) : AndroidViewModel(application) {

    /**
     * Read at each optimize call, so replacing it affects only requests made afterwards.
     */
    var contactSource: ContactSource = ContactSource(application)

    private val _resultFlow = MutableStateFlow<TaggedValue<VisitOptimizationResult>>(TaggedValue.EmptyValue())
    val resultFlow: StateFlow<TaggedValue<VisitOptimizationResult>> = _resultFlow.asStateFlow()

    private var optimizeJob: Job? = null

    /** Asks the server for the best order of the visits; a request still open is dropped. */
    fun optimize(kind: BeatKind, plan: BelraRa?, visits: List<Visit>, location: Location?) {
        // Cancelled before the reset so the old request's collector stops writing into
        // _resultFlow.
        optimizeJob?.cancel()
        _resultFlow.value = TaggedValue.EmptyValue()
        optimizeJob = viewModelScope.launch {
            // The server's flow stays open after its answer, so it is left at the first one.
            contactSource.optimizeVisits(kind, plan, visits, location).first { tagged ->
                _resultFlow.value = tagged
                // first stops at the first value this returns true for, so with emissions
                // EmptyValue then ValueOnly(r), both reach resultFlow and collection ends at r.
                tagged !is TaggedValue.EmptyValue
            }
        }
    }

    /** Drops the last answer and any request still open. */
    fun reset() {
        optimizeJob?.cancel()
        optimizeJob = null
        _resultFlow.value = TaggedValue.EmptyValue()
    }
}

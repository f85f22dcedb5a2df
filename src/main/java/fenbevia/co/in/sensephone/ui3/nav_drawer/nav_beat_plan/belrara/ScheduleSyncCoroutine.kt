/*
 * Adds adhoc visits to a plan, builds a task for each one that needs it, and saves both. run
 * creates the visits from visitList and makes a pending, unsynced Task for each visit with a
 * taskType, linking the task and visit both ways. It then stamps every visit with one timestamp,
 * appends the new visits to the adhoc list and renumbers sequence. Finally it upserts the tasks,
 * then the plan, and refreshes the adapter. run suspends, so it must be called from a coroutine.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import app.sync.BelraRaRepository
import fenbevia.co.`in`.sensephone.model.Task
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.customFields.CustomFieldsInput
import fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.task.CustomTaskListFragmentV2
import java.util.UUID

internal class ScheduleSyncCoroutine(
    private val visitList: List<Visit>,
    private val plan: BelraRa,
    private val fragment: BelraRaFragment,
) {
    suspend fun run() {
        // Create visits
        val visits = BelraRaFragment.createAdhocBelraRaVisits(visitList, plan)

        // Create a task for each visit that has a task type
        val time = System.currentTimeMillis()
        val taskList = mutableListOf<Task>()
        for (belraRaVisit in visits) {
            // Visits without a taskType get no task and no taskID from this loop.
            if (belraRaVisit.taskType != null) {
                val task: Task =
                    Task().apply {
                        // A random UUID is used as the taskID. It is also copied to the visit and
                        // used as the custom field input's id.
                        taskID = UUID.randomUUID().toString()
                        belraRaVisitID = belraRaVisit.belraRaVisitID
                        customEntityID = belraRaVisit.taskType
                        date = plan.date
                        latitude = belraRaVisit.lat
                        longitude = belraRaVisit.lon
                        createdTS = time
                        lastModifiedTs = time
                        employeeID = fragment.immutableVariables.userId
                        createdByEmpID = fragment.immutableVariables.userId
                        lastModifiedByEmpID = fragment.immutableVariables.userId
                        clientID = belraRaVisit.clientID
                        status = "Pending"
                        synced = false
                        val planDate = plan.date
                        val visitStartTime = belraRaVisit.startTime
                        // Each time is converted only when both the visit time and the plan date
                        // are present. Otherwise the task keeps its default value.
                        if (visitStartTime != null && planDate != null) {
                            startTime = BelraRaRepository.toEpochMillis(visitStartTime, planDate)
                        }
                        val visitEndTime = belraRaVisit.endTime
                        if (visitEndTime != null && planDate != null) {
                            endTime = BelraRaRepository.toEpochMillis(visitEndTime, planDate)
                        }
                    }
                belraRaVisit.taskID = task.taskID
                val metaData = fragment.belraRaViewModel.getCustomEntityMetaData(task.customEntityID)
                // The description and the client/site field are filled only when metadata for the
                // customEntityID is found. Without it, the task is still saved.
                metaData?.let {
                    task.taskDescription = metaData.customEntityName
                    val customField = CustomTaskListFragmentV2.getClientOrSiteField(metaData)
                    val fields = mutableListOf<CustomFieldsInput>()
                    val input = CustomFieldsInput().apply {
                        id = task.taskID
                    }
                    // If getClientOrSiteField returns null, no custom field list is set on the
                    // task.
                    customField?.let {
                        input.fieldID = customField.fieldID
                        val clientId = task.clientID
                        // With a clientID, the field holds that id and is flagged as assigned by
                        // admin. Otherwise it holds the visit address.
                        if (clientId != null) {
                            input.fieldValue = clientId
                            input.isClientOrSiteAssignedByAdmin = true
                        } else {
                            input.fieldValue = belraRaVisit.visitAddress
                        }
                        fields.add(input)
                        task.customFieldsInputList = fields
                    }
                }
                taskList.add(task)
                belraRaVisit.task = task
            }
        }
        plan.belraRaVisits.forEach { currentVisit ->
            currentVisit.lastModifiedTs = time
        }
        plan.belraRaAdhocVisits.forEach { currentVisit ->
            currentVisit.lastModifiedTs = time
        }
        // An empty list is replaced outright. Otherwise a mutable copy gets the new visits
        // appended after the existing ones.
        if (plan.belraRaAdhocVisits.isEmpty()) {
            plan.belraRaAdhocVisits = visits
        } else {
            val updatedAdhocVisits = plan.belraRaAdhocVisits.toMutableList()
            updatedAdhocVisits.addAll(visits)
            plan.belraRaAdhocVisits = updatedAdhocVisits
        }
        // Every adhoc visit, old and new, gets its list index as its sequence. For example, two
        // existing visits plus one new one give 0, 1, 2.
        plan.belraRaAdhocVisits =
            plan.belraRaAdhocVisits
                .mapIndexed { index, visit ->
                    visit.apply { sequence = index } // Update sequence
                }
        plan.lastModifiedTs = time
        plan.synced = false
        // Tasks are upserted before the plan, and the adapter gets the final adhoc list last.
        fragment.belraRaViewModel.upsertTasks(taskList)
        fragment.belraRaViewModel.upsertBelraRa(
            plan,
            true,
        )
        fragment.belraRaListAdapter.updateAdhocVisits(plan, plan.belraRaAdhocVisits)
    }
}

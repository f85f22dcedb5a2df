/*
 * Upserts each task through the repository's sync upsert in list order; an empty list does
 * nothing.
 */
package belrara.viewmodel

import fenbevia.co.`in`.sensephone.model.Task

private class TaskSyncUpsertLambda(
    private val tasks: List<Task>,
    private val viewModel: BelraRaViewModel
) {
    suspend operator fun invoke() {
        tasks.forEach { task ->
            viewModel.taskPhotoFormDataRepository.upsertTaskSync(task)
        }
    }
}

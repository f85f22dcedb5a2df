/*
 * Deletes one task by its id through the task photo form repository.
 */
package belrara.viewmodel

internal class DeleteTaskById2 (
    private val viewModel: BelraRaViewModel,
    private val id : String
){
    suspend operator fun invoke() {
        viewModel.taskPhotoFormDataRepository.deleteTaskById(id)
    }


}

/*
 * Holds a plan and a flag and saves the plan through the repository only when invoked; it does no
 * work when it is built.
 */
package belrara.viewmodel

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

private class BelraRaUpsertLambda(
    private val viewModel: BelraRaViewModel,
    private val plan: BelraRa,
    private val isSync: Boolean
) {
    suspend operator fun invoke() {
        // isSync is forwarded unchanged to savePlan.
        viewModel.belraRaRepository.savePlan(plan, isSync)
    }
}

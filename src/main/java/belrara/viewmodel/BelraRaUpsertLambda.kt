package belrara.viewmodel

import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

private class BelraRaUpsertLambda(
    private val viewModel: BelraRaViewModel,
    private val plan: BelraRa,
    private val z: Boolean
) {
    suspend operator fun invoke() {
        // z is forwarded unchanged to savePlan.
        viewModel.belraRaRepository.savePlan(plan, z)
    }
}

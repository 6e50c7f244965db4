/*
 * Callbacks for an onboarding request: success, exceptions from the request, and bad responses.
 */
package com.zalnenor.jalvilin.api.onboarding

interface OnboardingPresenter {
    fun onSuccessGetOnboarding(responseonBoarding : OnboardingResponse)
    fun onErrorApi(tag: String, error: Throwable)
    fun onErrorGetOnboarding(tag: String, error: Throwable)
}

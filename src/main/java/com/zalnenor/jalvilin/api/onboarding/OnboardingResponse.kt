/*
 * Onboarding entries for a fresh installation and for an update, parsed by Gson.
 */
package com.zalnenor.jalvilin.api.onboarding

import com.zalnenor.jalvilin.model.Onboarding

class OnboardingResponse (val installation : List<Onboarding>, val update : List<Onboarding>) {

}

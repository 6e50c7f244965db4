/*
 * Maps one Firebase Realtime Database object onto Kotlin properties, one string per snake_case
 * key, such as "get_metadata" or "delete_read_later_all". Each property carries PropertyName on
 * both its getter and its setter, so the same key is used when a database value is mapped into the
 * class and when the class is mapped back out.
 */
package com.zalnenor.jalvilin.model

import com.google.firebase.database.PropertyName

/**
 * Every parameter has a default, which gives the class the no-argument constructor that Firebase's
 * class mapping needs; every property is a var so the mapper can fill it through its setter after
 * construction. A key missing from the stored object leaves its property at "", so an absent key
 * and a stored empty string look the same to callers. Key and property names need not match:
 * "get_section_descubri" fills getDiscoverySection and "get_resume_ia" fills getResumeIA. Without
 * the annotations, the key would come from the Kotlin property name and these keys would not
 * match.
 */
data class EndpointConfig(
        @get:PropertyName("get_metadata") @set:PropertyName("get_metadata") var getMetadata: String = "",
        @get:PropertyName("get_device_id") @set:PropertyName("get_device_id") var getDeviceId: String = "",
        @get:PropertyName("get_status") @set:PropertyName("get_status") var getStatus: String = "",
        @get:PropertyName("put_wall") @set:PropertyName("put_wall") var putWall: String = "",
        @get:PropertyName("get_read_later") @set:PropertyName("get_read_later") var getReadLater: String = "",
        @get:PropertyName("get_read_later_offline") @set:PropertyName("get_read_later_offline") var getReadLaterOffline: String = "",
        @get:PropertyName("delete_read_later") @set:PropertyName("delete_read_later") var deleteReadLater: String = "",
        @get:PropertyName("delete_read_later_all") @set:PropertyName("delete_read_later_all") var deleteReadLaterAll: String = "",
        @get:PropertyName("get_read_later_status") @set:PropertyName("get_read_later_status") var getReadLaterStatus: String = "",
        @get:PropertyName("patch_read_later_as_read") @set:PropertyName("patch_read_later_as_read") var patchReadLaterAsRead: String = "",
        @get:PropertyName("get_notifications") @set:PropertyName("get_notifications") var getNotifications: String = "",
        @get:PropertyName("get_onboarding") @set:PropertyName("get_onboarding") var getOnboarding: String = "",
        @get:PropertyName("get_authors") @set:PropertyName("get_authors") var getAuthors: String = "",
        @get:PropertyName("put_authors") @set:PropertyName("put_authors") var putAuthors: String = "",
        @get:PropertyName("delete_authors") @set:PropertyName("delete_authors") var deleteAuthors: String = "",
        @get:PropertyName("get_topics") @set:PropertyName("get_topics") var getTopics: String = "",
        @get:PropertyName("put_topics") @set:PropertyName("put_topics") var putTopics: String = "",
        @get:PropertyName("delete_topics") @set:PropertyName("delete_topics") var deleteTopics: String = "",
        @get:PropertyName("post_fcm") @set:PropertyName("post_fcm") var postFcm: String = "",
        @get:PropertyName("put_last_access") @set:PropertyName("put_last_access") var putLastAccess: String = "",
        @get:PropertyName("get_navigation_items") @set:PropertyName("get_navigation_items") var getNavigationItems: String = "",
        @get:PropertyName("put_crash_report") @set:PropertyName("put_crash_report") var putCrashReport: String = "",
        @get:PropertyName("get_resume_ia") @set:PropertyName("get_resume_ia") var getResumeIA: String = "",
        @get:PropertyName("get_section_descubri") @set:PropertyName("get_section_descubri") var getDiscoverySection: String = "",
        @get:PropertyName("get_custom_content") @set:PropertyName("get_custom_content") var getCustomContent: String = "",
        @get:PropertyName("get_user_info") @set:PropertyName("get_user_info") var getUserInfo: String = ""
)

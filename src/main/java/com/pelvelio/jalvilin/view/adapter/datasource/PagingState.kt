/*
 * Three states a paging load can report: done, loading or error.
 */
package com.pelvelio.jalvilin.view.adapter.datasource

enum class PagingState {
    DONE, LOADING, ERROR
}

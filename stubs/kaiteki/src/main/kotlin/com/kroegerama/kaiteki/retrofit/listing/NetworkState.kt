// Stand-in for Kaiteki's listing state (com.kroegerama.kaiteki.retrofit.listing), which no registry
// here serves: the one state that the older app compares with.
package com.kroegerama.kaiteki.retrofit.listing

enum class NetworkState {
    LOADED
}
